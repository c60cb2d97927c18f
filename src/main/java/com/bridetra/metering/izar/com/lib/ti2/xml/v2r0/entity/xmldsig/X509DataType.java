package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity.xmldsig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * X509DataType complex type.
 * 
 */
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Root(name = "X509DataType")
@Order(elements = {"X509IssuerSerial", "X509SKI", "X509SubjectName", "X509Certificate", "X509CRL"}, attributes = {})
public class X509DataType {

    // Every child is optional, so any mix may appear and absent ones stay null. On write, null
    // fields are skipped and the present ones follow the class Order: IssuerSerial, SKI,
    // SubjectName, Certificate, CRL. The issuer and serial pair is the only structured child, and
    // both of its parts are required.
    @Element(name = "X509IssuerSerial", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private X509IssuerSerialType x509IssuerSerial;
    // The SKI, certificate and CRL values are held as the raw element text; no decoding or
    // validation happens in this class.
    @Element(name = "X509SKI", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String x509SKI;
    // The subject name is kept as plain text, exactly as read.
    @Element(name = "X509SubjectName", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String x509SubjectName;
    // These are single fields, not lists, so each holds at most one certificate or one CRL.
    @Element(name = "X509Certificate", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String x509Certificate;
    @Element(name = "X509CRL", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String x509CRL;

    /**
     * Gets the value of the x509IssuerSerial property.
     * 
     * @return possible object is {@link X509IssuerSerialType }
     * 
     */
    public X509IssuerSerialType getX509IssuerSerial() {
        return x509IssuerSerial;
    }

    /**
     * Sets the value of the x509IssuerSerial property.
     * 
     * @param value
     *            allowed object is {@link X509IssuerSerialType }
     * 
     */
    public void setX509IssuerSerial(X509IssuerSerialType value) {
        this.x509IssuerSerial = value;
    }

    /**
     * Gets the value of the x509SKI property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getX509SKI() {
        return x509SKI;
    }

    /**
     * Sets the value of the x509SKI property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setX509SKI(String value) {
        this.x509SKI = value;
    }

    /**
     * Gets the value of the x509SubjectName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getX509SubjectName() {
        return x509SubjectName;
    }

    /**
     * Sets the value of the x509SubjectName property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setX509SubjectName(String value) {
        this.x509SubjectName = value;
    }

    /**
     * Gets the value of the x509Certificate property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getX509Certificate() {
        return x509Certificate;
    }

    /**
     * Sets the value of the x509Certificate property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setX509Certificate(String value) {
        this.x509Certificate = value;
    }

    /**
     * Gets the value of the x509CRL property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getX509CRL() {
        return x509CRL;
    }

    /**
     * Sets the value of the x509CRL property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setX509CRL(String value) {
        this.x509CRL = value;
    }

}
