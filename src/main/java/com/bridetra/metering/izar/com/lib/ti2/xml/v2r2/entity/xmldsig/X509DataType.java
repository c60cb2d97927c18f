package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity.xmldsig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>
 * Java class for X509DataType complex type.
 *
 */
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(attributes = {}, elements = { "X509IssuerSerial", "X509SKI", "X509SubjectName", "X509Certificate", "X509CRL" })
@Root(name = "X509DataType")
public class X509DataType {

    // Every child is optional and appears at most once, so each field is null when its element is
    // absent and is then left out on write. The write order is IssuerSerial, SKI, SubjectName,
    // Certificate, CRL, as @Order sets it, whatever the field order.
    @Element(name = "X509IssuerSerial", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private X509IssuerSerialType x509IssuerSerial;
    // Kept as the raw element text and not decoded here, so any decoding is left to callers. The
    // same holds for the certificate and CRL below.
    @Element(name = "X509SKI", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String x509SKI;
    @Element(name = "X509SubjectName", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String x509SubjectName;
    // At most one certificate is held; there is no list for repeated entries.
    @Element(name = "X509Certificate", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String x509Certificate;
    @Element(name = "X509CRL", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String x509CRL;

    /**
     * Gets the value of the x509IssuerSerial property.
     *
     * @return
     *     possible object is
     *     {@link X509IssuerSerialType }
     *
     */
    public X509IssuerSerialType getX509IssuerSerial() {
        return x509IssuerSerial;
    }

    /**
     * Sets the value of the x509IssuerSerial property.
     *
     * @param value
     *     allowed object is
     *     {@link X509IssuerSerialType }
     *
     */
    public void setX509IssuerSerial(X509IssuerSerialType value) {
        this.x509IssuerSerial = value;
    }

    /**
     * Gets the value of the x509SKI property.
     *
     * @return
     *     possible object is
     *     {@link String }
     */
    public String getX509SKI() {
        return x509SKI;
    }

    /**
     * Sets the value of the x509SKI property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     */
    public void setX509SKI(String value) {
        this.x509SKI = value;
    }

    /**
     * Gets the value of the x509SubjectName property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getX509SubjectName() {
        return x509SubjectName;
    }

    /**
     * Sets the value of the x509SubjectName property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setX509SubjectName(String value) {
        this.x509SubjectName = value;
    }

    /**
     * Gets the value of the x509Certificate property.
     *
     * @return
     *     possible object is
     *     {@link String }
     */
    public String getX509Certificate() {
        return x509Certificate;
    }

    /**
     * Sets the value of the x509Certificate property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     */
    public void setX509Certificate(String value) {
        this.x509Certificate = value;
    }

    /**
     * Gets the value of the x509CRL property.
     *
     * @return
     *     possible object is
     *     {@link String }
     */
    public String getX509CRL() {
        return x509CRL;
    }

    /**
     * Sets the value of the x509CRL property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     */
    public void setX509CRL(String value) {
        this.x509CRL = value;
    }

}
