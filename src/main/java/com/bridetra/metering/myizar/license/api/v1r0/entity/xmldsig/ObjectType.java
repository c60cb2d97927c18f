package com.bridetra.metering.myizar.license.api.v1r0.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Java class for ObjectType complex type.
 */
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Root(name = "ObjectType")
@Order(elements = {}, attributes = { "MimeType", "Encoding", "Id" })
public class ObjectType {

	/** The mime type. */
	@Attribute(required = false, name = "MimeType")
	private String mimeType;

	/** The encoding. */
	@Attribute(required = false, name = "Encoding")
	private String encoding;

	/** The id. */
	@Attribute(required = false, name = "Id")
	private String id;

	/**
	 * Gets the mime type.
	 *
	 * @return the mime type
	 */
	public String getMimeType() {
		// Only the three optional attributes are mapped, so each getter here may return null.
		return mimeType;
	}

	/**
	 * Sets the mime type.
	 *
	 * @param value the new mime type
	 */
	public void setMimeType(final String value) {
		this.mimeType = value;
	}

	/**
	 * Gets the encoding.
	 *
	 * @return the encoding
	 */
	public String getEncoding() {
		return encoding;
	}

	/**
	 * Sets the encoding.
	 *
	 * @param value the new encoding
	 */
	public void setEncoding(final String value) {
		this.encoding = value;
	}

	/**
	 * Gets the id.
	 *
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * Sets the id.
	 *
	 * @param value the new id
	 */
	public void setId(final String value) {
		this.id = value;
	}

}
