/*
 * Maps an Object element through its three optional attributes MimeType, Encoding and Id. The
 * class declares no element or text field, so whatever content sits inside the element has no
 * field to land in.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Entity for full names "ds:ObjectType"
 */
@Root(name = "ObjectType")
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(elements = { }, attributes = { "MimeType", "Encoding", "Id" })
public class ObjectType {

	// Since all three attributes are optional, each getter may return null after a read, and a
	// null field is simply not written.
	@Attribute(name = "MimeType", required = false)
	private String mimeType;

	@Attribute(name = "Encoding", required = false)
	private String encoding;

	@Attribute(name = "Id", required = false)
	private String id;

	public String getMimeType() {
		return mimeType;
	}

	public void setMimeType(final String mimeType) {
		this.mimeType = mimeType;
	}

	public String getEncoding() {
		return encoding;
	}

	public void setEncoding(final String encoding) {
		this.encoding = encoding;
	}

	public String getId() {
		return id;
	}

	public void setId(final String id) {
		this.id = id;
	}
}
