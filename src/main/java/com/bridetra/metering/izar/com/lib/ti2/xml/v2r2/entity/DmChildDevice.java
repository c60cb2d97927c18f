package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmChildDevice")
@Order(elements = {"histories", "md", "ed"}, attributes = {"storageId", "lastReadoutDate", "additionalInfo", "deviceType", "deviceId", "deviceKey", "serialNo"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmChildDevice {

    @Element(name = "ed", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmExchangeData ed;
    // Inline list: each entry is written as a sibling histories element directly under
    // DmChildDevice, with no wrapping element. When the document has none, the field stays null
    // until getHistories is called.
    @ElementList(name = "histories", required = false, inline = true, entry = "histories")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmHistoricValue> histories;
    @Attribute(name = "additionalInfo", required = false)
    private String additionalInfo;
    @Attribute(name = "deviceId", required = false)
    private String deviceId;
    @Attribute(name = "deviceKey", required = false)
    private String deviceKey;
    @Attribute(name = "deviceType", required = false)
    private String deviceType;
    @Element(name = "md", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmMeterData md;
    // Kept as the raw attribute text. This class does no date parsing or format checking.
    @Attribute(name = "lastReadoutDate", required = false)
    private String lastReadoutDate;
    @Attribute(name = "serialNo", required = false)
    private String serialNo;
    // A Long so that an absent attribute reads as null rather than 0. A non-numeric value makes
    // the read fail.
    @Attribute(name = "storageId", required = false)
    private Long storageId;

    /**
     * Gets the value of the histories property.
     *
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     *
     * For example, to add a new item, do as follows:
     * <pre>
     *    getHistories().add(newItem);
     * </pre>
     *
     *
     * Objects of the following type(s) are allowed in the list
     * {@link com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity.DmHistoricValue }
     */
    public List<DmHistoricValue> getHistories() {
        // Lazy creation means the getter never returns null, even after setHistories(null). A null
        // or empty list writes no histories elements.
        if (histories == null) {
            histories = new ArrayList<DmHistoricValue>();
        }
        return this.histories;
    }

    // Stores the given list itself, so later changes by the caller show through. Null is allowed
    // and is replaced by an empty list on the next getHistories call.
    public void setHistories(List<DmHistoricValue> value) {
        this.histories = value;
    }

    /**
     * Gets the value of the md property.
     *
     * @return possible object is
     * {@link com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity.DmMeterData }
     */
    public DmMeterData getMd() {
        return md;
    }

    /**
     * Sets the value of the md property.
     *
     * @param value allowed object is {@link DmMeterData }
     */
    public void setMd(DmMeterData value) {
        this.md = value;
    }

    /**
     * Gets the value of the ed property.
     *
     * @return possible object is
     * {@link com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity.DmExchangeData }
     */
    public DmExchangeData getEd() {
        return ed;
    }

    /**
     * Sets the value of the ed property.
     *
     * @param value allowed object is {@link DmExchangeData }
     */
    public void setEd(DmExchangeData value) {
        this.ed = value;
    }

    /**
     * Gets the value of the storageId property.
     *
     * @return possible object is {@link Long }
     */
    public Long getStorageId() {
        return storageId;
    }

    /**
     * Sets the value of the storageId property.
     *
     * @param value allowed object is {@link Long }
     */
    public void setStorageId(Long value) {
        this.storageId = value;
    }

    /**
     * Gets the value of the lastReadoutDate property.
     *
     * @return possible object is {@link String }
     */
    public String getLastReadoutDate() {
        return lastReadoutDate;
    }

    /**
     * Sets the value of the lastReadoutDate property.
     *
     * @param value allowed object is {@link String }
     */
    public void setLastReadoutDate(String value) {
        this.lastReadoutDate = value;
    }

    /**
     * Gets the value of the additionalInfo property.
     *
     * @return possible object is {@link String }
     */
    public String getAdditionalInfo() {
        return additionalInfo;
    }

    /**
     * Sets the value of the additionalInfo property.
     *
     * @param value allowed object is {@link String }
     */
    public void setAdditionalInfo(String value) {
        this.additionalInfo = value;
    }

    /**
     * Gets the value of the deviceType property.
     *
     * @return possible object is {@link String }
     */
    public String getDeviceType() {
        return deviceType;
    }

    /**
     * Sets the value of the deviceType property.
     *
     * @param value allowed object is {@link String }
     */
    public void setDeviceType(String value) {
        this.deviceType = value;
    }

    /**
     * Gets the value of the deviceId property.
     *
     * @return possible object is {@link String }
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Sets the value of the deviceId property.
     *
     * @param value allowed object is {@link String }
     */
    public void setDeviceId(String value) {
        this.deviceId = value;
    }

    /**
     * Gets the value of the deviceKey property.
     *
     * @return possible object is {@link String }
     */
    public String getDeviceKey() {
        return deviceKey;
    }

    /**
     * Sets the value of the deviceKey property.
     *
     * @param value allowed object is {@link String }
     */
    public void setDeviceKey(String value) {
        this.deviceKey = value;
    }

    /**
     * Gets the value of the serialNo property.
     *
     * @return possible object is {@link String }
     */
    public String getSerialNo() {
        return serialNo;
    }

    /**
     * Sets the value of the serialNo property.
     *
     * @param value allowed object is {@link String }
     */
    public void setSerialNo(String value) {
        this.serialNo = value;
    }

}
