package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.xmldsig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "X509DataType")
@Order(attributes = {}, elements = {"X509IssuerSerial", "X509SKI", "X509SubjectName", "X509Certificate", "X509CRL"})
@Namespace(reference="http://www.w3.org/2000/09/xmldsig#")
public class X509DataType {
	
	@Element(name = "X509IssuerSerial", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private X509IssuerSerialType x509IssuerSerial;

	/**
	 * @return the x509IssuerSerial
	 */
	public X509IssuerSerialType getX509IssuerSerial() {
		return x509IssuerSerial;
	}

	/**
	 * @param x509IssuerSerial the x509IssuerSerial to set
	 */
	public void setX509IssuerSerial(X509IssuerSerialType x509IssuerSerial) {
		this.x509IssuerSerial = x509IssuerSerial;
	}

	// The SKI, certificate and CRL values are kept as raw text, and no decoding happens in this
	// class.
	@Element(name = "X509SKI", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String x509SKI;

	/**
	 * @return the x509SKI
	 */
	public String getX509SKI() {
		return x509SKI;
	}

	/**
	 * @param x509ski the x509SKI to set
	 */
	public void setX509SKI(String x509ski) {
		this.x509SKI = x509ski;
	}

	@Element(name = "X509SubjectName", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String x509SubjectName;
	
	/**
	 * @return the x509SubjectName
	 */
	public String getX509SubjectName() {
		return x509SubjectName;
	}

	/**
	 * @param x509SubjectName the x509SubjectName to set
	 */
	public void setX509SubjectName(String x509SubjectName) {
		this.x509SubjectName = x509SubjectName;
	}

	@Element(name = "X509Certificate", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String x509Certificate;
	
	/**
	 * @return the x509Certificate
	 */
	public String getX509Certificate() {
		return x509Certificate;
	}

	/**
	 * @param x509Certificate the x509Certificate to set
	 */
	public void setX509Certificate(String x509Certificate) {
		this.x509Certificate = x509Certificate;
	}

	@Element(name = "X509CRL", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String x509CRL;
	
	/**
	 * @return the x509CRL
	 */
	public String getX509CRL() {
		return x509CRL;
	}

	/**
	 * @param x509crl the x509CRL to set
	 */
	public void setX509CRL(String x509crl) {
		this.x509CRL = x509crl;
	}

}
