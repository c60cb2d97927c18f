/*
 * Binds an XML element that carries a required version attribute and three optional parts: one
 * systemParameter element, one channelStatistics element and any number of repeated deviceList
 * elements. The Simple XML framework fills the fields from the annotations and writes the child
 * elements in the order listed.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(elements = {
    "systemParameter",
    "channelStatistics",
    "deviceList"
}, attributes = {
    "version"
})
@Root(name = "DmDDP")
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmDDP {

    // This element is optional, so the field stays null when it is absent, and callers must check
    // for null. The same holds for channelStatistics.
    @Element(name = "systemParameter", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmSystemParameter systemParameter;
    @Element(name = "channelStatistics", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmChannelStatistics channelStatistics;
    // The list is inline, so each DmDeviceList appears as a sibling deviceList element with no
    // wrapping container.
    @ElementList(entry = "deviceList", inline = true, name = "deviceList", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmDeviceList> deviceList;
    // The version attribute is required: reading fails when it is missing, and writing fails while
    // it is null.
    @Attribute(required = true, name = "version")
    private String version;

    /**
     * 
     * @return
     *     The systemParameter
     */
    public DmSystemParameter getSystemParameter() {
        return systemParameter;
    }

    /**
     * 
     * @param systemParameter
     *     The systemParameter
     */
    public void setSystemParameter(DmSystemParameter systemParameter) {
        this.systemParameter = systemParameter;
    }

    /**
     * 
     * @return
     *     The channelStatistics
     */
    public DmChannelStatistics getChannelStatistics() {
        return channelStatistics;
    }

    /**
     * 
     * @param channelStatistics
     *     The channelStatistics
     */
    public void setChannelStatistics(DmChannelStatistics channelStatistics) {
        this.channelStatistics = channelStatistics;
    }

    /**
     * 
     * @return
     *     The deviceList
     */
    public List<DmDeviceList> getDeviceList() {
        // Creates and stores an empty list on first access, so the getter never returns null and
        // additions go straight into this object.
        if (deviceList == null) {
            deviceList = new ArrayList<DmDeviceList>();
        }
        return deviceList;
    }

    /**
     * 
     * @param deviceList
     *     The deviceList
     */
    public void setDeviceList(List<DmDeviceList> deviceList) {
        // Passing null is allowed; the next getDeviceList call then installs a new empty list.
        this.deviceList = deviceList;
    }

    /**
     * 
     * @return
     *     The version
     */
    public String getVersion() {
        return version;
    }

    /**
     * 
     * @param version
     *     The version
     */
    public void setVersion(String version) {
        this.version = version;
    }

}
