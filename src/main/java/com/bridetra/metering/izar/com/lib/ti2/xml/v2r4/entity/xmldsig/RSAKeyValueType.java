/*
 * Holds an RSAKeyValue element as its two required children, Modulus and Exponent, written in that
 * order and nested under KeyValueType.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.xmldsig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Entity for full names "ds:RSAKeyValueType"
 */
@Root(name = "RSAKeyValueType")
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(elements = { "Modulus", "Exponent" }, attributes = { })
public class RSAKeyValueType {

	// Both values are kept as the raw element text; nothing here decodes or parses them into
	// numbers, so that is left to the caller.
	@Element(name = "Modulus", required = true)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String modulus;

	@Element(name = "Exponent", required = true)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String exponent;

	public String getModulus() {
		return modulus;
	}

	public void setModulus(final String modulus) {
		this.modulus = modulus;
	}

	public String getExponent() {
		return exponent;
	}

	public void setExponent(final String exponent) {
		this.exponent = exponent;
	}
}
