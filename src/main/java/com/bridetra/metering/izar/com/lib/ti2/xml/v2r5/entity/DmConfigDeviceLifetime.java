package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * DM lifetime settings.
 *
 * <p>Java class for DmConfigDeviceLifetime complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="DmConfigDeviceLifetime"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;all&gt;
 *         &lt;element name="time" type="{http://www.w3.org/2001/XMLSchema}long"/&gt;
 *         &lt;element name="active" type="{http://www.w3.org/2001/XMLSchema}boolean"/&gt;
 *       &lt;/all&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = {"time", "active"})
@Root(name = "DmConfigDeviceLifetime")
public class DmConfigDeviceLifetime {

    // Required element. The boxed Long can hold null in memory, but a null value cannot be
    // serialized. This class fixes no unit for the value.
    @Element(name = "time", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Long time;

    // Also required, so both time and active must be set before an instance is written.
    @Element(name = "active", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean active;

    /** Gets the value of the time property. */
    public Long getTime() {
        return time;
    }

    /** Sets the value of the time property. */
    public void setTime(Long value) {
        this.time = value;
    }

    /** Gets the value of the active property. */
    public Boolean getActive() {
        return active;
    }

    /** Sets the value of the active property. */
    public void setActive(Boolean value) {
        this.active = value;
    }

}
