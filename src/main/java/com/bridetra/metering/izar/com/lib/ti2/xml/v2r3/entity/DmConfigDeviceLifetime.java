package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Both elements are required, so a DmConfigDeviceLifetime missing either time or active fails to
 * read.
 */
@Namespace(
    reference = "http://www.bridetra-metering.com/"
)
@Order(
    elements = {"time", "active"},
    attributes = {}
)
@Root(
    name = "DmConfigDeviceLifetime"
)
public class DmConfigDeviceLifetime
{

    // No unit or range check is applied here, so any long value is accepted.
    @Element(
        name = "time",
        required = true
    )
    @Namespace(
        reference = "http://www.bridetra-metering.com/"
    )
    private Long time;

    // A boxed Boolean even though it is required. It is null only on objects built in code that
    // have not yet been set.
    @Element(
        name = "active",
        required = true
    )
    @Namespace(
        reference = "http://www.bridetra-metering.com/"
    )
    private Boolean active;

    
    /**
     * Gets the value of the time property.
     * 
     * @return possible object is <code>Long</code>
     */
    public Long getTime() {
        return time;
    }

    /**
     * Sets the given value to the <code>Time</code> object.
     * 
     * @param value long object to be set
     */
    public void setTime(
        Long value) {
        this.time = value;
    }

    /**
     * Gets the value of the active property.
     * 
     * @return possible object is <code>Boolean</code>
     */
    public Boolean getActive() {
        return active;
    }

    /**
     * Sets the given value to the <code>Active</code> object.
     * 
     * @param value boolean object to be set
     */
    public void setActive(
        Boolean value) {
        this.active = value;
    }

}
