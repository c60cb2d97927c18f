/*
 * Holds an RSA public key as two required text children, Modulus then Exponent. If either one is
 * missing, reading fails, and if either is null, writing fails.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.xmldsig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "RSAKeyValueType")
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(elements = {"Modulus", "Exponent"}, attributes = {})
public class RSAKeyValueType {

	// Stored as the raw element text with no numeric conversion, so callers must turn it into a
	// number themselves.
	@Element(name = "Modulus", required = true)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String modulus;
	@Element(name = "Exponent", required = true)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String exponent;

	public String getModulus() {
		return modulus;
	}

	public void setModulus(String value) {
		this.modulus = value;
	}

	public String getExponent() {
		return exponent;
	}

	public void setExponent(String value) {
		this.exponent = value;
	}

}
