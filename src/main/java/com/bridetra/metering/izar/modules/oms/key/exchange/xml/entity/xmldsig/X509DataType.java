package com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.xmldsig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * <p>
 * Java Klasse f端r X509DataType complex type.
 *
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser
 * Klasse enthalten ist.
 *
 * <pre>
 * &lt;complexType name="X509DataType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;choice maxOccurs="unbounded">
 *         &lt;element name="X509IssuerSerial" type="{http://www.w3.org/2000/09/xmldsig#}X509IssuerSerialType"/>
 *         &lt;element name="X509SKI" type="{http://www.w3.org/2001/XMLSchema}base64Binary"/>
 *         &lt;element name="X509SubjectName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="X509Certificate" type="{http://www.w3.org/2001/XMLSchema}base64Binary"/>
 *         &lt;element name="X509CRL" type="{http://www.w3.org/2001/XMLSchema}base64Binary"/>
 *         &lt;any/>
 *       &lt;/choice>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 *
 */
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Root(name = "X509DataType")
public class X509DataType {

    /**
     * Each child maps to one optional field that is null when its element is absent. An X509Data
     * holding only a certificate, or none of these children at all, still reads.
     */
    @Element(name = "X509IssuerSerial", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private X509IssuerSerialType x509IssuerSerial;
    /**
     * SKI, certificate and CRL are kept as the base64 text from the document. Callers decode them,
     * and nothing here validates the content.
     */
    @Element(name = "X509SKI", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String x509SKI;
    /**
     * The subject name stays in its textual form and is not parsed or normalised here.
     */
    @Element(name = "X509SubjectName", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String x509SubjectName;
    @Element(name = "X509Certificate", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String x509Certificate;
    @Element(name = "X509CRL", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String x509CRL;

    /**
     * Ruft den Wert der x509IssuerSerial-Eigenschaft ab.
     *
     * @return possible object is {@link X509IssuerSerialType }
     *
     */
    public X509IssuerSerialType getX509IssuerSerial() {
        return x509IssuerSerial;
    }

    /**
     * Legt den Wert der x509IssuerSerial-Eigenschaft fest.
     *
     * @param value allowed object is {@link X509IssuerSerialType }
     *
     */
    public void setX509IssuerSerial(X509IssuerSerialType value) {
        this.x509IssuerSerial = value;
    }

    /**
     * Ruft den Wert der x509SKI-Eigenschaft ab.
     *
     * @return possible object is {@link String }
     */
    public String getX509SKI() {
        return x509SKI;
    }

    /**
     * Legt den Wert der x509SKI-Eigenschaft fest.
     *
     * @param value allowed object is {@link String }
     */
    public void setX509SKI(String value) {
        this.x509SKI = value;
    }

    /**
     * Ruft den Wert der x509SubjectName-Eigenschaft ab.
     *
     * @return possible object is {@link String }
     *
     */
    public String getX509SubjectName() {
        return x509SubjectName;
    }

    /**
     * Legt den Wert der x509SubjectName-Eigenschaft fest.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setX509SubjectName(String value) {
        this.x509SubjectName = value;
    }

    /**
     * Ruft den Wert der x509Certificate-Eigenschaft ab.
     *
     * @return possible object is {@link String }
     */
    public String getX509Certificate() {
        return x509Certificate;
    }

    /**
     * Legt den Wert der x509Certificate-Eigenschaft fest.
     *
     * @param value allowed object is {@link String }
     */
    public void setX509Certificate(String value) {
        this.x509Certificate = value;
    }

    /**
     * Ruft den Wert der x509CRL-Eigenschaft ab.
     *
     * @return possible object is {@link String }
     */
    public String getX509CRL() {
        return x509CRL;
    }

    /**
     * Legt den Wert der x509CRL-Eigenschaft fest.
     *
     * @param value allowed object is {@link String }
     */
    public void setX509CRL(String value) {
        this.x509CRL = value;
    }

}
