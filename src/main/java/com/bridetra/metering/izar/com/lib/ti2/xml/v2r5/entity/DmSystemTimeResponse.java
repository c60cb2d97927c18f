package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Holds a transactionId together with a ts value. Both attributes are required, so neither may be
 * left null before writing.
 */
@Root(name = "DmSystemTimeResponse")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {}, attributes = {
    "ts",
    "transactionId"
})
public class DmSystemTimeResponse {

    // Boxed Long. A missing or non-numeric ts attribute makes the read fail.
    @Attribute(name = "ts", required = true)
    private Long ts;
    @Attribute(name = "transactionId", required = true)
    private String transactionId;

    /**
     * Gets the value of the ts property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getTs() {
        return ts;
    }

    /**
     * Sets the value of the ts property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setTs(Long value) {
        this.ts = value;
    }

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
