package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * &lt;xs:complexType name="dmDDP">
 * &lt;xs:sequence>
 * &lt;xs:element name="systemParameter" type="<link to="#dmSystemParameter">dmSystemParameter</link>" minOccurs="0"/>
 * &lt;xs:element name="channelStatistics" type="<link to="#dmChannelStatistics">dmChannelStatistics</link>" minOccurs="0"/>
 * &lt;xs:element name="deviceList" type="<link to="#dmDeviceList">dmDeviceList</link>" maxOccurs="unbounded" minOccurs="0"/>
 * &lt;/xs:sequence>
 * &lt;xs:attribute name="version" type="xs:string" use="required"/>
 * &lt;/xs:complexType>
 * </pre>
 * 
 */
@Root(name = "DmDDP")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "version" }, elements = { "systemParameter", "channelStatistics", "deviceList", })
public class DmDDP {

    // Elements are written in the order systemParameter, channelStatistics, deviceList, as fixed
    // by @Order. Both single elements are optional and stay null when absent.
    @Element(name = "systemParameter", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmSystemParameter systemParameter;
    @Element(name = "channelStatistics", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmChannelStatistics channelStatistics;
    // Inline and optional: each DmDeviceList appears directly under DmDDP as a deviceList element
    // with no wrapper. With no entries in the document, the field stays null until getDeviceList
    // runs.
    @ElementList(entry = "deviceList", inline = true, name = "deviceList", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmDeviceList> deviceList;
    // Required: a missing version fails the read, and a null one fails the write.
    @Attribute(name = "version", required = true)
    private String version;

    /**
     * Gets the value of the systemParameter property.
     * 
     * @return
     *         possible object is
     *         {@link DmSystemParameter }
     * 
     */
    public DmSystemParameter getSystemParameter() {
        return systemParameter;
    }

    /**
     * Sets the value of the systemParameter property.
     * 
     * @param value
     *              allowed object is
     *              {@link DmSystemParameter }
     * 
     */
    public void setSystemParameter(DmSystemParameter value) {
        this.systemParameter = value;
    }

    /**
     * Gets the value of the channelStatistics property.
     * 
     * @return
     *         possible object is
     *         {@link DmChannelStatistics }
     * 
     */
    public DmChannelStatistics getChannelStatistics() {
        return channelStatistics;
    }

    /**
     * Sets the value of the channelStatistics property.
     * 
     * @param value
     *              allowed object is
     *              {@link DmChannelStatistics }
     * 
     */
    public void setChannelStatistics(DmChannelStatistics value) {
        this.channelStatistics = value;
    }

    public List<DmDeviceList> getDeviceList() {
        // Never returns null; an absent list is replaced by an empty one that is kept, so items
        // added through it become part of this object.
        if (deviceList == null) {
            deviceList = new ArrayList<DmDeviceList>();
        }
        return this.deviceList;
    }

    public void setDeviceList(List<DmDeviceList> deviceList) {
        // Keeps the caller's list itself rather than a copy. Passing null makes the next
        // getDeviceList call create a new empty list.
        this.deviceList = deviceList;
    }

    /**
     * Gets the value of the version property.
     * 
     * @return
     *         possible object is
     *         {@link String }
     * 
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value
     *              allowed object is
     *              {@link String }
     * 
     */
    public void setVersion(String value) {
        this.version = value;
    }

}
