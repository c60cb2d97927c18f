/*
 * Maps the DmRadioEventsRequest element, which carries only a required transactionId attribute and
 * has no child elements.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmRadioEventsRequest")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "transactionId" })
public class DmRadioEventsRequest {

    // Required and unqualified: a missing attribute fails reading, and a null value makes writing
    // throw.
    @Attribute(name = "transactionId", required = true)
    private String transactionId;

    /**
     * Gets the value of the transactionId property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getTransactionId() {
        // Returns null until the value is set or read from XML.
        return this.transactionId;
    }

    public void setTransactionId(final String transactionId) {
        this.transactionId = transactionId;
    }
}
