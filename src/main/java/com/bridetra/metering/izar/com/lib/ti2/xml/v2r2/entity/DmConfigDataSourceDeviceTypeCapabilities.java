package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * capacity and alarming must both be present to read and non-null to write. They are written in
 * that order.
 */
@Root(name = "DmConfigDataSourceDeviceTypeCapabilities")
@Order(elements = {"capacity", "alarming"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmConfigDataSourceDeviceTypeCapabilities {

    // An Integer, so capacities up to Integer.MAX_VALUE read fine, unlike the Byte capacity fields
    // in the other capabilities classes.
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
