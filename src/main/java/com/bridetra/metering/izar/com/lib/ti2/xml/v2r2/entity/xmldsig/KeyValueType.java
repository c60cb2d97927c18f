package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity.xmldsig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 *
 * <complexType name="KeyValueType" mixed="true">
 *   <choice maxOccurs="unbounded">
 *     <element ref="ds:DSAKeyValue"/>
 *     <element ref="ds:RSAKeyValue"/>
 *     <any processContents="lax" namespace="##other"/>
 *     <!-- (1,1) elements from (0,unbounded) namespaces -->
 *   </choice>
 * </complexType>
 *
 *
 */

@Root(name = "KeyValueType")
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(attributes = {},elements = {"DSAKeyValue","RSAKeyValue"})
public class KeyValueType {

    // Both children are optional and bound independently. The class itself does not enforce the
    // schema choice, so either, both or neither may be set. When both are set, DSAKeyValue is
    // written before RSAKeyValue.
    @Element(name = "DSAKeyValue", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private DSAKeyValueType dsaKeyValue;

    // A missing RSAKeyValue element leaves this field null.
    @Element(name = "RSAKeyValue", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private RSAKeyValueType rsaKeyValue;

    //TODO associate with the elements any <any processContents="lax" namespace="##other"/>

    /**
     * Gets the value of the dsaKeyValue property.
     *
     * @return possible object is
     * {@link DSAKeyValueType }
     */
    public DSAKeyValueType getDsaKeyValue() {
        return dsaKeyValue;
    }

    /**
     * Sets the value of the dsaKeyValue property.
     *
     * @param value allowed object is
     *              {@link DSAKeyValueType }
     */
    public void setDsaKeyValue(DSAKeyValueType value) {
        this.dsaKeyValue = value;
    }

    /**
     * Gets the value of the rsaKeyValue property.
     *
     * @return possible object is
     * {@link RSAKeyValueType }
     */
    public RSAKeyValueType getRsaKeyValue() {
        return rsaKeyValue;
    }

    /**
     * Sets the value of the rsaKeyValue property.
     *
     * @param value allowed object is
     *              {@link RSAKeyValueType }
     */
    public void setRsaKeyValue(RSAKeyValueType value) {
        this.rsaKeyValue = value;
    }

}
