package com.bridetra.metering.myizar.license.api.v1r0.entity.xmldsig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Java class for RSAKeyValueType complex type.
 */
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Root(name = "RSAKeyValueType")
@Order(elements = { "Modulus", "Exponent" }, attributes = {})
public class RSAKeyValueType {

	/** The modulus. */
	@Element(required = true, name = "Modulus")
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String modulus;
	
	/** The exponent. */
	@Element(required = true, name = "Exponent")
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String exponent;

	/**
	 * Gets the modulus.
	 *
	 * @return the modulus
	 */
	public String getModulus() {
		// Both Modulus and Exponent are required, so reading either one as missing fails.
		return modulus;
	}

	/**
	 * Sets the modulus.
	 *
	 * @param value the new modulus
	 */
	public void setModulus(final String value) {
		// The value is kept as the raw string from the XML, and no numeric conversion is done
		// here.
		this.modulus = value;
	}

	/**
	 * Gets the exponent.
	 *
	 * @return the exponent
	 */
	public String getExponent() {
		return exponent;
	}

	/**
	 * Sets the exponent.
	 *
	 * @param value the new exponent
	 */
	public void setExponent(final String value) {
		this.exponent = value;
	}

}
