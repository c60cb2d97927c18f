package com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.xmldsig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * <p>
 * Java Klasse f端r X509IssuerSerialType complex type.
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser
 * Klasse enthalten ist.
 *
 * <pre>
 * &lt;complexType name="X509IssuerSerialType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="X509IssuerName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="X509SerialNumber" type="{http://www.w3.org/2001/XMLSchema}integer"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Root(name = "X509IssuerSerialType")
public class X509IssuerSerialType {

    /**
     * Both children are required, so an X509IssuerSerial missing either fails to read.
     */
    @Element(name = "X509IssuerName", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String x509IssuerName;
    /**
     * The serial number is converted to Integer on read, so text that does not parse as an integer
     * makes reading fail.
     */
    @Element(name = "X509SerialNumber", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private Integer x509SerialNumber;

    /**
     * Ruft den Wert der x509IssuerName-Eigenschaft ab.
     *
     * @return possible object is {@link String }
     *
     */
    public String getX509IssuerName() {
        return x509IssuerName;
    }

    /**
     * Legt den Wert der x509IssuerName-Eigenschaft fest.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setX509IssuerName(String value) {
        this.x509IssuerName = value;
    }

    /**
     * Ruft den Wert der x509SerialNumber-Eigenschaft ab.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getX509SerialNumber() {
        return x509SerialNumber;
    }

    /**
     * Legt den Wert der x509SerialNumber-Eigenschaft fest.
     *
     * @param value allowed object is {@link Integer }
     *
     */
    public void setX509SerialNumber(Integer value) {
        this.x509SerialNumber = value;
    }

}
