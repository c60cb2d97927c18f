/*
 * Maps the XML-DSig X509IssuerSerial pair, the issuer name and the certificate serial number, for
 * the Simple XML framework, and writes them in that order.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.xmldsig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "X509IssuerSerialType")
@Order(attributes = {}, elements = {"X509IssuerName", "X509SerialNumber"})
@Namespace(reference="http://www.w3.org/2000/09/xmldsig#")
public class X509IssuerSerialType {
	
	@Element(name = "X509IssuerName", required = true)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String x509IssuerName;
	/**
	 * @return the x509IssuerName
	 */
	public String getX509IssuerName() {
		return x509IssuerName;
	}
	/**
	 * @param x509IssuerName the x509IssuerName to set
	 */
	public void setX509IssuerName(String x509IssuerName) {
		this.x509IssuerName = x509IssuerName;
	}
	
	// Both children are required. The serial number text is converted to an Integer, so it must be
	// a decimal within the int range: 12345 reads as 12345, but a value above 2147483647 does not
	// convert.
	@Element(name = "X509SerialNumber", required = true)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private Integer x509SerialNumber;

	/**
	 * @return the x509SerialNumber
	 */
	public Integer getX509SerialNumber() {
		return x509SerialNumber;
	}

	/**
	 * @param x509SerialNumber the x509SerialNumber to set
	 */
	public void setX509SerialNumber(Integer x509SerialNumber) {
		this.x509SerialNumber = x509SerialNumber;
	}

}
