package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Maps DmDeviceList, which holds exactly one device element plus attributes. device and dLType are
 * required, and a missing one makes reading fail. The other attributes may be absent and then stay
 * null.
 */
@Root(name = "DmDeviceList")
@Order(elements = "device", attributes = {"count", "dLIndex", "to", "dLType", "from"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmDeviceList {

    @Element(name = "device", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmDevice device;

    // The Integer wrappers let an absent count or dLIndex stay null instead of reading as zero.
    @Attribute(name = "count", required = false)
    private Integer count;

    @Attribute(name = "dLIndex", required = false)
    private Integer dLIndex;

    @Attribute(name = "to", required = false)
    private String to;

    // Read into an enum, so the attribute text must match a constant name of DmDeviceListType or
    // reading fails.
    @Attribute(name = "dLType", required = true)
    private DmDeviceListType dLType;

    @Attribute(name = "from", required = false)
    private String from;


    /**
     * Ruft den Wert der device-Eigenschaft ab.
     *
     * @return returns the DmDevice property.
     */
    public DmDevice getDevice() {
        return device;
    }

    /**
     * Legt den Wert der device-Eigenschaft fest.
     *
     * @param value the device property value ot set.
     */
    public void setDevice(DmDevice value) {
        this.device = value;
    }

    /**
     * Ruft den Wert der count-Eigenschaft ab.
     *
     * @return returns the count property.
     */
    public Integer getCount() {
        return count;
    }

    /**
     * Legt den Wert der count-Eigenschaft fest.
     *
     * @param value the count property value to set.
     */
    public void setCount(Integer value) {
        this.count = value;
    }

    /**
     * Ruft den Wert der dLIndex-Eigenschaft ab.
     *
     * @return returns the dLIndex property value.
     */
    public Integer getDLIndex() {
        return dLIndex;
    }

    /**
     * Legt den Wert der dLIndex-Eigenschaft fest.
     *
     * @param value the dLIndex to set.
     */
    public void setDLIndex(Integer value) {
        this.dLIndex = value;
    }

    /**
     * Ruft den Wert der to-Eigenschaft ab.
     *
     * @return returns the to property.
     */
    public String getTo() {
        return to;
    }

    /**
     * Legt den Wert der to-Eigenschaft fest.
     *
     * @param value the to property value to set.
     */
    public void setTo(String value) {
        this.to = value;
    }

    /**
     * Ruft den Wert der dLType-Eigenschaft ab.
     *
     * @return returns the DmDeviceListType property value.
     */
    public DmDeviceListType getDLType() {
        return dLType;
    }

    /**
     * Legt den Wert der dLType-Eigenschaft fest.
     *
     * @param value the dLType proeprty value.
     */
    public void setDLType(DmDeviceListType value) {
        this.dLType = value;
    }

    /**
     * Ruft den Wert der from-Eigenschaft ab.
     *
     * @return returns the from property value.
     */
    public String getFrom() {
        return from;
    }

    /**
     * Legt den Wert der from-Eigenschaft fest.
     *
     * @param value the from property value to set.
     */
    public void setFrom(String value) {
        this.from = value;
    }
}
