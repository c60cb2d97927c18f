/*
 * Maps only the three optional attributes of an XML Signature Object element, all as unqualified
 * plain text; no child element or text content is bound, so none of it is kept on read or produced
 * on write.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "ObjectType")
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(elements = {}, attributes = {"MimeType", "Encoding", "Id"})
public class ObjectType {

	// May be null; nothing checks it against known media types.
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
