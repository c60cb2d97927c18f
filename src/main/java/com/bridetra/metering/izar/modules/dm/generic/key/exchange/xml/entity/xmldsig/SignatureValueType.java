package com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * <p>Java class for SignatureValueType complex type.
 */
@Order(attributes = { "Id" })
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Root(name = "SignatureValueType")
public class SignatureValueType {

	// The signature value is the element's own text content and is required, so writing fails
	// while value is null. Id remains an optional attribute.
	@Text(required = true)
	private String value;
	@Attribute(name = "Id", required = false)
	private String id;

	/**
	 * Gets the value of the value property.
	 *
	 * @return possible object is {@link String } {@code <String>}
	 *
	 */
	public String getValue() {
		return value;
	}

	/**
	 * Sets the value of the value property.
	 *
	 * @param value
	 *        allowed object is {@link String } {@code <String>}
	 *
	 */
	public void setValue(final String value) {
		this.value = value;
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
