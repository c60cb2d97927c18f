package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Both elements are required: a missing one fails the read and a null one fails the write.
 */
@Root(name = "DmConfigDataSourceDeviceCapabilities")
@Order(elements = {"capacity", "alarming"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmConfigDataSourceDeviceCapabilities {

    // Unlike the Byte capacities elsewhere in this package, this one is an Integer, so values
    // beyond 127 are accepted.
    @Element(name = "capacity", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer capacity;
    @Element(name = "alarming", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean alarming;

    /**
     * Gets the value of the capacity property.
     *
     * @return possible object is {@link Integer }
     */
    public Integer getCapacity() {
        return capacity;
    }

    /**
     * Sets the value of the capacity property.
     *
     * @param value allowed object is {@link Integer }
     */
    public void setCapacity(Integer value) {
        this.capacity = value;
    }

    /**
     * Gets the value of the alarming property.
     *
     * @return possible object is {@link Boolean }
     */
    public Boolean getAlarming() {
        return alarming;
    }

    /**
     * Sets the value of the alarming property.
     *
     * @param value allowed object is {@link Boolean }
     */
    public void setAlarming(Boolean value) {
        this.alarming = value;
    }

}
