package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Reply carrying a success flag and a transactionId, both required attributes, with no child
 * elements.
 */
@Root(name = "DmTxBlockerResponse")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {"success", "transactionId"}, elements = {})
public class DmTxBlockerResponse {

    // Boxed Boolean, null until set or read, so unboxing an unset value throws
    // NullPointerException.
    @Attribute(name = "success", required = true)
    private Boolean success;
    @Attribute(name = "transactionId", required = true)
    private String transactionId;

    public DmTxBlockerResponse() {
        super();
    }

    /**
     * Gets the value of the success property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean getSuccess() {
        return success;
    }

    /**
     * Sets the value of the success property.
     *
     * @param value
     *            allowed object is {@link Boolean }
     *
     */
    public void setSuccess(Boolean value) {
        this.success = value;
    }

    /**
     * Gets the value of the transactionId property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getTransactionId() {
        return transactionId;
    }

    /**
     * Sets the value of the transactionId property.
     *
     * @param value
     *            allowed object is {@link String }
     *
     */
    public void setTransactionId(String value) {
        this.transactionId = value;
    }

}
