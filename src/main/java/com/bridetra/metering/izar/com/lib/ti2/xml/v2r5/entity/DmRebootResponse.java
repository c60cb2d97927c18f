package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Carries the required transactionId and an optional accepted flag.
 */
@Root(name = "DmRebootResponse")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "accepted", "transactionId" })
public class DmRebootResponse {

    // Boolean is used rather than boolean, so null (attribute absent) stays distinct from false.
    // Unboxing it without a null check throws.
    @Attribute(name = "accepted", required = false)
    private Boolean accepted;
    @Attribute(name = "transactionId", required = true)
    private String transactionId;

    /**
     * Gets the value of the accepted property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean getAccepted() {
        return this.accepted;
    }

    public void setAccepted(final Boolean accepted) {
        this.accepted = accepted;
    }

    /**
     * Gets the value of the transactionId property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getTransactionId() {
        return this.transactionId;
    }

    public void setTransactionId(final String transactionId) {
        this.transactionId = transactionId;
    }

}
