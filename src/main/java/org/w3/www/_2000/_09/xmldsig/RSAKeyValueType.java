/*
 * Maps an RSA public key as two text fields that Simple XML fills directly from the element text.
 * The accessors pass the values through unchanged.
 */
package org.w3.www._2000._09.xmldsig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Modulus and Exponent are both required and are written in that order. Both are kept as the raw
 * element text; no number or base64 decoding happens here.
 */
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(attributes = {}, elements = {"Modulus", "Exponent"})
@Root(name = "RSAKeyValueType")
public class RSAKeyValueType {

    // Written first. A missing Modulus makes the read fail.
    @Element(name = "Modulus", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String modulus;
    // Written second. A missing Exponent makes the read fail.
    @Element(name = "Exponent", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String exponent;

    /**
     * Gets the value of the modulus property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getModulus() {
        return modulus;
    }

    /**
     * Sets the value of the modulus property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setModulus(String value) {
        // Nothing checks that the text is well formed. A null here makes writing fail.
        this.modulus = value;
    }

    /**
     * Gets the value of the exponent property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getExponent() {
        return exponent;
    }

    /**
     * Sets the value of the exponent property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setExponent(String value) {
        // Nothing checks that the text is well formed. A null here makes writing fail.
        this.exponent = value;
    }
}
