/*
 * Maps one meter device as an XML element: nine identity and status attributes, three inline lists
 * of child entries and three optional single child elements, bound by Simple XML field
 * annotations. The list getters create and store an empty list on first access, so callers can
 * append without a null check, while the single-element getters return null when the child was
 * absent. @Order fixes the write order of attributes and child elements, placing each group in the
 * listed sequence.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.metering-vendor.example/")
@Root(name = "DmMeter")
@Order(
        elements = {

                "rfKeys",

                "histories",

                "md",

                "ed",

                "childDevice",

                "additionalFields"
        },
        attributes = {
                "storageId",
                "lastReadoutDate",
                "additionalInfo",
                "deviceType",
                "deviceId",
                "deviceKey",
                "spdeNumber",
                "serialNo",
                "meterNumber"
        })
public class DmMeter {

    // storageId, deviceType and serialNo carry no required flag and so default to required:
    // reading a DmMeter without any of them fails. The other six attributes are optional and stay
    // null when absent.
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

    // Inline lists have no wrapper; three rfKeys entries are written as three adjacent rfKeys
    // elements directly under DmMeter. The list is optional, so a meter with none reads with the
    // field null until getRfKeys is called.
    @ElementList(entry = "rfKeys", name = "rfKeys", inline = true, required = false)
    @Namespace(reference = "http://www.metering-vendor.example/")
    private List<DmKey> rfKeys;

    @ElementList(entry = "histories", name = "histories", inline = true, required = false)
    @Namespace(reference = "http://www.metering-vendor.example/")
    private List<DmHistoricValue> histories;

    @ElementList(entry = "md", name = "md", inline = true, required = false)
    @Namespace(reference = "http://www.metering-vendor.example/")
    private List<DmMeterData> md;

    // Single optional child; when absent the field and getEd stay null, unlike the list getters,
    // which never return null.
    @Element(name = "ed", required = false)
    @Namespace(reference = "http://www.metering-vendor.example/")
    private DmExchangeData ed;

    @Element(name = "childDevice", required = false)
    @Namespace(reference = "http://www.metering-vendor.example/")
    private DmChildDevice childDevice;

    @Element(name = "additionalFields", required = false)
    @Namespace(reference = "http://www.metering-vendor.example/")
    private DmAdditionalFields additionalFields;

    // The returned list is the stored field itself, so adds and removes on it change what is
    // serialized.
    public List<DmKey> getRfKeys() {
        if (this.rfKeys == null) {
            this.rfKeys = new ArrayList<DmKey>();
        }
        return this.rfKeys;
    }

    // Passing null is allowed; the next getRfKeys call replaces it with a new empty list.
    public void setRfKeys(List<DmKey> keys) {
        this.rfKeys = keys;
    }

    public List<DmHistoricValue> getHistories() {
        if (this.histories == null) {
            this.histories = new ArrayList<DmHistoricValue>();
        }
        return this.histories;
    }

    public void setHistories(List<DmHistoricValue> histories) {
        this.histories = histories;
    }

    public List<DmMeterData> getMd() {
        if (this.md == null) {
            this.md = new ArrayList<DmMeterData>();
        }
        return this.md;
    }

    public void setMd(List<DmMeterData> md) {
        this.md = md;
    }

    public DmExchangeData getEd() {
        return ed;
    }

    public void setEd(DmExchangeData value) {
        this.ed = value;
    }

    public DmChildDevice getChildDevice() {
        return childDevice;
    }

    public void setChildDevice(DmChildDevice value) {
        this.childDevice = value;
    }

    public DmAdditionalFields getAdditionalFields() {
        return additionalFields;
    }

    public void setAdditionalFields(DmAdditionalFields value) {
        this.additionalFields = value;
    }

    public Long getStorageId() {
        return storageId;
    }

    public void setStorageId(Long value) {
        this.storageId = value;
    }

    // Kept as the raw attribute text; no date parsing happens here.
    public String getLastReadoutDate() {
        return lastReadoutDate;
    }

    public void setLastReadoutDate(String value) {
        this.lastReadoutDate = value;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public void setAdditionalInfo(String value) {
        this.additionalInfo = value;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String value) {
        this.deviceType = value;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String value) {
        this.deviceId = value;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public void setDeviceKey(String value) {
        this.deviceKey = value;
    }

    public String getSpdeNumber() {
        return spdeNumber;
    }

    public void setSpdeNumber(String value) {
        this.spdeNumber = value;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String value) {
        this.serialNo = value;
    }

    public String getMeterNumber() {
        return meterNumber;
    }

    public void setMeterNumber(String value) {
        this.meterNumber = value;
    }
}
