package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>
 * Java class for SignatureMethodType complex type.
 *
 */
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(attributes = "Algorithm", elements = "HMACOutputLength")
@Root(name = "SignatureMethodType")
public class SignatureMethodType {

    /**
     * Optional, so this stays null when the element is absent and is then left out on write. It is
     * kept as text, so no numeric check is made on read.
     */
    @Element(name = "HMACOutputLength", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String hmacOutputLength;
    /**
     * Required, so reading fails if the Algorithm attribute is missing. No namespace is set on it,
     * so it is written unqualified.
     */
    @Attribute(name = "Algorithm", required = true)
    private String algorithm;

    /**
     * Gets the value of the hmacOutputLength property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getHmacOutputLength() {
        return hmacOutputLength;
    }

    /**
     * Sets the value of the hmacOutputLength property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setHmacOutputLength(String value) {
        this.hmacOutputLength = value;
    }

    /**
     * Gets the value of the algorithm property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getAlgorithm() {
        return algorithm;
    }

    /**
     * Sets the value of the algorithm property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setAlgorithm(String value) {
        this.algorithm = value;
    }

}
