package com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * <p>
 * Java Klasse f端r SignatureMethodType complex type.
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser
 * Klasse enthalten ist.
 *
 * <pre>
 * &lt;complexType name="SignatureMethodType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="HMACOutputLength" type="{http://www.w3.org/2000/09/xmldsig#}HMACOutputLengthType" minOccurs="0"/>
 *         &lt;any/>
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
@Root(name = "SignatureMethodType")
public class SignatureMethodType {

    /**
     * Optional child kept as raw text, so callers parse the output length themselves. It is null
     * when the element is absent.
     */
    @Element(name = "HMACOutputLength", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String hmacOutputLength;
    /**
     * Required attribute: a SignatureMethod without Algorithm fails to read. It is kept as the
     * identifier string and not matched against any known algorithm here.
     */
    @Attribute(name = "Algorithm", required = true)
    private String algorithm;

    /**
     * Ruft den Wert der hmacOutputLength-Eigenschaft ab.
     *
     * @return possible object is {@link String }
     *
     */
    public String getHmacOutputLength() {
        return hmacOutputLength;
    }

    /**
     * Legt den Wert der hmacOutputLength-Eigenschaft fest.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setHmacOutputLength(String value) {
        this.hmacOutputLength = value;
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
