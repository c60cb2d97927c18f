/*
 * Holds a batch of DmDevice entries as repeated device elements, together with attributes
 * describing the batch: count, dLIndex, to, from and the required dLType. count is a separate
 * attribute and is not kept in step with the list size by this class. The device getter creates
 * its list lazily, so devices can be appended directly.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmDeviceList")
@Namespace(reference = "http://www.device-vendor.example/")
@Order(
    elements = "device",
    attributes = {
        "count",
        "dLIndex",
        "to",
        "dLType",
        "from"
    }
)
public class DmDeviceList {

	// Inline, so each DmDevice appears as a device element directly inside DmDeviceList.
	@ElementList(name = "device", entry="device", inline=true, required = false)
    @Namespace(reference = "http://www.device-vendor.example/")
    private List<DmDevice> device;
	
    @Attribute(name = "count", required = false)
    private Integer count;
    
    @Attribute(name = "dLIndex", required = false)
    private Integer dLIndex;
    
    @Attribute(name = "to", required = false)
    private String to;
    
    // The attribute text is converted to DmDeviceListType on read. As the only required attribute,
    // a list without dLType cannot be read.
    @Attribute(name = "dLType", required = true)
    private DmDeviceListType dLType;
    
    @Attribute(name = "from", required = false)
    private String from;

    // Never returns null. Entries added to the returned list are the ones serialized, and
    // setDevice stores the given list itself without copying.
    public List<DmDevice> getDevice() {
        if (device == null) {
            device = new ArrayList<DmDevice>();
        }
        return this.device;
    }
    
    public void setDevice(List<DmDevice> device) {
		this.device = device;
	}

    // Returns the attribute value as read, or null; it is not computed from the device list.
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
