package com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * A group of device entries under ddp. Only dLType is required. The from and to bounds and the
 * count are optional and are not checked against the devices actually present.
 */
@Root(name = "deviceList")
@Order(attributes = {"count", "dLIndex", "to", "dLType", "from"}, elements = {"device"})
public class DeviceList {

    // Inline list: each Device is written as a device element directly inside deviceList, with no
    // wrapper. No entries means no device elements.
    @ElementList(entry = "device", inline = true, required = false, name = "device")
    private List<Device> device;
    @Attribute(name = "count", required = false)
    private Integer count;
    @Attribute(name = "dLIndex", required = false)
    private Integer dLIndex;
    // Kept as raw text, with no parsing or range check against from.
    @Attribute(name = "to", required = false)
    private String to;
    // Required, so reading fails when dLType is missing and writing fails while the field is null.
    @Attribute(name = "dLType", required = true)
    private String dLType;
    @Attribute(name = "from", required = false)
    private String from;

    /**
     * Gets the value of the device property.
     * 
     * @return
     *     possible object is
     *     {@link List }
     *     
     */
    public List<Device> getDevice() {
        // Creates the list on first access so callers never get null. Additions to the returned
        // live list are serialized.
        if (device == null) {
            device = new ArrayList<Device>();
        }
        return device;
    }

    /**
     * Sets the value of the device property.
     * 
     * @param value
     *     allowed object is
     *     {@link List }
     *     
     */
    public void setDevice(List<Device> value) {
        this.device = value;
    }

    /**
     * Gets the value of the count property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getCount() {
        return count;
    }

    /**
     * Sets the value of the count property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setCount(Integer value) {
        this.count = value;
    }

    /**
     * Gets the value of the dLIndex property.
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getDLIndex() {
        return dLIndex;
    }

    /**
     * Sets the value of the dLIndex property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setDLIndex(Integer value) {
        this.dLIndex = value;
    }

    /**
     * Gets the value of the to property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getTo() {
        return to;
    }

    /**
     * Sets the value of the to property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setTo(String value) {
        this.to = value;
    }

    /**
     * Gets the value of the dLType property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDLType() {
        return dLType;
    }

    /**
     * Sets the value of the dLType property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDLType(String value) {
        this.dLType = value;
    }

    /**
     * Gets the value of the from property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFrom() {
        return from;
    }

    /**
     * Sets the value of the from property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFrom(String value) {
        this.from = value;
    }

}
