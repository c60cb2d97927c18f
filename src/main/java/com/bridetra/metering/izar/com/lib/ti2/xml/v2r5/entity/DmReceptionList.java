package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * A device list plus two optional counters. Both counters are Integer, so null marks them as
 * absent.
 */
@Root(name = "DmReceptionList")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "deviceClearanceTime", "overallCount" }, elements = { "device" })
public class DmReceptionList {

    // Optional inline list, so each entry is its own device element. With no devices, nothing is
    // written for the list.
    @ElementList(entry = "device", inline = true, required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmReceptionListDevice> device;
    @Attribute(name = "deviceClearanceTime", required = false)
    private Integer deviceClearanceTime;
    // overallCount is a separate attribute and is never computed from the device list, so it can
    // differ from getDevice().size().
    @Attribute(name = "overallCount", required = false)
    private Integer overallCount;

    /**
     * Gets the value of the device property.
     *
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification
     * you make to the returned list will be present inside the object.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getDevice().add(newItem);
     * </pre>
     *
     *
     * Objects of the following type(s) are allowed in the list {@link DmReceptionListDevice }
     *
     *
     */
    public List<DmReceptionListDevice> getDevice() {
        // Returns the live list, creating and storing an empty one first if none exists, so the
        // result is never null.
        if (device == null) {
            device = new ArrayList<DmReceptionListDevice>();
        }
        return this.device;
    }

    public void setDevice(List<DmReceptionListDevice> device) {
        this.device = device;
    }

    /**
     * Gets the value of the deviceClearanceTime property.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getDeviceClearanceTime() {
        return this.deviceClearanceTime;
    }

    public void setDeviceClearanceTime(final Integer deviceClearanceTime) {
        this.deviceClearanceTime = deviceClearanceTime;
    }

    /**
     * Gets the value of the overallCount property.
     *
     * @return possible object is {@link Integer }
     *
     */
    public Integer getOverallCount() {
        return this.overallCount;
    }

    public void setOverallCount(final Integer overallCount) {
        this.overallCount = overallCount;
    }
}
