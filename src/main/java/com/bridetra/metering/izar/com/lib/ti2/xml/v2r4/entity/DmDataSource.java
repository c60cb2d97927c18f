/*
 * Maps a DmDataSource element: a required integer id, then optional all, device and deviceType
 * children and a description. Each of the three selector children is optional, and nothing here
 * requires exactly one of them, so a reader has to check which are non-null.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "DmDataSource")
@Order(attributes = {}, elements = {"id","all","device","deviceType","description" })
public class DmDataSource {

    @Element(name = "id", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer id;

    // Selects all devices, optionally with an alarming flag. It is null when the element is
    // absent.
    @Element(name = "all", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmDataSourceAll all;

    // Selects devices through a DmDeviceList, and DmDataSourceDevice requires that list whenever
    // this element is present.
    @Element(name = "device", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmDataSourceDevice device;

    // Selects by a device type list, again with an optional alarming flag.
    @Element(name = "deviceType", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmDataSourceDeviceType deviceType;

    @Element(name = "description", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String description;


    public Integer getId() {
        return id;
    }


    public void setId(Integer newId) {
        this.id = newId;
    }


    public DmDataSourceAll getAll() {
        return all;
    }


    public void setAll(DmDataSourceAll newAll) {
        this.all = newAll;
    }


    public DmDataSourceDevice getDevice() {
        return device;
    }


    public void setDevice(DmDataSourceDevice newDevice) {
        this.device = newDevice;
    }


    public DmDataSourceDeviceType getDeviceType() {
        return deviceType;
    }


    public void setDeviceType(DmDataSourceDeviceType newDeviceType) {
        this.deviceType = newDeviceType;
    }


    public String getDescription() {
        return description;
    }


    public void setDescription(String newDescription) {
        this.description = newDescription;
    }

}
