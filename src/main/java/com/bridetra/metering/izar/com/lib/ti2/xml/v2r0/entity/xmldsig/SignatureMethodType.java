package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * SignatureMethodType complex type.
 * 
 */
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Root(name = "SignatureMethodType")
@Order(elements = {"HMACOutputLength"}, attributes = {"Algorithm"})
public class SignatureMethodType {

    // Optional: if the element is absent on read the field stays null, and a null value is left
    // out on write. The length is kept as raw text, so nothing here checks that it is numeric.
    @Element(name = "HMACOutputLength", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String hmacOutputLength;
    // Required, so input without Algorithm fails to deserialize. The attribute has no namespace
    // annotation and stays unqualified.
    @Attribute(name = "Algorithm", required = true)
    private String algorithm;

    /**
     * Gets the value of the hmacOutputLength property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getHmacOutputLength() {
        return hmacOutputLength;
    }

    /**
     * Sets the value of the hmacOutputLength property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setHmacOutputLength(String value) {
        this.hmacOutputLength = value;
    }

    /**
     * Gets the value of the algorithm property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getAlgorithm() {
        return algorithm;
    }

    /**
     * Sets the value of the algorithm property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setAlgorithm(String value) {
        this.algorithm = value;
    }

}
