/*
 * Maps a DmDataSourceDevice element wrapping a single required deviceList. It is used as the
 * device choice in DmDataSource.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "DmDataSourceDevice")
@Order(attributes = {}, elements = {"deviceList" })
public class DmDataSourceDevice {

    // Required, so a device element with no deviceList child fails to read. Unlike DmDDP, this
    // holds one DmDeviceList, not a list of them.
    @Element(name = "deviceList", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmDeviceList deviceList;


    public DmDeviceList getDeviceList() {
        return deviceList;
    }


    public void setDeviceList(DmDeviceList newDeviceList) {
        this.deviceList = newDeviceList;
    }

}
