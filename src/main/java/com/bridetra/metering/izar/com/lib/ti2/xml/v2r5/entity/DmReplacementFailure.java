package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Reason a replacement failed. Both attributes are optional, so an element without them reads back
 * with both fields null.
 */
@Root(name = "DmReplacementFailure")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "reason", "furtherDescription" })
public class DmReplacementFailure {

    // The attribute text is converted to a DmReplacementFailedReason constant by its name. On
    // reading it must match a constant name exactly, or the read fails.
    @Attribute(name = "reason", required = false)
    private DmReplacementFailedReason reason;
    // Free text that accompanies the reason. No format is enforced here.
    @Attribute(name = "furtherDescription", required = false)
    private String furtherDescription;

    /**
     * Gets the value of the reason property.
     *
     * @return possible object is {@link com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmReplacementFailedReason }
     *
     */
    public DmReplacementFailedReason getReason() {
        return this.reason;
    }

    /**
     * Sets the value of the reason property.
     *
     * @param value allowed object is {@link com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmReplacementFailedReason }
     *
     */
    public void setReason(final DmReplacementFailedReason value) {
        this.reason = value;
    }

    /**
     * Gets the value of the furtherDescription property.
     *
     * @return possible object is {@link String }
     *
     */
    public String getFurtherDescription() {
        return this.furtherDescription;
    }

    /**
     * Sets the value of the furtherDescription property.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setFurtherDescription(final String value) {
        this.furtherDescription = value;
    }

}
