/*
 * Holds the public key carried by an XML Signature KeyValue element for Simple XML, either as DSA
 * parameters or as an RSA modulus and exponent.
 */
package com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.xmldsig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Root(name = "KeyValueType")
public class KeyValueType {

    /**
     * Both children are optional and read independently, so an instance may hold one, both or
     * neither, and callers must null-check both getters.
     */
    @Element(name = "DSAKeyValue", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private DSAKeyValueType dsaKeyValue;
    @Element(name = "RSAKeyValue", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private RSAKeyValueType rsaKeyValue;

    public DSAKeyValueType getDsaKeyValue() {
        return dsaKeyValue;
    }

    public void setDsaKeyValue(DSAKeyValueType value) {
        this.dsaKeyValue = value;
    }

    public RSAKeyValueType getRsaKeyValue() {
        return rsaKeyValue;
    }

    public void setRsaKeyValue(RSAKeyValueType value) {
        this.rsaKeyValue = value;
    }

}
