/*
 * Maps the XML-DSig RSA key value as Modulus then Exponent, each kept as raw element text without
 * decoding. Both are required, so an RSAKeyValue missing either one fails to read, and one with
 * either still null fails to write.
 */
package com.bridetra.metering.izar.com.lib.g5tertiary.registration.v1.entity.xmldsig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(elements = { "Modulus", "Exponent" }, attributes = {})
@Root(name = "RSAKeyValueType")
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
public class RSAKeyValueType {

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
