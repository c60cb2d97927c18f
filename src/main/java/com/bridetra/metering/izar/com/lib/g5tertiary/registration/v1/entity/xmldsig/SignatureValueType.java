package com.bridetra.metering.izar.com.lib.g5tertiary.registration.v1.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * Holds the signature value as element text plus an optional Id attribute. The element list is
 * empty because text content and child elements cannot be mixed in one class.
 */
@Root(name = "SignatureValueType")
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(elements = { }, attributes = { "Id" })
public class SignatureValueType {

    // Reading fails if the element has no text, since the text is required.
    @Text(required = true)
    private String value;
    @Attribute(name = "Id", required = false)
    private String id;

    /**
     * Gets the value of the value property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setId(String value) {
        this.id = value;
    }

}
