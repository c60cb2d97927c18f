package com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "ddp")
@Order(attributes = {"version"}, elements = {"systemParameter", "channelStatistics", "deviceList"})
public class Ddp {

    // Optional child. When it is absent from the input the field stays null, and a null value is
    // left out when writing.
    @Element(name = "systemParameter", required = false)
    private SystemParameter systemParameter;
    @Element(name = "channelStatistics", required = false)
    private ChannelStatistics channelStatistics;
    // Inline list, so each item is written as a sibling deviceList element directly under ddp,
    // with no wrapping element around them.
    @ElementList(entry = "deviceList", inline = true, required = false, name = "deviceList")
    private List<DeviceList> deviceList;
    // Required, so reading fails when the attribute is missing and writing fails while the field
    // is null.
    @Attribute(name = "version", required = true)
    private String version;

    /**
     * Gets the value of the systemParameter property.
     * 
     * @return
     *     possible object is
     *     {@link SystemParameter }
     *     
     */
    public SystemParameter getSystemParameter() {
        return systemParameter;
    }

    /**
     * Sets the value of the systemParameter property.
     * 
     * @param value
     *     allowed object is
     *     {@link SystemParameter }
     *     
     */
    public void setSystemParameter(SystemParameter value) {
        this.systemParameter = value;
    }

    /**
     * Gets the value of the channelStatistics property.
     * 
     * @return
     *     possible object is
     *     {@link ChannelStatistics }
     *     
     */
    public ChannelStatistics getChannelStatistics() {
        return channelStatistics;
    }

    /**
     * Sets the value of the channelStatistics property.
     * 
     * @param value
     *     allowed object is
     *     {@link ChannelStatistics }
     *     
     */
    public void setChannelStatistics(ChannelStatistics value) {
        this.channelStatistics = value;
    }

    /**
     * Gets the value of the deviceList property.
     * 
     * @return
     *     possible object is
     *     {@link List }
     *     
     */
    public List<DeviceList> getDeviceList() {
        // Creates the list on first access so callers never get null. The returned list is the
        // live field, so entries added to it are written out.
        if (deviceList == null) {
            deviceList = new ArrayList<DeviceList>();
        }
        return deviceList;
    }

    /**
     * Sets the value of the deviceList property.
     * 
     * @param value
     *     allowed object is
     *     {@link List }
     *     
     */
    public void setDeviceList(List<DeviceList> value) {
        this.deviceList = value;
    }

    /**
     * Gets the value of the version property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVersion(String value) {
        this.version = value;
    }

}
