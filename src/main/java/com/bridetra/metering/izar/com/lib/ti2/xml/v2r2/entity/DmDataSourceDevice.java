package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Wraps a single required deviceList. Reading fails if it is missing, and writing fails if it is
 * null.
 */
@Root(name = "DmDataSourceDevice")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = "deviceList", attributes = {})

public class DmDataSourceDevice {

    @Element(required = true, name = "deviceList")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmDeviceList deviceList;

    /**
     * List of devices
     *
     * @return
     * possible object is
     * {@link DmDeviceList }
     */
    public DmDeviceList getDeviceList() {
        return deviceList;
    }

    /**
     * Sets the value of the deviceList property.
     *
     * @param value allowed object is
     *              {@link DmDeviceList }
     */
    public void setDeviceList(DmDeviceList value) {
        deviceList = value;
    }


}
