/*
 * Maps one device taking part in a replacement for the Simple XML framework; DmExchangeData uses
 * it for both the unmounted and the mounted side. deviceId and serialNo are required attributes.
 * storageId, deviceType and the md and childDevice elements may be absent, and then they stay
 * null. The setters store values as given, with no checks.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Java class for DmExchangeDevice complex type.
 */
@Root(name = "DmExchangeDevice")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "storageId", "deviceType", "deviceId", "serialNo" }, elements = { "md", "childDevice" })
public class DmExchangeDevice {

    @Element(name = "md", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmMeterData md;
    @Element(name = "childDevice", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmChildDevice childDevice;
    // Boxed Long, so an absent attribute reads as null; unboxing it to a long without a check
    // throws NullPointerException.
    @Attribute(name = "storageId", required = false)
    private Long storageId;
    @Attribute(name = "deviceType", required = false)
    private String deviceType;
    // Required, so an element that lacks deviceId or serialNo fails to read instead of producing a
    // partial object with those fields null.
    @Attribute(name = "deviceId", required = true)
    private String deviceId;
    @Attribute(name = "serialNo", required = true)
    private String serialNo;

    public DmMeterData getMd() {
        return this.md;
    }

    public void setMd(DmMeterData value) {
        this.md = value;
    }

    public DmChildDevice getChildDevice() {
        return this.childDevice;
    }

    public void setChildDevice(DmChildDevice value) {
        this.childDevice = value;
    }

    public Long getStorageId() {
        return this.storageId;
    }

    public void setStorageId(Long value) {
        this.storageId = value;
    }

    public String getDeviceType() {
        return this.deviceType;
    }

    public void setDeviceType(String value) {
        this.deviceType = value;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(String value) {
        this.deviceId = value;
    }

    public String getSerialNo() {
        return this.serialNo;
    }

    public void setSerialNo(String value) {
        this.serialNo = value;
    }

}
