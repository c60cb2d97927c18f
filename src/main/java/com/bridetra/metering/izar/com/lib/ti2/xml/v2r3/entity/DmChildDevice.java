package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Namespace(
    reference = "http://www.bridetra-metering.com/"
)
@Order(
    elements = {"histories", "md", "ed", "mateData"},
    attributes = {"storageId", "lastReadoutDate", "additionalInfo", "deviceType", "deviceId", "deviceKey", "serialNo"}
)
@Root(
    name = "DmChildDevice"
)
public class DmChildDevice
{

    // Inline list: each DmHistoricValue is written as its own "histories" element directly under
    // DmChildDevice, with no wrapping list element. It is optional, so a device with no history
    // entries still reads without error.
    @ElementList(
        inline = true,
        name = "histories",
        entry = "histories",
        required = false
    )
    @Namespace(
        reference = "http://www.bridetra-metering.com/"
    )
    private List<DmHistoricValue> histories;

    // Optional single element; when it is null nothing is written for it.
    @Element(
        name = "md",
        required = false
    )
    @Namespace(
        reference = "http://www.bridetra-metering.com/"
    )
    private DmMeterData md;

    @Element(
        name = "ed",
        required = false
    )
    @Namespace(
        reference = "http://www.bridetra-metering.com/"
    )
    private DmExchangeData ed;

    // Inline list of plain strings. Each entry becomes a separate "mateData" element whose text is
    // the string.
    @ElementList(
        inline = true,
        name = "mateData",
        entry = "mateData",
        required = false
    )
    @Namespace(
        reference = "http://www.bridetra-metering.com/"
    )
    private List<String> mateData;

    // The attributes carry no @Namespace, so they are written unqualified. All of them are
    // optional and stay null when absent from the input. storageId must parse as a long.
    @Attribute(
        name = "storageId",
        required = false
    )
    private Long storageId;

    // Kept as a raw string, so no date format is enforced here.
    @Attribute(
        name = "lastReadoutDate",
        required = false
    )
    private String lastReadoutDate;

    @Attribute(
        name = "additionalInfo",
        required = false
    )
    private String additionalInfo;

    @Attribute(
        name = "deviceType",
        required = false
    )
    private String deviceType;

    @Attribute(
        name = "deviceId",
        required = false
    )
    private String deviceId;

    @Attribute(
        name = "deviceKey",
        required = false
    )
    private String deviceKey;

    @Attribute(
        name = "serialNo",
        required = false
    )
    private String serialNo;

    
    /**
     *     Gets the value of the histories property.
     * 
     * <p>
     *     This accessor method returns a reference to the live list,
     *     not a snapshot. Therefore any modification you make to the
     *     returned list will be present inside this object.
     * 
     * <p>
     *     For example, to add a new item, do as follows:
     *     <PRE>
     *         getHistories().add(newItem);
     *     </PRE>
     * 
     * @return list of <code>DmHistoricValue</code>
     */
    public List<DmHistoricValue> getHistories() {
        // Creates the list on first access, so callers never get null and can add entries
        // directly. This also holds after setHistories(null).
        if (histories == null) {
            histories = new ArrayList<DmHistoricValue>();
        }
        return histories;
    }

    /**
     * Sets the given list to the <code>Histories</code> object.
     * 
     * @param value list of <code>DmHistoricValue</code>
     */
    public void setHistories(
        List<DmHistoricValue> value) {
        // Stores the caller's list itself, not a copy, so later changes the caller makes to it
        // show up here. Passing null clears it until the next getHistories call creates an empty
        // list.
        this.histories = value;
    }

    /**
     * Gets the value of the md property.
     * 
     * @return possible object is <code>DmMeterData</code>
     */
    public DmMeterData getMd() {
        return md;
    }

    /**
     * Sets the given value to the <code>Md</code> object.
     * 
     * @param value DmMeterData object to be set
     */
    public void setMd(
        DmMeterData value) {
        this.md = value;
    }

    /**
     * Gets the value of the ed property.
     * 
     * @return possible object is <code>DmExchangeData</code>
     */
    public DmExchangeData getEd() {
        return ed;
    }

    /**
     * Sets the given value to the <code>Ed</code> object.
     * 
     * @param value DmExchangeData object to be set
     */
    public void setEd(
        DmExchangeData value) {
        this.ed = value;
    }

    /**
     *     Gets the value of the mateData property.
     * 
     * <p>
     *     This accessor method returns a reference to the live list,
     *     not a snapshot. Therefore any modification you make to the
     *     returned list will be present inside this object.
     * 
     * <p>
     *     For example, to add a new item, do as follows:
     *     <PRE>
     *         getMateData().add(newItem);
     *     </PRE>
     * 
     * @return list of <code>String</code>
     */
    public List<String> getMateData() {
        // Same lazy creation as getHistories, so getMateData never returns null.
        if (mateData == null) {
            mateData = new ArrayList<String>();
        }
        return mateData;
    }

    /**
     * Sets the given list to the <code>MateData</code> object.
     * 
     * @param value list of <code>String</code>
     */
    public void setMateData(
        List<String> value) {
        // Keeps the given list by reference; null is replaced by an empty list on the next
        // getMateData call.
        this.mateData = value;
    }

    /**
     * Gets the value of the storageId property.
     * 
     * @return possible object is <code>Long</code>
     */
    public Long getStorageId() {
        return storageId;
    }

    /**
     * Sets the given value to the <code>StorageId</code> object.
     * 
     * @param value long object to be set
     */
    public void setStorageId(
        Long value) {
        this.storageId = value;
    }

    /**
     * Gets the value of the lastReadoutDate property.
     * 
     * @return possible object is <code>String</code>
     */
    public String getLastReadoutDate() {
        return lastReadoutDate;
    }

    /**
     * Sets the given value to the <code>LastReadoutDate</code> object.
     * 
     * @param value String object to be set
     */
    public void setLastReadoutDate(
        String value) {
        this.lastReadoutDate = value;
    }

    /**
     * Gets the value of the additionalInfo property.
     * 
     * @return possible object is <code>String</code>
     */
    public String getAdditionalInfo() {
        return additionalInfo;
    }

    /**
     * Sets the given value to the <code>AdditionalInfo</code> object.
     * 
     * @param value String object to be set
     */
    public void setAdditionalInfo(
        String value) {
        this.additionalInfo = value;
    }

    /**
     * Gets the value of the deviceType property.
     * 
     * @return possible object is <code>String</code>
     */
    public String getDeviceType() {
        return deviceType;
    }

    /**
     * Sets the given value to the <code>DeviceType</code> object.
     * 
     * @param value String object to be set
     */
    public void setDeviceType(
        String value) {
        this.deviceType = value;
    }

    /**
     * Gets the value of the deviceId property.
     * 
     * @return possible object is <code>String</code>
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Sets the given value to the <code>DeviceId</code> object.
     * 
     * @param value String object to be set
     */
    public void setDeviceId(
        String value) {
        this.deviceId = value;
    }

    /**
     * Gets the value of the deviceKey property.
     * 
     * @return possible object is <code>String</code>
     */
    public String getDeviceKey() {
        return deviceKey;
    }

    /**
     * Sets the given value to the <code>DeviceKey</code> object.
     * 
     * @param value String object to be set
     */
    public void setDeviceKey(
        String value) {
        this.deviceKey = value;
    }

    /**
     * Gets the value of the serialNo property.
     * 
     * @return possible object is <code>String</code>
     */
    public String getSerialNo() {
        return serialNo;
    }

    /**
     * Sets the given value to the <code>SerialNo</code> object.
     * 
     * @param value String object to be set
     */
    public void setSerialNo(
        String value) {
        this.serialNo = value;
    }

}
