package com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.xmldsig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for RSAKeyValueType complex type.
 */
@Order(elements = { "Modulus", "Exponent" })
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Root(name = "RSAKeyValueType")
public class RSAKeyValueType {

	// Both Modulus and Exponent are required. They are held as the element text exactly as read;
	// this class does no decoding or range checks.
	@Element(name = "Modulus")
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String modulus;
	@Element(name = "Exponent")
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String exponent;

	/**
	 * Gets the value of the modulus property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getModulus() {
		return modulus;
	}

	/**
	 * Sets the value of the modulus property.
	 *
	 * @param value
	 *        allowed object is {@link String }
	 *
	 */
	public void setModulus(final String value) {
		this.modulus = value;
	}

	/**
	 * Gets the value of the exponent property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getExponent() {
		return exponent;
	}

	/**
	 * Sets the value of the exponent property.
	 *
	 * @param value
	 *        allowed object is {@link String }
	 *
	 */
	public void setExponent(final String value) {
		this.exponent = value;
	}

}
