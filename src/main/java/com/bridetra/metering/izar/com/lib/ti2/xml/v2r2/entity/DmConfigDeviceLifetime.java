package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Both time and active are required: a missing element fails the read and a null field fails the
 * write.
 */
@Root(name = "DmConfigDeviceLifetime")
@Order(elements = {"time", "active"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmConfigDeviceLifetime {

    // Stored as a Long with no unit conversion in this class. The value is read and written as the
    // plain number.
    @Element(name = "time", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Long time;
    @Element(name = "active", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean active;

    /**
     * Gets the value of the time property.
     *
     * @return possible object is {@link Long }
     */
    public Long getTime() {
        return time;
    }

    /**
     * Sets the value of the time property.
     *
     * @param value allowed object is {@link Long }
     */
    public void setTime(Long value) {
        this.time = value;
    }

    /**
     * Gets the value of the active property.
     *
     * @return possible object is {@link Boolean }
     */
    public Boolean getActive() {
        return active;
    }

    /**
     * Sets the value of the active property.
     *
     * @param value allowed object is {@link Boolean }
     */
    public void setActive(Boolean value) {
        this.active = value;
    }

}
