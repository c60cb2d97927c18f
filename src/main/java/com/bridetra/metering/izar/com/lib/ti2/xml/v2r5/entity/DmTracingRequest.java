package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmTracingRequest")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = "active", elements = {})
public class DmTracingRequest {

    // Boxed Boolean, null until set or read.
    @Attribute(name = "active", required = true)
    private Boolean active;

    public DmTracingRequest() {
        super();
    }

    /**
     * Gets the value of the active property.
     *
     * @return possible object is {@link Boolean }
     *
     */
    public Boolean getActive() {
        return active;
    }

    /**
     * Sets the value of the active property.
     *
     * @param value
     *            allowed object is {@link Boolean }
     *
     */
    public void setActive(Boolean value) {
        this.active = value;
    }

}
