/*
 * Maps a DmDataSourceDeviceType element: a required device type list followed by an optional
 * alarming flag. It is used as the deviceType choice in DmDataSource.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "DmDataSourceDeviceType")
@Order(attributes = {}, elements = {"deviceTypeList","alarming" })
public class DmDataSourceDeviceType {

    // Required on read, so the element cannot appear without its deviceTypeList.
    @Element(name = "deviceTypeList", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmDeviceTypeList deviceTypeList;

    @Element(name = "alarming", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean alarming;


    public DmDeviceTypeList getDeviceTypeList() {
        return deviceTypeList;
    }


    public void setDeviceTypeList(DmDeviceTypeList newDeviceTypeList) {
        this.deviceTypeList = newDeviceTypeList;
    }


    // Returns null when alarming was not given, so callers should not unbox it directly.
    public Boolean getAlarming() {
        return alarming;
    }


    public void setAlarming(Boolean newAlarming) {
        this.alarming = newAlarming;
    }

}
