package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.xmldsig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "X509DataType")
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(elements = {"X509IssuerSerial", "X509SKI", "X509SubjectName", "X509Certificate", "X509CRL"}, attributes =
        {})
public class X509DataType {

    // The only structured child here; once it is present, its own issuer name and serial number
    // are required.
    @Element(name = "X509IssuerSerial", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private X509IssuerSerialType x509IssuerSerial;

    @Element(name = "X509SKI", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String x509SKI;

    // The subject name is a plain string; no distinguished-name parsing or normalisation is done
    // here.
    @Element(name = "X509SubjectName", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String x509SubjectName;

    // Stored exactly as text; turning it into a certificate object is left to the caller.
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
     */
    public X509IssuerSerialType getX509IssuerSerial() {
        return x509IssuerSerial;
    }

    /**
     * Sets the value of the x509IssuerSerial property.
     *
     * @param value allowed object is {@link X509IssuerSerialType }
     */
    public void setX509IssuerSerial(X509IssuerSerialType value) {
        this.x509IssuerSerial = value;
    }

    /**
     * Gets the value of the x509SKI property.
     *
     * @return possible object is {@link String }
     */
    public String getX509SKI() {
        return x509SKI;
    }

    /**
     * Sets the value of the x509SKI property.
     *
     * @param value allowed object is {@link String }
     */
    public void setX509SKI(String value) {
        this.x509SKI = value;
    }

    /**
     * Gets the value of the x509SubjectName property.
     *
     * @return possible object is {@link String }
     */
    public String getX509SubjectName() {
        return x509SubjectName;
    }

    /**
     * Sets the value of the x509SubjectName property.
     *
     * @param value allowed object is {@link String }
     */
    public void setX509SubjectName(String value) {
        this.x509SubjectName = value;
    }

    /**
     * Gets the value of the x509Certificate property.
     *
     * @return possible object is {@link String }
     */
    public String getX509Certificate() {
        return x509Certificate;
    }

    /**
     * Sets the value of the x509Certificate property.
     *
     * @param value allowed object is {@link String }
     */
    public void setX509Certificate(String value) {
        this.x509Certificate = value;
    }

    /**
     * Gets the value of the x509CRL property.
     *
     * @return possible object is {@link String }
     */
    public String getX509CRL() {
        return x509CRL;
    }

    /**
     * Sets the value of the x509CRL property.
     *
     * @param value allowed object is {@link String }
     */
    public void setX509CRL(String value) {
        this.x509CRL = value;
    }

}
