package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = {"code", "message"})
@Root(name = "DmStatusMessage")
public class DmStatusMessage {

    // Both code and message are required. Text here that is not an integer fails to read.
    @Element(name = "code", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer code = null;

    // Required. Writing fails while message is still null.
    @Element(name = "message", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String message = null;

    /**
     * Gets the value of the code property.
     *
     * @return {@link Integer }
     */
    public Integer getCode() {
        return code;
    }

    /**
     * Sets the value of the code property.
     *
     * @param value
     */
    public void setCode(Integer value) {
        this.code = value;
    }

    /**
     * Gets the value of the message property.
     *
     * @return {@link String }
     */
    public String getMessage() {
        return message;
    }

    /**
     * Sets the value of the message property.
     *
     * @param value
     */
    public void setMessage(String value) {
        this.message = value;
    }
}
