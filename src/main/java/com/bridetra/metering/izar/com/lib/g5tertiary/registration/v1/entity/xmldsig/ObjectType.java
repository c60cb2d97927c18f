/*
 * Maps the XML-DSig Object element as three optional attributes, MimeType, Encoding and Id, with
 * no child element fields. Null attributes are omitted on write, and the annotation lists them in
 * the order MimeType, Encoding, Id.
 */
package com.bridetra.metering.izar.com.lib.g5tertiary.registration.v1.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(elements = {}, attributes = { "MimeType", "Encoding", "Id" })
@Root(name = "ObjectType")
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
public class ObjectType {

	@Attribute(name = "MimeType", required = false)
	private String mimeType;

	@Attribute(name = "Encoding", required = false)
	private String encoding;

	@Attribute(name = "Id", required = false)
	private String id;

	public String getMimeType() {
		return mimeType;
	}

	public void setMimeType(String value) {
		this.mimeType = value;
	}

	public String getEncoding() {
		return encoding;
	}

	public void setEncoding(String value) {
		this.encoding = value;
	}

	public String getId() {
		return id;
	}

	public void setId(String value) {
		this.id = value;
	}
}
