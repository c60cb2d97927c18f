/*
 * Binds a DmDeviceStatus element holding a required status code, typed as DmDeviceStatusCode,
 * followed by an optional free-text message, in that order.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmDeviceStatus")
@Order(elements = {"code", "message"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmDeviceStatus {

    // Required, so a status without a code element cannot be read.
    @Element(name = "code", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmDeviceStatusCode code;
    // Optional; the field stays null when the message element is absent.
    @Element(name = "message", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String message;

    public DmDeviceStatusCode getCode() {
        return code;
    }

    public void setCode(DmDeviceStatusCode value) {
        this.code = value;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String value) {
        this.message = value;
    }

}
