/*
 * Maps an RSA key value element to its modulus and exponent strings, read and written only through
 * the plain getters and setters below.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.xmldsig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Both children are required and kept as the strings read. Modulus is always written before
 * Exponent.
 */
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(
        attributes = {},
        elements = {
                "Modulus",
                "Exponent"
        }
)
@Root(name = "RSAKeyValueType")
public class RSAKeyValueType {

    // A null modulus or exponent makes writing fail, and a missing one makes reading fail.
    @Element(name = "Modulus", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String modulus;
    // Kept as the raw text read. No number parsing happens, so any string is accepted and written
    // back unchanged.
    @Element(name = "Exponent", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String exponent;

    // Returns the modulus text unchanged, as read or last set.
    public String getModulus() {
        return modulus;
    }

    /**
     * Sets the value of the modulus property.
     *
     * @param value allowed object is {@link String }
     */
    public void setModulus(String value) {
        this.modulus = value;
    }

    // Returns null only on an object built in code without setting it, because a read without
    // Exponent fails.
    public String getExponent() {
        return exponent;
    }

    /**
     * Sets the value of the exponent property.
     *
     * @param value allowed object is {@link String }
     */
    public void setExponent(String value) {
        this.exponent = value;
    }

}
