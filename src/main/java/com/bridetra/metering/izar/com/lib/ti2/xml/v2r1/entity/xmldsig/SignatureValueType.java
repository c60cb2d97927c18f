package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * Holds the signature value as the element's text content, plus an optional Id attribute. It has
 * no child elements.
 */
@Root(name = "SignatureValueType")
@Order(attributes = { "Id" }, elements = {})
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
public class SignatureValueType {

	// The text content is required by the mapping, so it must be set before writing.
	@Text(required = true)
	private String value;

	/**
	 * @return the value
	 */
	public String getValue() {
		return value;
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void setValue(String value) {
		this.value = value;
	}

	@Attribute(name = "Id", required = false)
	private String id;

	/**
	 * @return the id
	 */
	public String getId() {
		return this.id;
	}

	/**
	 * @param value
	 *            the id to set
	 */
	public void setId(final String value) {
		this.id = value;
	}
}
