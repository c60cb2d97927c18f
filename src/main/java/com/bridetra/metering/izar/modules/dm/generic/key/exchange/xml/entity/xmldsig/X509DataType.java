/*
 * Carries X.509 details in the XML-Signature namespace: an issuer-and-serial pair, a subject key
 * identifier, a subject name, a certificate and a CRL. Every child is optional. Children that are
 * present are written in the order the Order annotation lists them. The class has no behaviour
 * beyond get and set.
 */
package com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.xmldsig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(elements = { "X509IssuerSerial", "X509SKI", "X509SubjectName", "X509Certificate", "X509CRL" })
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Root(name = "X509DataType")
public class X509DataType {

	// A nested object that the library fills from its own element. It stays null when the element
	// is absent, as do the other fields here.
	@Element(name = "X509IssuerSerial", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private X509IssuerSerialType x509IssuerSerial;
	// The SKI, certificate and CRL are kept as raw element text. Nothing here decodes them, so any
	// encoding they use is left for callers to handle.
	@Element(name = "X509SKI", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String x509SKI;
	@Element(name = "X509SubjectName", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String x509SubjectName;
	@Element(name = "X509Certificate", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String x509Certificate;
	@Element(name = "X509CRL", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String x509CRL;

	public X509IssuerSerialType getX509IssuerSerial() {
		return x509IssuerSerial;
	}

	public void setX509IssuerSerial(X509IssuerSerialType value) {
		this.x509IssuerSerial = value;
	}

	public String getX509SKI() {
		return x509SKI;
	}

	public void setX509SKI(String value) {
		this.x509SKI = value;
	}

	public String getX509SubjectName() {
		return x509SubjectName;
	}

	public void setX509SubjectName(String value) {
		this.x509SubjectName = value;
	}

	public String getX509Certificate() {
		return x509Certificate;
	}

	public void setX509Certificate(String value) {
		this.x509Certificate = value;
	}

	public String getX509CRL() {
		return x509CRL;
	}

	public void setX509CRL(String value) {
		this.x509CRL = value;
	}
}
