/*
 * Maps the DmDeviceList XML element to a Java object through Simple XML annotations. The element
 * wraps one required device child, with a required dLType attribute and four optional attributes:
 * from, to, dLIndex and count.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Attributes are written in the listed order, count first and from last, not in the order the
 * fields are declared below.
 */
@Root(name = "DmDeviceList")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "device" }, attributes = { "count", "dLIndex", "to", "dLType", "from" })
public class DmDeviceList {

    @Attribute(name = "dLType", required = true)
    private DmDeviceListType dLType;

    @Attribute(name = "from", required = false)
    private String from;

    @Attribute(name = "to", required = false)
    private String to;

    // dLIndex and count are Integer, so they stay null when absent rather than defaulting to zero.
    @Attribute(name = "dLIndex", required = false)
    private Integer dLIndex;

    @Attribute(name = "count", required = false)
    private Integer count;

    // Only a single device is mapped, as one @Element rather than a list. It is required, so
    // reading fails without it.
    @Element(name = "device", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmDevice device;

    public DmDevice getDevice() {
        return device;
    }

    public void setDevice(DmDevice device) {
        this.device = device;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer getDLIndex() {
        return dLIndex;
    }

    public void setDLIndex(Integer dLIndex) {
        this.dLIndex = dLIndex;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public DmDeviceListType getDLType() {
        return dLType;
    }

    public void setDLType(DmDeviceListType dLType) {
        this.dLType = dLType;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }
    
}
