/*
 * Binds a DmDeviceTypeList element as an optional, inline run of deviceType children. The getter
 * creates the list on demand so callers can add types without checking for null.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmDeviceTypeList")
@Order(elements = "deviceType")
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmDeviceTypeList {

    @ElementList(entry = "deviceType", inline = true, required = false, name = "deviceType")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmDeviceType> deviceType;

    /**
     * Creates and stores an empty list when the field is null and returns that live list, so
     * additions through it change this object.
     */
    public List<DmDeviceType> getDeviceType() {
        if (deviceType == null) {
            deviceType = new ArrayList<DmDeviceType>();
        }
        return this.deviceType;
    }

    public void setDeviceType(List<DmDeviceType> value) {
        this.deviceType = value;
    }
}
