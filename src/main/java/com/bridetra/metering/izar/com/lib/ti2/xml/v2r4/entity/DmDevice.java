/*
 * Maps one device record between Java objects and XML using the Simple XML framework. Reading a
 * DmDevice element fills the fields from its attributes and from two optional child elements, and
 * writing emits them again in the order @Order lists. Every field is a nullable reference, so a
 * missing attribute or element reads as null and a null field is left out on output; deviceId is
 * the one exception. The accessors only read and store their field, with no checks, copying or
 * derived values.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmDevice")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(
        attributes = {
                "alarming", "logInterval", "snrMin", "bidirectional", "rssiMax", "snrMax", "rssiMin", "lastRecTime", "snrAvg", "customizedName", "customizedLocation", "rssiAvg", "deviceId", "customizedNumber", "lastRecModule", "totalRecCnt", "linkDeviceId", "fixed", "pos", "uploadRecCnt"
        },
        elements = {
                "moduleInfo", "sourceInfo"
        }
)
public class DmDevice {

    // moduleInfo comes before sourceInfo in @Order, so a device holding both writes them in that
    // sequence.
    @Element(name = "moduleInfo", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmModuleInfo moduleInfo;

    @Element(name = "sourceInfo", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmSourceInfo sourceInfo;

    // Boolean rather than boolean, so a missing alarming attribute stays null instead of becoming
    // false; callers must check for null before unboxing.
    @Attribute(name = "alarming", required = false)
    private Boolean alarming;

    @Attribute(name = "logInterval", required = false)
    private Integer logInterval;

    @Attribute(name = "snrMin", required = false)
    private Integer snrMin;

    @Attribute(name = "bidirectional", required = false)
    private Boolean bidirectional;

    @Attribute(name = "rssiMax", required = false)
    private Integer rssiMax;

    @Attribute(name = "snrMax", required = false)
    private Integer snrMax;

    @Attribute(name = "rssiMin", required = false)
    private Integer rssiMin;

    // Kept as plain text, so no date parsing happens here and whatever format the attribute
    // carries is passed through unchanged.
    @Attribute(name = "lastRecTime", required = false)
    private String lastRecTime;

    @Attribute(name = "snrAvg", required = false)
    private Integer snrAvg;

    @Attribute(name = "customizedName", required = false)
    private String customizedName;

    @Attribute(name = "customizedLocation", required = false)
    private String customizedLocation;

    @Attribute(name = "rssiAvg", required = false)
    private Integer rssiAvg;

    // This is the only required member. Reading a DmDevice element without deviceId fails, and
    // Simple also refuses to write an instance whose deviceId is null, so set it before
    // serializing.
    @Attribute(name = "deviceId", required = true)
    private String deviceId;

    @Attribute(name = "customizedNumber", required = false)
    private String customizedNumber;

    @Attribute(name = "lastRecModule", required = false)
    private Integer lastRecModule;

    @Attribute(name = "totalRecCnt", required = false)
    private Integer totalRecCnt;

    @Attribute(name = "linkDeviceId", required = false)
    private String linkDeviceId;

    @Attribute(name = "fixed", required = false)
    private Boolean fixed;

    // Like the other counters and signal values it is an Integer, so absence reads as null. No
    // range is checked: any integer text is accepted, and non-numeric text makes reading fail.
    @Attribute(name = "pos", required = false)
    private Integer pos;

    @Attribute(name = "uploadRecCnt", required = false)
    private Integer uploadRecCnt;

    // Returns the held DmModuleInfo object itself, so changes made through it alter what this
    // device writes.
    public DmModuleInfo getModuleInfo() {
        return moduleInfo;
    }

    public void setModuleInfo(DmModuleInfo value) {
        this.moduleInfo = value;
    }

    public DmSourceInfo getSourceInfo() {
        return sourceInfo;
    }

    public void setSourceInfo(DmSourceInfo value) {
        this.sourceInfo = value;
    }

    public Boolean getAlarming() {
        return alarming;
    }

    public void setAlarming(Boolean value) {
        this.alarming = value;
    }

    public Integer getLogInterval() {
        return logInterval;
    }

    public void setLogInterval(Integer value) {
        this.logInterval = value;
    }

    public Integer getSnrMin() {
        return snrMin;
    }

    public void setSnrMin(Integer value) {
        this.snrMin = value;
    }

    public Boolean getBidirectional() {
        return bidirectional;
    }

    public void setBidirectional(Boolean value) {
        this.bidirectional = value;
    }

    public Integer getRssiMax() {
        return rssiMax;
    }

    public void setRssiMax(Integer value) {
        this.rssiMax = value;
    }

    public Integer getSnrMax() {
        return snrMax;
    }

    public void setSnrMax(Integer value) {
        this.snrMax = value;
    }

    public Integer getRssiMin() {
        return rssiMin;
    }

    public void setRssiMin(Integer value) {
        this.rssiMin = value;
    }

    public String getLastRecTime() {
        return lastRecTime;
    }

    public void setLastRecTime(String value) {
        this.lastRecTime = value;
    }

    public Integer getSnrAvg() {
        return snrAvg;
    }

    public void setSnrAvg(Integer value) {
        this.snrAvg = value;
    }

    public String getCustomizedName() {
        return customizedName;
    }

    public void setCustomizedName(String value) {
        this.customizedName = value;
    }

    public String getCustomizedLocation() {
        return customizedLocation;
    }

    public void setCustomizedLocation(String value) {
        this.customizedLocation = value;
    }

    public Integer getRssiAvg() {
        return rssiAvg;
    }

    public void setRssiAvg(Integer value) {
        this.rssiAvg = value;
    }

    public String getDeviceId() {
        return deviceId;
    }

    // Nothing here rejects null; a null deviceId is stored and the problem only shows up when the
    // object is written.
    public void setDeviceId(String value) {
        this.deviceId = value;
    }

    public String getCustomizedNumber() {
        return customizedNumber;
    }

    public void setCustomizedNumber(String value) {
        this.customizedNumber = value;
    }

    public Integer getLastRecModule() {
        return this.lastRecModule;
    }

    public void setLastRecModule(Integer value) {
        this.lastRecModule = value;
    }

    public Integer getTotalRecCnt() {
        return totalRecCnt;
    }

    public void setTotalRecCnt(Integer value) {
        this.totalRecCnt = value;
    }

    public String getLinkDeviceId() {
        return linkDeviceId;
    }

    public void setLinkDeviceId(String value) {
        this.linkDeviceId = value;
    }

    public Boolean getFixed() {
        return fixed;
    }

    public void setFixed(Boolean value) {
        this.fixed = value;
    }

    public Integer getPos() {
        return pos;
    }

    public void setPos(Integer value) {
        this.pos = value;
    }

    public Integer getUploadRecCnt() {
        return uploadRecCnt;
    }

    // Like every setter in the class, stores the value as given; null drops the attribute from the
    // next written document.
    public void setUploadRecCnt(Integer value) {
        this.uploadRecCnt = value;
    }
}
