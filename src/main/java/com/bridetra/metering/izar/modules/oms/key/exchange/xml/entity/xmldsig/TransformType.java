package com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * <p>
 * Java Klasse f端r TransformType complex type.
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser
 * Klasse enthalten ist.
 *
 * <pre>
 * &lt;complexType name="TransformType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="XPath" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="Algorithm" use="required" type="{http://www.w3.org/2001/XMLSchema}anyURI" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Root(name = "TransformType")
public class TransformType {

    /**
     * Optional XPath expression kept as raw text and null when absent. Nothing here evaluates it.
     */
    @Element(name = "XPath", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String xPath;
    /**
     * Required attribute: a Transform without Algorithm fails to read. It is stored as the
     * identifier string.
     */
    @Attribute(name = "Algorithm", required = true)
    private String algorithm;

    /**
     * Ruft den Wert der xPath-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     *
     */
    public String getXPath() {
        return xPath;
    }

    /**
     * Legt den Wert der xPath-Eigenschaft fest.
     *
     * @param value allowed object is
     * {@link String }
     *
     */
    public void setXPath(String value) {
        this.xPath = value;
    }

    /**
     * Ruft den Wert der algorithm-Eigenschaft ab.
     *
     * @return possible object is
     * {@link String }
     *
     */
    public String getAlgorithm() {
        return algorithm;
    }

    /**
     * Legt den Wert der algorithm-Eigenschaft fest.
     *
     * @param value allowed object is
     * {@link String }
     *
     */
    public void setAlgorithm(String value) {
        this.algorithm = value;
    }

}
