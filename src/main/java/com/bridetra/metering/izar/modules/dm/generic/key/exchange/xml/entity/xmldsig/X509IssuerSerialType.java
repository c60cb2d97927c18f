/*
 * Pairs an issuer name with a serial number. Both are required elements in the XML-Signature
 * namespace, and the issuer name is written first.
 */
package com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.xmldsig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(elements = { "X509IssuerName", "X509SerialNumber" })
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Root(name = "X509IssuerSerialType")
public class X509IssuerSerialType {
	@Element(name = "X509IssuerName", required = true)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String x509IssuerName;
	// Typed as Integer, so the library converts the element text to an Integer when reading.
	// Because the element is required, this is null only on objects built in code that were never
	// given a value.
	@Element(name = "X509SerialNumber", required = true)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private Integer x509SerialNumber;

	public String getX509IssuerName() {
		return x509IssuerName;
	}

	public void setX509IssuerName(String value) {
		this.x509IssuerName = value;
	}

	public Integer getX509SerialNumber() {
		return x509SerialNumber;
	}

	public void setX509SerialNumber(Integer value) {
		this.x509SerialNumber = value;
	}
}
