/*
 * Maps a failure record with two required attributes, a timestamp kept as an unparsed string and a
 * DmFailedReason value, for the Simple XML framework; it has no child elements, hence the empty
 * elements list in @Order.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Java class for DmFailed complex type.
 */
@Root(name = "DmFailed")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "ts", "reason" }, elements = {  })
public class DmFailed {

    @Attribute(name = "ts", required = true)
    private String ts;
    @Attribute(name = "reason", required = true)
    private DmFailedReason reason;

    public String getTs() {
        return this.ts;
    }

    public void setTs(String value) {
        this.ts = value;
    }

    public DmFailedReason getReason() {
        return this.reason;
    }

    public void setReason(DmFailedReason value) {
        this.reason = value;
    }

}
