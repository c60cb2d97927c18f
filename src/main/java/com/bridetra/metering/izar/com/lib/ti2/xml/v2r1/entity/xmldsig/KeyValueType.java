/*
 * Maps a key value element that wraps a DSA key value object, an RSA key value object, or both,
 * each read and written through its own getter and setter.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.xmldsig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Both children are optional, and nothing here keeps them exclusive. Either, both or neither may
 * be set, and whichever are non-null get written, DSA first.
 */
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(
        attributes = {},
        elements = {
                "DSAKeyValue",
                "RSAKeyValue"
        }
)
@Root(name = "KeyValueType")
public class KeyValueType {

    // A DSAKeyValue missing P, Q or Y makes the whole read fail, because those children are
    // required in DSAKeyValueType.
    @Element(name = "DSAKeyValue", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private DSAKeyValueType dsaKeyValue;
    // Likewise, an RSAKeyValue needs both Modulus and Exponent, or reading and writing this
    // element fail.
    @Element(name = "RSAKeyValue", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private RSAKeyValueType rsaKeyValue;

    public DSAKeyValueType getDsaKeyValue() {
        return dsaKeyValue;
    }

    /**
     * Sets the value of the dsaKeyValue property.
     *
     * @param value allowed object is {@link DSAKeyValueType }
     */
    public void setDsaKeyValue(DSAKeyValueType value) {
        this.dsaKeyValue = value;
    }

    // Returns null when no RSAKeyValue element was read or none was set. Callers must check both
    // getters to find which key form is present.
    public RSAKeyValueType getRsaKeyValue() {
        return rsaKeyValue;
    }

    /**
     * Sets the value of the rsaKeyValue property.
     *
     * @param value allowed object is {@link RSAKeyValueType }
     */
    public void setRsaKeyValue(RSAKeyValueType value) {
        this.rsaKeyValue = value;
    }

}
