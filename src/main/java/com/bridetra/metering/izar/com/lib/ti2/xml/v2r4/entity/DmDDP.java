/*
 * Maps a DmDDP element: a required version attribute, optional systemParameter and
 * channelStatistics children, and any number of inline deviceList entries. On write the children
 * follow the order systemParameter, channelStatistics, deviceList. The two single children stay
 * null when absent, while getDeviceList returns an empty list instead of null.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "DmDDP")
@Order(attributes = {"version" }, elements = {"systemParameter","channelStatistics","deviceList" })
public class DmDDP {

    // The only attribute. It is required, so reading fails without it.
    @Attribute(name = "version", required = true)
    private String version;

    @Element(name = "systemParameter", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmSystemParameter systemParameter;

    @Element(name = "channelStatistics", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmChannelStatistics channelStatistics;

    // Each DmDeviceList is written as its own deviceList element directly inside DmDDP, and zero
    // entries are allowed.
    @ElementList(entry = "deviceList", inline = true, required = false, name = "deviceList")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmDeviceList> deviceList;


    public DmSystemParameter getSystemParameter() {
        return systemParameter;
    }


    public void setSystemParameter(DmSystemParameter newSystemParameter) {
        this.systemParameter = newSystemParameter;
    }


    public DmChannelStatistics getChannelStatistics() {
        return channelStatistics;
    }


    public void setChannelStatistics(DmChannelStatistics newChannelStatistics) {
        this.channelStatistics = newChannelStatistics;
    }


    // Creates the list lazily so callers can append to it. Later calls return the same list
    // object, which is what gets serialized.
    public List<DmDeviceList> getDeviceList() {
        if (deviceList == null) {
            deviceList = new ArrayList<DmDeviceList>();
        }
        return deviceList;
    }


    public void setDeviceList(List<DmDeviceList> newDeviceList) {
        this.deviceList = newDeviceList;
    }


    public String getVersion() {
        return version;
    }


    public void setVersion(String newVersion) {
        this.version = newVersion;
    }

}
