/*
 * Binds the XML-DSig X509Data element for Simple XML as up to five optional children. These are an
 * X509IssuerSerial block and the X509SKI, X509SubjectName, X509Certificate and X509CRL texts. Only
 * the X509IssuerSerial child is a nested type; the other four are kept as strings. Each getter and
 * setter reads or writes one field and nothing else. No field depends on another, so any
 * combination, including none at all, can be stored.
 */
package org.w3.www._2000._09.xmldsig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * http://www.w3.org/2000/09/xmldsig#
 * </p>Java-Klasse für X509DataType complex type.
 * 
 *
 */
@Order(attributes = { }, elements = {
        "X509IssuerSerial", "X509SKI", "X509SubjectName", "X509Certificate", "X509CRL"
})
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Root(name = "X509DataType")
public class X509DataType {
    // All five children are optional, and @Order fixes the sequence in which they are written. A
    // child that is not set is left out, and its getter returns null after reading.
    @Element(name = "X509IssuerSerial", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private X509IssuerSerialType x509IssuerSerial;
    // SKI and subject name are kept as the plain element text. Nothing here parses or checks them.
    @Element(name = "X509SKI", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String x509SKI;
    // Stored as the element text; nothing in this class compares it with the issuer name in the
    // X509IssuerSerial child.
    @Element(name = "X509SubjectName", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String x509SubjectName;
    // The certificate and CRL are stored as the raw element text. Any decoding of that content is
    // left to the code that reads these values.
    @Element(name = "X509Certificate", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String x509Certificate;
    @Element(name = "X509CRL", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String x509CRL;

    /**
     * Ruft den Wert der x509IssuerSerial-Eigenschaft ab.
     * 
     * @return möglicher Objektwert ist {@link X509IssuerSerialType }
     *
     */
    public X509IssuerSerialType getX509IssuerSerial() {
        // Returns the nested object itself, so changes made through this reference alter this
        // X509DataType as well.
        return x509IssuerSerial;
    }

    /**
     * Legt den Wert der x509IssuerSerial-Eigenschaft fest.
     * 
     * @param value
     *            zulässiges Objekt ist {@link X509IssuerSerialType }
     *
     */
    public void setX509IssuerSerial(X509IssuerSerialType value) {
        this.x509IssuerSerial = value;
    }

    /**
     * Ruft den Wert der x509SKI-Eigenschaft ab.
     * 
     * @return möglicher Objektwert ist {@link String }
     * 
     */
    public String getX509SKI() {
        return x509SKI;
    }

    /**
     * Legt den Wert der x509SKI-Eigenschaft fest.
     * 
     * @param value
     *            zulässiges Objekt ist {@link String }
     *
     */
    public void setX509SKI(String value) {
        this.x509SKI = value;
    }

    /**
     * Ruft den Wert der x509SubjectName-Eigenschaft ab.
     * 
     * @return möglicher Objektwert ist {@link String }
     *
     */
    public String getX509SubjectName() {
        return x509SubjectName;
    }

    /**
     * Legt den Wert der x509SubjectName-Eigenschaft fest.
     * 
     * @param value
     *            zulässiges Objekt ist {@link String }
     *
     */
    public void setX509SubjectName(String value) {
        this.x509SubjectName = value;
    }

    /**
     * Ruft den Wert der x509Certificate-Eigenschaft ab.
     * 
     * @return möglicher Objektwert ist {@link String }
     *
     */
    public String getX509Certificate() {
        return x509Certificate;
    }

    /**
     * Legt den Wert der x509Certificate-Eigenschaft fest.
     * 
     * @param value
     *            zulässiges Objekt ist {@link String }
     *
     */
    public void setX509Certificate(String value) {
        // Stores the string unchanged; whatever it holds is written as the X509Certificate element
        // text.
        this.x509Certificate = value;
    }

    /**
     * Ruft den Wert der x509CRL-Eigenschaft ab.
     * 
     * @return möglicher Objektwert ist {@link String }
     *
     */
    public String getX509CRL() {
        return x509CRL;
    }

    /**
     * Legt den Wert der x509CRL-Eigenschaft fest.
     * 
     * @param value
     *            zulässiges Objekt ist {@link String }
     *
     */
    public void setX509CRL(String value) {
        this.x509CRL = value;
    }
}
