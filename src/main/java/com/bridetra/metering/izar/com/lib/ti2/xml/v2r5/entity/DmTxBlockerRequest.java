package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * No child elements. end and transactionId are required attributes; start is optional.
 */
@Root(name = "DmTxBlockerRequest")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {"end", "start", "transactionId"}, elements = {})
public class DmTxBlockerRequest {

    // Boxed Long. This class does not fix the unit or meaning of the number.
    @Attribute(name = "end", required = true)
    private Long end;
    // Optional and null when absent. Nothing here checks start against end.
    @Attribute(name = "start", required = false)
    private Long start;
    @Attribute(name = "transactionId", required = true)
    private String transactionId;

    // No-argument constructor used by the mapper when reading.
    public DmTxBlockerRequest() {
        super();
    }

    /**
     * Gets the value of the end property.
     *
     * @return possible object is {@link Long }
     *
     */
    public Long getEnd() {
        return end;
    }

    /**
     * Sets the value of the end property.
     *
     * @param value
     *            allowed object is {@link Long }
     *
     */
    public void setEnd(Long value) {
        this.end = value;
    }

    /**
     * Gets the value of the start property.
     *
     * @return possible object is {@link Long }
     *
     */
    public Long getStart() {
        return start;
    }

    /**
     * Sets the value of the start property.
     *
     * @param value
     *            allowed object is {@link Long }
     *
     */
    public void setStart(Long value) {
        this.start = value;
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
