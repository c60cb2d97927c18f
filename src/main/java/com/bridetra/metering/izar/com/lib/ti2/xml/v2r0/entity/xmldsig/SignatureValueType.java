package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * SignatureValueType complex type.
 * 
 */
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Root(name = "SignatureValueType")
@Order(elements = {}, attributes = {"Id"})
public class SignatureValueType {

    // The element's text body maps to this field, and it is required. Because the class maps text
    // content, it cannot also carry child element fields.
    @Text(required = true)
    private String value;
    // Optional Id attribute beside the text; null when absent.
    @Attribute(name = "Id", required = false)
    private String id;

    /**
     * Gets the value of the value property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getValue() {
        return value;
    }

    /**
     * Sets the value of the value property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setId(String value) {
        this.id = value;
    }

}
