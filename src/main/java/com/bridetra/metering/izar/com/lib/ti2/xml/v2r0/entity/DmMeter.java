/*
 * Maps one meter record to and from XML with the Simple XML framework. Identifying values travel
 * as attributes of the DmMeter element, while the radio keys and an optional child device travel
 * as nested elements in the same namespace. The @Order annotation fixes the sequence in which
 * attributes and elements are written, whatever order the fields are declared in. Only storageId,
 * deviceType and serialNo are required attributes, so reading XML that lacks any of them fails,
 * while every other member may stay null.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmMeter")
@Namespace(reference = "http://www.vendor.example/")
@Order(attributes = {"storageId", "lastReadoutDate", "additionalInfo", "deviceType", "deviceId", "deviceKey",
        "spdeNumber", "serialNo", "meterNumber"},
        elements = {"rfKeys", "childDevice"})
public class DmMeter {

    // Inline list: each key is written as its own rfKeys element directly under DmMeter with no
    // wrapper element, and when none appear in the input the field stays null.
    @ElementList(entry = "rfKeys", required = false, inline = true, name = "rfKeys")
    @Namespace(reference = "http://www.vendor.example/")
    private List<DmKey> rfKeys;
    @Element(name = "childDevice", required = false)
    @Namespace(reference = "http://www.vendor.example/")
    private DmChildDevice childDevice;
    // Boxed Long, so an unset value is null rather than zero; the attribute is required, so input
    // without it is rejected.
    @Attribute(name = "storageId")
    private Long storageId;
    @Attribute(name = "lastReadoutDate", required = false)
    private String lastReadoutDate;
    @Attribute(name = "additionalInfo", required = false)
    private String additionalInfo;
    @Attribute(name = "deviceType")
    private String deviceType;
    @Attribute(name = "deviceId", required = false)
    private String deviceId;
    @Attribute(name = "deviceKey", required = false)
    private String deviceKey;
    @Attribute(name = "spdeNumber", required = false)
    private String spdeNumber;
    @Attribute(name = "serialNo")
    private String serialNo;
    @Attribute(name = "meterNumber", required = false)
    private String meterNumber;


    // Creates and stores an empty list on first access when none was read or set, so callers can
    // add keys to the returned live list; after setRfKeys(null), the next call creates a fresh
    // empty list again.
    public List<DmKey> getRfKeys() {
        if (rfKeys == null) {
            this.rfKeys = new ArrayList<>();
        }
        return rfKeys;
    }

    public void setRfKeys(List<DmKey> rfKeys) {
        this.rfKeys = rfKeys;
    }

    public DmChildDevice getChildDevice() {
        return this.childDevice;
    }

    public void setChildDevice(DmChildDevice childDevice) {
        this.childDevice = childDevice;
    }

    public Long getStorageId() {
        return storageId;
    }

    public void setStorageId(Long storageId) {
        this.storageId = storageId;
    }

    public String getLastReadoutDate() {
        return lastReadoutDate;
    }

    public void setLastReadoutDate(String lastReadoutDate) {
        this.lastReadoutDate = lastReadoutDate;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public String getSpdeNumber() {
        return spdeNumber;
    }

    public void setSpdeNumber(String spdeNumber) {
        this.spdeNumber = spdeNumber;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getMeterNumber() {
        return meterNumber;
    }

    public void setMeterNumber(String meterNumber) {
        this.meterNumber = meterNumber;
    }

}
