/*
 * Binds a DmDeviceList element: an optional, inline sequence of device children plus five
 * attributes, of which only dLType is required. getDevice creates the list on first use so callers
 * can append devices directly. The attribute order in @Order fixes how they are written.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmDeviceList")
@Order(elements = "device", attributes = {"count", "dLIndex", "to", "dLType", "from"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmDeviceList {

    // Inline and optional: devices appear as repeated device elements with no wrapper, and a list
    // with no devices is allowed.
    @ElementList(entry = "device", inline = true, required = false, name = "device")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmDevice> device;
    // The count attribute is stored on its own; nothing here ties it to the size of the device
    // list, so callers keep the two in step.
    @Attribute(name = "count", required = false)
    private Integer count;
    @Attribute(name = "dLIndex", required = false)
    private Integer dLIndex;
    @Attribute(name = "to", required = false)
    private String to;
    // The only required attribute, so a DmDeviceList without dLType cannot be read.
    @Attribute(name = "dLType", required = true)
    private DmDeviceListType dLType;
    @Attribute(name = "from", required = false)
    private String from;

    // Creates and stores an empty list when the field is null, so callers always get the live list
    // and never null.
    public List<DmDevice> getDevice() {
        if (device == null) {
            device = new ArrayList<DmDevice>();
        }
        return this.device;
    }

    public void setDevice(List<DmDevice> value) {
        this.device = value;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer value) {
        this.count = value;
    }

    public Integer getDLIndex() {
        return dLIndex;
    }

    public void setDLIndex(Integer value) {
        this.dLIndex = value;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String value) {
        this.to = value;
    }

    public DmDeviceListType getDLType() {
        return dLType;
    }

    public void setDLType(DmDeviceListType value) {
        this.dLType = value;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String value) {
        this.from = value;
    }

}
