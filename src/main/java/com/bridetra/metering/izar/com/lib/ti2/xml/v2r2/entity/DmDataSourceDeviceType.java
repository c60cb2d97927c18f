package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmDataSourceDeviceType")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"deviceTypeList", "alarmMask"}, attributes = {})

public class DmDataSourceDeviceType {

    @Element(required = true, name = "deviceTypeList")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmDeviceTypeList deviceTypeList;
    // Optional raw text. When null, it is omitted on write, and nothing here parses or checks it.
    @Element(required = false, name = "alarmMask")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String alarmMask;

    /**
     * List of device types
     *
     * @return
     * possible object is
     * {@link DmDeviceTypeList }
     */
    public DmDeviceTypeList getDeviceTypeList() {
        return deviceTypeList;
    }

    /**
     * Sets the value of the deviceTypeList property.
     *
     * @param value allowed object is
     *              {@link DmDeviceTypeList }
     */
    public void setDeviceTypeList(DmDeviceTypeList value) {
        deviceTypeList = value;
    }

    /**
     * Options alarm bits
     *
     * @return
     * possible object is
     * {@link String }
     */
    public String getAlarmMask() {
        return alarmMask;
    }

    /**
     * Sets the value of the alarmMask property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setAlarmMask(String value) {
        alarmMask = value;
    }

}
