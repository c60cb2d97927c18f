package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmChildDevice")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {}, attributes = { "storageId", "lastReadoutDate", "additionalInfo", "deviceId", "serialNo", "action" })
public class DmChildDevice {

    @Attribute(name = "storageId", required = false)
    private Long storageId;

    @Attribute(name = "lastReadoutDate", required = false)
    private String lastReadoutDate;

    @Attribute(name = "additionalInfo", required = false)
    private String additionalInfo;

    // deviceId and serialNo are the only required attributes, and reading fails if either is
    // missing. The other four may be absent and then stay null.
    @Attribute(name = "deviceId", required = true)
    private String deviceId;

    @Attribute(name = "serialNo", required = true)
    private String serialNo;

    // The attribute text must match a DmMeterAction constant name for the value to be read.
    @Attribute(name = "action", required = false)
    private DmMeterAction action;

    /**
     * @return the storageId
     */
    public Long getStorageId() {
        return storageId;
    }

    /**
     * @param value the storageId to set
     */
    public void setStorageId(Long value) {
        storageId = value;
    }

    /**
     * @return the lastReadoutDate
     */
    public String getLastReadoutDate() {
        return lastReadoutDate;
    }

    /**
     * @param value the lastReadoutDate to set
     */
    public void setLastReadoutDate(String value) {
        lastReadoutDate = value;
    }

    /**
     * @return the additionalInfo
     */
    public String getAdditionalInfo() {
        return additionalInfo;
    }

    /**
     * @param value the additionalInfo to set
     */
    public void setAdditionalInfo(String value) {
        additionalInfo = value;
    }

    /**
     * @return the deviceId
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * @param value the deviceId to set
     */
    public void setDeviceId(String value) {
        deviceId = value;
    }

    /**
     * @return the serialNo
     */
    public String getSerialNo() {
        return serialNo;
    }

    /**
     * @param value the serialNo to set
     */
    public void setSerialNo(String value) {
        serialNo = value;
    }

    /**
     * @return the action
     */
    public DmMeterAction getAction() {
        return action;
    }

    /**
     * @param value the action to set
     */
    public void setAction(DmMeterAction value) {
        action = value;
    }

}
