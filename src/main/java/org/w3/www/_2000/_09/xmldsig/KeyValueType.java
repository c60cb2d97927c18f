/*
 * Wraps the key value as two independent optional fields, one for a DSA key and one for an RSA
 * key, each mapped to its own type. Simple XML reads straight into the fields and writes
 * DSAKeyValue before RSAKeyValue. Code that needs a key should check both getters for null.
 */
package org.w3.www._2000._09.xmldsig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Both children are optional and independent. A KeyValue may read with neither, one or both set,
 * since nothing here enforces a single choice.
 */
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(attributes = {}, elements = {"DSAKeyValue", "RSAKeyValue"})
@Root(name = "KeyValueType")
public class KeyValueType {

    // A present DSAKeyValue must carry all its required parts, or the whole document fails to
    // read.
    @Element(name = "DSAKeyValue", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private DSAKeyValueType dsaKeyValue;
    // An RSAKeyValue that is present but lacks Modulus or Exponent fails to read, and the read of
    // the whole document fails with it.
    @Element(name = "RSAKeyValue", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private RSAKeyValueType rsaKeyValue;

    /**
     * Gets the value of the dsaKeyValue property.
     *
     * @return
     *     possible object is
     *     {@link DSAKeyValueType }
     *
     */
    public DSAKeyValueType getDsaKeyValue() {
        // Null when the element had no DSAKeyValue. Callers must not assume that either key type
        // is present.
        return dsaKeyValue;
    }

    /**
     * Sets the value of the dsaKeyValue property.
     *
     * @param value
     *     allowed object is
     *     {@link DSAKeyValueType }
     *
     */
    public void setDsaKeyValue(DSAKeyValueType value) {
        this.dsaKeyValue = value;
    }

    /**
     * Gets the value of the rsaKeyValue property.
     *
     * @return
     *     possible object is
     *     {@link RSAKeyValueType }
     *
     */
    public RSAKeyValueType getRsaKeyValue() {
        return rsaKeyValue;
    }

    /**
     * Sets the value of the rsaKeyValue property.
     *
     * @param value
     *     allowed object is
     *     {@link RSAKeyValueType }
     *
     */
    public void setRsaKeyValue(RSAKeyValueType value) {
        // Setting this while the DSA key is also set makes a write emit both elements. Nothing
        // here clears the other field.
        this.rsaKeyValue = value;
    }
}
