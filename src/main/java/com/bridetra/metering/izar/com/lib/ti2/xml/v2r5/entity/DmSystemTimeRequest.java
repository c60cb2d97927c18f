package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Carries only a transactionId attribute and has no child elements.
 */
@Root(name = "DmSystemTimeRequest")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {}, attributes = {
    "transactionId"
})
public class DmSystemTimeRequest {

    // Required. A read fails without this attribute, and it must be set before writing.
    @Attribute(name = "transactionId", required = true)
    private String transactionId;

    /**
     * Gets the value of the transactionId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTransactionId() {
        return transactionId;
    }

    /**
     * Sets the value of the transactionId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTransactionId(String value) {
        this.transactionId = value;
    }

}
