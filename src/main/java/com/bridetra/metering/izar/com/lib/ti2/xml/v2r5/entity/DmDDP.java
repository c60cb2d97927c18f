/*
 * Maps the DmDDP XML root: a repeated deviceInfo group of tagged values, five optional single
 * child elements and three optional string attributes, all in the shared namespace. Only
 * deviceInfo is a list, and only its getter creates an empty ArrayList on demand; every other
 * getter returns whatever Simple read, which is null for any absent element or attribute. @Order
 * fixes the write sequence: the attributes recordEnd, version and recordStart, then the children
 * from deviceInfo through anonymousDevices.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmDDP")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "recordEnd", "version", "recordStart" }, elements = { "deviceInfo", "systemParameter",
        "channelStatistics", "receptionList", "deviceList", "anonymousDevices" })
public class DmDDP {

    // Inline: each DmTaggedValues entry is a deviceInfo element directly under DmDDP, so input
    // with two such elements yields a list with two entries.
    @ElementList(entry = "deviceInfo", inline = true, name = "deviceInfo", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmTaggedValues> deviceInfo;
    @Element(name = "systemParameter", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmSystemParameter systemParameter;
    @Element(name = "channelStatistics", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmChannelStatistics channelStatistics;
    @Element(name = "receptionList", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmReceptionList receptionList;
    @Element(name = "deviceList", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmDeviceList deviceList;
    @Element(name = "anonymousDevices", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmAnonymousList anonymousDevices;
    // recordEnd and recordStart are stored as raw strings; nothing here parses them or checks that
    // the start comes before the end.
    @Attribute(name = "recordEnd", required = false)
    private String recordEnd;
    @Attribute(name = "version", required = false)
    private String version;
    @Attribute(name = "recordStart", required = false)
    private String recordStart;

    // Creates and keeps an empty list on the first call with a null field, so callers may add
    // entries to the returned list and those additions are written out.
    public List<DmTaggedValues> getDeviceInfo() {
        if (deviceInfo == null) {
            deviceInfo = new ArrayList<DmTaggedValues>();
        }
        return deviceInfo;
    }

    public void setDeviceInfo(List<DmTaggedValues> value) {
        this.deviceInfo = value;
    }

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

    public DmReceptionList getReceptionList() {
        return receptionList;
    }

    public void setReceptionList(DmReceptionList value) {
        this.receptionList = value;
    }

    // Returns null when the input had no deviceList element; the single-element fields get no
    // default value.
    public DmDeviceList getDeviceList() {
        return deviceList;
    }

    public void setDeviceList(DmDeviceList value) {
        this.deviceList = value;
    }

    public DmAnonymousList getAnonymousDevices() {
        return anonymousDevices;
    }

    public void setAnonymousDevices(DmAnonymousList value) {
        this.anonymousDevices = value;
    }

    public String getRecordEnd() {
        return recordEnd;
    }

    public void setRecordEnd(String value) {
        this.recordEnd = value;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String value) {
        this.version = value;
    }

    public String getRecordStart() {
        return recordStart;
    }

    public void setRecordStart(String value) {
        this.recordStart = value;
    }

}
