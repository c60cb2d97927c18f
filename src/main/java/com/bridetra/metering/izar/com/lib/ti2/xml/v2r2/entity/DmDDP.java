/*
 * Binds a document with optional system parameters and channel statistics, any number of device
 * list entries and a required version attribute. Children are written in the order
 * systemParameter, channelStatistics, deviceList. The single elements stay null when absent, while
 * getDeviceList always returns a list.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmDDP")
@Order(
    elements = {"systemParameter",
                "channelStatistics",
                "deviceList"},
    attributes = {"version"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmDDP {
                 
    // Both systemParameter and channelStatistics are optional and can be null after a read, so
    // check them before use.
    @Element(name = "systemParameter", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")                 
    private DmSystemParameter systemParameter;
    @Element(name = "channelStatistics", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")                 
    private DmChannelStatistics channelStatistics;
    // As an inline list, each DmDeviceList is written as its own deviceList element under the
    // root, so an empty list writes nothing.
    @ElementList(entry = "deviceList", inline = true, name = "deviceList", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")                 
    private List<DmDeviceList> deviceList;
    @Attribute(name = "version", required = true)
    private String version;
    
    
    public DmSystemParameter getSystemParameter() {
        return systemParameter;
    }
    
    public void setSystemParameter(DmSystemParameter value) {
        this.systemParameter = value;
    }
    
    public DmChannelStatistics getChannelStatistics() {
        return channelStatistics;
    }
    
    public void setChannelStatistics(DmChannelStatistics value) {
        this.channelStatistics = value;
    }
    
    // The list is created on first access rather than at construction, so the field stays null
    // until a read, the setter or this getter fills it.
    public List<DmDeviceList> getDeviceList() {
        if (deviceList == null) {
            deviceList = new ArrayList<DmDeviceList>();
        }
        
        return deviceList;
    }
    
    public void setDeviceList(List<DmDeviceList> value) {
        this.deviceList = value;
    }
    
    public String getVersion() {
        return version;
    }
    
    public void setVersion(String value) {
        this.version = value;
    }
    
}
