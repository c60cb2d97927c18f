package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity.xmldsig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <complexType name="RSAKeyValueType">
 *   <sequence>
 *     <element name="Modulus" type="ds:CryptoBinary"/>
 *     <element name="Exponent" type="ds:CryptoBinary"/>
 *   </sequence>
 * </complexType>
 *
 *
 */

@Root(name = "RSAKeyValueType")
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(attributes = {},elements = {"Modulus","Exponent"})
public class RSAKeyValueType {

    // Modulus and Exponent are both required on read and on write, and are emitted in that order.
    // Each is kept as the raw element text, with no big-integer decoding.
    @Element(name = "Modulus", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String modulus;

    @Element(name = "Exponent", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String exponent;

    //TODO associate Modulus and Exponent to a type (cryptoBinary)

    /**
     * Gets the value of the modulus property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getModulus() {
        return modulus;
    }

    /**
     * Sets the value of the modulus property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setModulus(String value) {
        this.modulus = value;
    }

    /**
     * Gets the value of the exponent property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getExponent() {
        return exponent;
    }

    /**
     * Sets the value of the exponent property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setExponent(String value) {
        this.exponent = value;
    }

}
