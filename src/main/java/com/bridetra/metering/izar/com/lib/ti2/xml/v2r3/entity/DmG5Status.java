/*
 * Carries a status as a required code element and an optional message element, written in that
 * order.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmG5Status")
@Order(elements = {"code", "message"}, attributes = {})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmG5Status {

    @Element(name = "code", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmG5StatusCode code;
    // Optional, so a status with only a code reads back with message null, and a null message is
    // left out when writing.
    @Element(name = "message", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String message;

    public DmG5StatusCode getCode() {
        return code;
    }

    public void setCode(DmG5StatusCode code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
