package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * permit to manage the device list on the root DmDeviceList
 */
@Root(name = "DmDeviceList")
@Order(attributes = {"count", "dLIndex", "to", "dLType", "from"}, elements = {"device"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmDeviceList {

    // Inline list: each device is written as a sibling device element. When none are read, the
    // field stays null until getDevice is called.
    @ElementList(name = "device", entry = "device", inline = true, required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmDevice> device;

    // count is optional and not derived from the list; nothing here keeps it equal to the number
    // of devices.
    @Attribute(name = "count", required = false)
    private Integer count;

    @Attribute(name = "dLIndex", required = false)
    private Integer dLIndex;

    @Attribute(name = "to", required = false)
    private String to;

    // dLType is the only mandatory attribute: reading fails without it, and writing fails while it
    // is null.
    @Attribute(name = "dLType", required = true)
    private DmDeviceListType dLType;

    @Attribute(name = "from", required = false)
    private String from;

    /**
     * returns device
     *
     * @return device
     */
    public List<DmDevice> getDevice() {
        // Never returns null; the returned list is the live field, not a copy.
        if (this.device == null) {
            this.device = new ArrayList<>();
        }
        return this.device;
    }

    /**
     * sets device
     *
     * @param device
     */
    public void setDevice(List<DmDevice> device) {
        this.device = device;
    }

    /**
     * returns count
     *
     * @return count
     */
    public Integer getCount() {
        return count;
    }

    /**
     * sets count
     *
     * @param count
     */
    public void setCount(Integer count) {
        this.count = count;
    }

    /**
     * returns dLIndex
     *
     * @return dLIndex
     */
    public Integer getDLIndex() {
        return dLIndex;
    }

    /**
     * sets dLIndex
     *
     * @param dLIndex
     */
    public void setDLIndex(Integer dLIndex) {
        this.dLIndex = dLIndex;
    }

    /**
     * returns to
     *
     * @return to
     */
    public String getTo() {
        return to;
    }

    /**
     * sets to
     *
     * @param to
     */
    public void setTo(String to) {
        this.to = to;
    }

    /**
     * returns dLType
     *
     * @return dLType
     */
    public DmDeviceListType getDLType() {
        return dLType;
    }

    /**
     * sets dLType
     *
     * @param dLType
     */
    public void setDLType(DmDeviceListType dLType) {
        this.dLType = dLType;
    }

    /**
     * returns from
     *
     * @return from
     */
    public String getFrom() {
        return from;
    }

    /**
     * sets from
     *
     * @param from
     */
    public void setFrom(String from) {
        this.from = from;
    }

}
