/*
 * Carries an RSA public key as Modulus and Exponent text children, both required and written in
 * that order; the values stay raw strings and are never converted to numbers.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.xmldsig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "RSAKeyValueType")
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(attributes = {  }, elements = { "Modulus", "Exponent" })
public class RSAKeyValueType {

    // Missing Modulus or Exponent makes reading fail, since both are marked required.
    @Element(name = "Modulus", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String modulus;

    @Element(name = "Exponent", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String exponent;

    // Returns the stored text unchanged, so any numeric parsing is left to the caller.
    public String getModulus() {
        return modulus;
    }

    public void setModulus(String newValue) {
        this.modulus = newValue;
    }

    public String getExponent() {
        return exponent;
    }

    public void setExponent(String newValue) {
        this.exponent = newValue;
    }

}
