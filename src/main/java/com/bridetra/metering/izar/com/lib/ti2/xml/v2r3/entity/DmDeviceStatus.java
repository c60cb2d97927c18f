package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * permit to manage the device status on the root DmDeviceStatus
 */
@Root(name = "DmDeviceStatus")
@Order(attributes = {}, elements = {"code", "message"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmDeviceStatus {

    // code is mandatory: reading fails when it is absent, and writing fails while it is null.
    @org.simpleframework.xml.Element(name = "code", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmDeviceStatusCode code;

    // message is optional and may stay null; the element is then omitted.
    @org.simpleframework.xml.Element(name = "message", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String message;

    /**
     * returns code
     *
     * @return code
     */
    public DmDeviceStatusCode getCode() {
        return code;
    }

    /**
     * sets code
     *
     * @param code
     */
    public void setCode(DmDeviceStatusCode code) {
        this.code = code;
    }

    /**
     * returns message
     *
     * @return message
     */
    public String getMessage() {
        return message;
    }

    /**
     * sets message
     *
     * @param message
     */
    public void setMessage(String message) {
        this.message = message;
    }
}
