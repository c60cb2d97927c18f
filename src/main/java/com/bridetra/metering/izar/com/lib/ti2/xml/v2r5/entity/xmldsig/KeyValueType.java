/*
 * Wraps an inline public key as either a DSA or an RSA key value child; both fields are optional
 * and nothing here enforces that exactly one is set, so a caller should check which getter returns
 * non-null.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.xmldsig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "KeyValueType")
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(attributes = {  }, elements = { "DSAKeyValue", "RSAKeyValue" })
public class KeyValueType {

    // Written in the Order annotation's sequence, so DSAKeyValue precedes RSAKeyValue if both are
    // set.
    @Element(name = "DSAKeyValue", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private DSAKeyValueType dsaKeyValue;

    @Element(name = "RSAKeyValue", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private RSAKeyValueType rsaKeyValue;

    public DSAKeyValueType getDsaKeyValue() {
        return dsaKeyValue;
    }

    public void setDsaKeyValue(DSAKeyValueType newValue) {
        this.dsaKeyValue = newValue;
    }

    public RSAKeyValueType getRsaKeyValue() {
        return rsaKeyValue;
    }

    public void setRsaKeyValue(RSAKeyValueType newValue) {
        this.rsaKeyValue = newValue;
    }

}
