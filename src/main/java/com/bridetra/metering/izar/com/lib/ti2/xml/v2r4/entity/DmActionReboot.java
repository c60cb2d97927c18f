/*
 * Maps DmActionReboot, which has one optional message child element held as a plain string. The
 * class applies no checks to its content.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmActionReboot")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "message" }, attributes = {})
public class DmActionReboot {

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    // Left null when the document that was read has no message element.
    @Element(name = "message", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String message;

}
