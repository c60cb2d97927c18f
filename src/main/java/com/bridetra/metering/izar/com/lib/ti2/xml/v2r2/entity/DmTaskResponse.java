package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * All three children are optional, and nothing here makes success and failed exclusive. A response
 * may carry both, either or neither, so callers must null-check each one.
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = {"success", "failed", "message"})
@Root(name = "DmTaskResponse")
public class DmTaskResponse {
    @Element(name = "success", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmSuccess success = null;

    @Element(name = "failed", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmFailed failed = null;

    // Free text, written after success and failed as the @Order list sets.
    @Element(name = "message", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String message = null;

    /**
     * Gets the value of the success property.
     *
     * @return {@link DmSuccess }
     */
    public DmSuccess getSuccess() {
        return success;
    }

    /**
     * Sets the value of the success property.
     *
     * @param value
     */
    public void setSuccess(DmSuccess value) {
        this.success = value;
    }

    /**
     * Gets the value of the failed property.
     *
     * @return {@link DmFailed }
     */
    public DmFailed getFailed() {
        return failed;
    }

    /**
     * Sets the value of the failed property.
     *
     * @param value
     */
    public void setFailed(DmFailed value) {
        this.failed = value;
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
