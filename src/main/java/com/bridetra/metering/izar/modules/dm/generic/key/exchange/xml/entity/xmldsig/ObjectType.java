package com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for ObjectType complex type.
 */
@Order(attributes = { "MimeType", "Encoding", "Id" })
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Root(name = "ObjectType")
public class ObjectType {

	// All three attributes are optional, and null ones are not written. The class maps only these
	// attributes and no child elements or text content.
	@Attribute(name = "MimeType", required = false)
	private String mimeType;
	@Attribute(name = "Encoding", required = false)
	private String encoding;
	// Id is written after MimeType and Encoding, as the @Order list sets.
	@Attribute(name = "Id", required = false)
	private String id;

	/**
	 * Gets the value of the mimeType property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getMimeType() {
		return mimeType;
	}

	/**
	 * Sets the value of the mimeType property.
	 *
	 * @param value
	 *        allowed object is {@link String }
	 *
	 */
	public void setMimeType(final String value) {
		this.mimeType = value;
	}

	/**
	 * Gets the value of the encoding property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getEncoding() {
		return encoding;
	}

	/**
	 * Sets the value of the encoding property.
	 *
	 * @param value
	 *        allowed object is {@link String }
	 *
	 */
	public void setEncoding(final String value) {
		this.encoding = value;
	}

	/**
	 * Gets the value of the id property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getId() {
		return id;
	}

	/**
	 * Sets the value of the id property.
	 *
	 * @param value
	 *        allowed object is {@link String }
	 *
	 */
	public void setId(final String value) {
		this.id = value;
	}

}
