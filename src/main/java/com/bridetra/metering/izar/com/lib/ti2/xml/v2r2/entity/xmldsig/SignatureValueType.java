package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity.xmldsig;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * <p>
 * Java class for SignatureValueType complex type.
 *
 */
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(attributes = "Id", elements = {})
@Root(name = "SignatureValueType")
public class SignatureValueType {

    // Optional; null when absent. The element list in @Order is empty because the only content is
    // the text below.
    @Attribute(name = "Id", required = false)
    private String id;
    // Bound to the element's own text, not to a child element. Required, so reading fails if no
    // text is present.
    @Text(required = true)
    private String value;

    /**
     * Gets the value of the value property.
     *
     * @return
     *     possible object is
     *     {@link String }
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
