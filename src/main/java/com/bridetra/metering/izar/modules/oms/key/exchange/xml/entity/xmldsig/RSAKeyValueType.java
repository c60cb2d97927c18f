/*
 * Holds an RSA public key from an XML Signature key value as the raw text of its Modulus and
 * Exponent elements, without converting them to numbers.
 */
package com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.xmldsig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Root(name = "RSAKeyValueType")
public class RSAKeyValueType {

    /**
     * Both elements are required: a key missing either one fails to read, and writing with either
     * field null fails.
     */
    @Element(name = "Modulus", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String modulus;
    @Element(name = "Exponent", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String exponent;

    public String getModulus() {
        return modulus;
    }

    public void setModulus(String value) {
        this.modulus = value;
    }

    public String getExponent() {
        return exponent;
    }

    public void setExponent(String value) {
        this.exponent = value;
    }

}
