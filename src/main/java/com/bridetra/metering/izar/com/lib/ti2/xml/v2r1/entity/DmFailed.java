/*
 * Records a failure as two required attributes: a timestamp kept as raw text and a reason mapped
 * to DmFailedReason. Reading fails if either is missing.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmFailed")
@Order(attributes = {"ts", "reason"}, elements = {})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmFailed {

    // Kept as a String, so no timestamp format is checked here.
    @Attribute(required = true)
    private String ts;
    @Attribute(required = true)
    private DmFailedReason reason;

    public String getTs() {
        return ts;
    }

    public void setTs(String value) {
        this.ts = value;
    }

    public DmFailedReason getReason() {
        return reason;
    }

    public void setReason(DmFailedReason value) {
        this.reason = value;
    }

}
