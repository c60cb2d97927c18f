package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmDevice")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"moduleInfo", "sourceInfo"}, attributes = {"logIntervall", "snrMin", "bidirectional", "rssiMax", "snrMax",
        "rssiMin", "lastRecTime", "snrAvg", "customizedName", "alarmMask", "customizedLocation", "rssiAvg", "deviceId",
        "customizedNumber", "lastRecModule", "totalRecCnt", "linkDeviceId", "fixed", "pos", "uploadRecCnt"})

public class DmDevice {

    // Both child elements are optional and stay null when absent.
    @Element(required = false, name = "moduleInfo")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmModuleInfo moduleInfo;

    @Element(required = false, name = "sourceInfo")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmSourceInfo sourceInfo;

    // Attributes have no @Namespace, so they are written unprefixed while the element itself is in
    // the namespace above. The attribute name keeps the spelling logIntervall, and changing it
    // changes what is read and written.
    @Attribute(required = false, name = "logIntervall")
    private Integer logIntervall;

    // The signal values are boxed Integers. Any attribute left out reads as null, so unboxing
    // without a check throws a NullPointerException.
    @Attribute(required = false, name = "snrMin")
    private Integer snrMin;

    @Attribute(required = false, name = "bidirectional")
    private Boolean bidirectional;

    @Attribute(required = false, name = "rssiMax")
    private Integer rssiMax;

    @Attribute(required = false, name = "snrMax")
    private Integer snrMax;
    @Attribute(required = false, name = "rssiMin")
    private Integer rssiMin;
    // Kept as the attribute text. No date parsing happens here, so any format is accepted as is.
    @Attribute(required = false, name = "lastRecTime")
    private String lastRecTime;
    @Attribute(required = false, name = "snrAvg")
    private Integer snrAvg;
    @Attribute(required = false, name = "customizedName")
    private String customizedName;
    // Raw text, as in DmDataSourceAll; not parsed or validated here.
    @Attribute(required = false, name = "alarmMask")
    private String alarmMask;
    @Attribute(required = false, name = "customizedLocation")
    private String customizedLocation;
    @Attribute(required = false, name = "rssiAvg")
    private Integer rssiAvg;
    // The only required attribute: reading fails if deviceId is missing, and writing fails if it
    // is null. Because it is a String, leading zeros in the value are kept.
    @Attribute(required = true, name = "deviceId")
    private String deviceId;
    @Attribute(required = false, name = "customizedNumber")
    private String customizedNumber;
    // A Long rather than an Integer, so values above 2147483647 still fit.
    @Attribute(required = false, name = "lastRecModule")
    private Long lastRecModule;
    // A value above 2147483647 fails to parse here rather than overflowing.
    @Attribute(required = false, name = "totalRecCnt")
    private Integer totalRecCnt;
    // A String like deviceId; nothing here checks that it names a device present in the same
    // document.
    @Attribute(required = false, name = "linkDeviceId")
    private String linkDeviceId;
    // Null when the attribute is absent, which is distinct from false.
    @Attribute(required = false, name = "fixed")
    private Boolean fixed;
    @Attribute(required = false, name = "pos")
    private Integer pos;
    @Attribute(required = false, name = "uploadRecCnt")
    private Integer uploadRecCnt;

    /**
     * Extra device infos
     *
     * @return
     * possible object is
     * {@link DmModuleInfo }
     */
    public DmModuleInfo getModuleInfo() {
        return moduleInfo;
    }

    /**
     * Sets the value of the moduleInfo property.
     *
     * @param value allowed object is
     *              {@link DmModuleInfo }
     */
    public void setModuleInfo(DmModuleInfo value) {
        moduleInfo = value;
    }

    /**
     * Optional source meter values
     *
     * @return
     * possible object is
     * {@link DmSourceInfo }
     */
    public DmSourceInfo getSourceInfo() {
        return sourceInfo;
    }

    /**
     * Sets the value of the sourceInfo property.
     *
     * @param value allowed object is
     *              {@link DmSourceInfo }
     */
    public void setSourceInfo(DmSourceInfo value) {
        sourceInfo = value;
    }

    /**
     * Log intervall of the device
     *
     * @return
     * possible object is
     * {@link Integer }
     */
    public Integer getLogIntervall() {
        return logIntervall;
    }

    /**
     * Sets the value of the logIntervall property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setLogIntervall(Integer value) {
        logIntervall = value;
    }

    /**
     * Minimum signal noise ratio
     *
     * @return
     * possible object is
     * {@link Integer }
     */
    public Integer getSnrMin() {
        return snrMin;
    }

    /**
     * Sets the value of the snrMin property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setSnrMin(Integer value) {
        snrMin = value;
    }

    /**
     * Is the device able to receive messages
     *
     * @return
     * possible object is
     * {@link Boolean }
     */
    public Boolean getBidirectional() {
        return bidirectional;
    }

    /**
     * Sets the value of the bidirectional property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setBidirectional(Boolean value) {
        bidirectional = value;
    }

    /**
     * Maximum signal strength indicator
     *
     * @return
     * possible object is
     * {@link Integer }
     */
    public Integer getRssiMax() {
        return rssiMax;
    }

    /**
     * Sets the value of the rssiMax property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setRssiMax(Integer value) {
        rssiMax = value;
    }

    /**
     * Maximum signal noise ratio
     *
     * @return
     * possible object is
     * {@link Integer }
     */
    public Integer getSnrMax() {
        return snrMax;
    }

    /**
     * Sets the value of the snrMax property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setSnrMax(Integer value) {
        snrMax = value;
    }

    /**
     * Minimum signal strength indicator
     *
     * @return
     * possible object is
     * {@link Integer }
     */
    public Integer getRssiMin() {
        return rssiMin;
    }

    /**
     * Sets the value of the rssiMin property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setRssiMin(Integer value) {
        rssiMin = value;
    }

    /**
     * Time of last received module data
     *
     * @return
     * possible object is
     * {@link String }
     */
    public String getLastRecTime() {
        return lastRecTime;
    }

    /**
     * Sets the value of the lastRecTime property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setLastRecTime(String value) {
        lastRecTime = value;
    }

    /**
     * Average signal noise ratio
     *
     * @return
     * possible object is
     * {@link Integer }
     */
    public Integer getSnrAvg() {
        return snrAvg;
    }

    /**
     * Sets the value of the snrAvg property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setSnrAvg(Integer value) {
        snrAvg = value;
    }

    /**
     * User defined device name
     *
     * @return
     * possible object is
     * {@link String }
     */
    public String getCustomizedName() {
        return customizedName;
    }

    /**
     * Sets the value of the customizedName property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCustomizedName(String value) {
        customizedName = value;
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

    /**
     * User defined location
     *
     * @return
     * possible object is
     * {@link String }
     */
    public String getCustomizedLocation() {
        return customizedLocation;
    }

    /**
     * Sets the value of the customizedLocation property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCustomizedLocation(String value) {
        customizedLocation = value;
    }

    /**
     * Average signal strength indicator
     *
     * @return
     * possible object is
     * {@link Integer }
     */
    public Integer getRssiAvg() {
        return rssiAvg;
    }

    /**
     * Sets the value of the rssiAvg property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setRssiAvg(Integer value) {
        rssiAvg = value;
    }

    /**
     * Id of device
     *
     * @return
     * possible object is
     * {@link String }
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Sets the value of the deviceId property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDeviceId(String value) {
        deviceId = value;
    }

    /**
     * User defined device number
     *
     * @return
     * possible object is
     * {@link String }
     */
    public String getCustomizedNumber() {
        return customizedNumber;
    }

    /**
     * Sets the value of the customizedNumber property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setCustomizedNumber(String value) {
        customizedNumber = value;
    }

    /**
     * ID of last received module data
     *
     * @return
     * possible object is
     * {@link Long }
     */
    public Long getLastRecModule() {
        return lastRecModule;
    }

    /**
     * Sets the value of the lastRecModule property.
     *
     * @param value allowed object is
     *              {@link Long }
     */
    public void setLastRecModule(Long value) {
        lastRecModule = value;
    }

    /**
     * Total received messages from this device
     *
     * @return
     * possible object is
     * {@link Integer }
     */
    public Integer getTotalRecCnt() {
        return totalRecCnt;
    }

    /**
     * Sets the value of the totalRecCnt property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setTotalRecCnt(Integer value) {
        totalRecCnt = value;
    }

    /**
     * Id of linked device
     *
     * @return
     * possible object is
     * {@link String }
     */
    public String getLinkDeviceId() {
        return linkDeviceId;
    }

    /**
     * Sets the value of the linkDeviceId property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setLinkDeviceId(String value) {
        linkDeviceId = value;
    }

    /**
     * Fixed flag
     *
     * @return
     * possible object is
     * {@link Boolean }
     */
    public Boolean getFixed() {
        return fixed;
    }

    /**
     * Sets the value of the fixed property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setFixed(Boolean value) {
        fixed = value;
    }

    /**
     * Position ID
     *
     * @return
     * possible object is
     * {@link Integer }
     */
    public Integer getPos() {
        return pos;
    }

    /**
     * Sets the value of the pos property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setPos(Integer value) {
        pos = value;
    }

    /**
     * Received messages from this device not yet exported
     *
     * @return
     * possible object is
     * {@link Integer }
     */
    public Integer getUploadRecCnt() {
        return uploadRecCnt;
    }

    /**
     * Sets the value of the uploadRecCnt property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setUploadRecCnt(Integer value) {
        uploadRecCnt = value;
    }

}
