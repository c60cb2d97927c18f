package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * 
 *                 The DmAdditional field holds further text-based keyed information that cannot
 *                 be stored in the usual way - such as metrological specific values.
 *             
 * 
 * <p>Java class for DmAdditionalField complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DmAdditionalField">
 *   &lt;simpleContent>
 *     &lt;extension base="dmstring">
 *       &lt;attribute name="key" type="dmstring" />
 *     &lt;/extension>
 *   &lt;/simpleContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {}, attributes = "key")
@Root(name = "DmAdditionalField")
public class DmAdditionalField {

    // The key is an optional attribute. A null key is omitted on write, and a field read without a
    // key has null here. Nothing in this class enforces unique keys.
    @Attribute(name = "key", required = false)
    private String key;
    // The value is the element's own text content, not a child element, which is why @Order lists
    // no elements. A missing text body reads as null.
    @Text(required = false)
    private String value;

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
     * Gets the value of the key property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getKey() {
        return key;
    }

    /**
     * Sets the value of the key property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setKey(String value) {
        this.key = value;
    }

}
