/*
 * Maps the DmRebootRequest element, which has the same shape as DmRadioEventsRequest: a single
 * required transactionId attribute.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmRebootRequest")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "transactionId" })
public class DmRebootRequest {

    // The attribute has no namespace of its own. A missing value fails reading, and null makes
    // writing throw.
    @Attribute(name = "transactionId", required = true)
    private String transactionId;

    /**
     * Gets the value of the transactionId property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getTransactionId() {
        return this.transactionId;
    }

    // Null is accepted here but must be replaced before serialization.
    public void setTransactionId(final String transactionId) {
        this.transactionId = transactionId;
    }
}
