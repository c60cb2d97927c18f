package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * &lt;xs:complexType name="dmDevice">
 *     &lt;xs:sequence>
 *         &lt;xs:element name="module" type="<link to="#dmModule">dmModule</link>" maxOccurs="unbounded" minOccurs="0"/>
 *     &lt;/xs:sequence>
 *     &lt;xs:attribute name="logIntervall" type="xs:int" use="optional"/>
 *     &lt;xs:attribute name="snrMin" type="xs:int" use="optional"/>
 *     &lt;xs:attribute name="bidirectional" type="xs:boolean" use="optional"/>
 *     &lt;xs:attribute name="rssiMax" type="xs:int" use="optional"/>
 *     &lt;xs:attribute name="snrMax" type="xs:int" use="optional"/>
 *     &lt;xs:attribute name="rssiMin" type="xs:int" use="optional"/>
 *     &lt;xs:attribute name="lastRecTime" type="xs:string" use="optional"/>
 *     &lt;xs:attribute name="snrAvg" type="xs:int" use="optional"/>
 *     &lt;xs:attribute name="customizedName" type="xs:string" use="optional"/>
 *     &lt;xs:attribute name="customizedLocation" type="xs:string" use="optional"/>
 *     &lt;xs:attribute name="rssiAvg" type="xs:int" use="optional"/>
 *     &lt;xs:attribute name="deviceId" type="xs:string" use="required"/>
 *     &lt;xs:attribute name="customizedNumber" type="xs:string" use="optional"/>
 *     &lt;xs:attribute name="lastRecModule" type="xs:long" use="optional"/>
 *     &lt;xs:attribute name="totalRecCnt" type="xs:int" use="optional"/>
 *     &lt;xs:attribute name="linkDeviceId" type="xs:string" use="optional"/>
 *     &lt;xs:attribute name="pos" type="xs:int" use="optional"/>
 *     &lt;xs:attribute name="uploadRecCnt" type="xs:int" use="optional"/>
 * &lt;/xs:complexType>
 * </pre>
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "DmDevice")
@Order(attributes = { "logIntervall", "snrMin", "bidirectional", "rssiMax", "snrMax", "rssiMin", "lastRecTime", "snrAvg", "customizedName", "customizedLocation", "rssiAvg", "deviceId", "customizedNumber", "lastRecModule", "totalRecCnt", "linkDeviceId", "pos", "uploadRecCnt" }, elements = { "module" })
public class DmDevice {

    // Each DmModule is written directly under DmDevice as a module element with no wrapper. It is
    // optional, so the field is null until getModule runs or a document supplies entries.
    @ElementList(name = "module", entry = "module", inline = true, required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmModule> module;
    // Numeric attributes use boxed Integer so an absent attribute reads as null rather than 0, and
    // null leaves the attribute out when writing. Text that is not a 32-bit integer fails the
    // read.
    @Attribute(name = "logIntervall", required = false)
    private Integer logIntervall;
    @Attribute(name = "snrMin", required = false)
    private Integer snrMin;
    // Boxed Boolean gives three states: absent (null), true and false.
    @Attribute(name = "bidirectional", required = false)
    private Boolean bidirectional;
    @Attribute(name = "rssiMax", required = false)
    private Integer rssiMax;
    @Attribute(name = "snrMax", required = false)
    private Integer snrMax;
    @Attribute(name = "rssiMin", required = false)
    private Integer rssiMin;
    // Kept as plain text; no date or time format is checked here.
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
    // deviceId is the only required attribute of this class. A missing one fails the read, and a
    // null one fails the write.
    @Attribute(name = "deviceId", required = true)
    private String deviceId;
    @Attribute(name = "customizedNumber", required = false)
    private String customizedNumber;
    // lastRecModule is a Long, matching xs:long, while the other counters are Integer. A value
    // beyond the 32-bit range is accepted only here.
    @Attribute(name = "lastRecModule", required = false)
    private Long lastRecModule;
    @Attribute(name = "totalRecCnt", required = false)
    private Integer totalRecCnt;
    @Attribute(name = "linkDeviceId", required = false)
    private String linkDeviceId;
    @Attribute(name = "pos", required = false)
    private Integer pos;
    @Attribute(name = "uploadRecCnt", required = false)
    private Integer uploadRecCnt;

    /**
     * Gets the value of the module property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Any modification you make to the
     * returned list will be present inside this object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getModule().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DmModule }
     * 
     * 
     */
    public List<DmModule> getModule() {
        // Never returns null; an absent list is replaced by a new empty one that is stored, so
        // items added through it are written with this device.
        if (module == null) {
            module = new ArrayList<DmModule>();
        }
        return this.module;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link List<DmModule> }
     *     
     */
    public void setModule(List<DmModule> value) {
        // Keeps the caller's list itself, not a copy. Passing null makes the next getModule call
        // start a new empty list.
        this.module = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getLogIntervall() {
        // Returns null when the attribute was absent. Assigning this or any other Integer getter
        // to an int without a null check throws NullPointerException.
        return logIntervall;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setLogIntervall(Integer value) {
        this.logIntervall = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getSnrMin() {
        return snrMin;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setSnrMin(Integer value) {
        this.snrMin = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean getBidirectional() {
        // May be null; comparing with Boolean.TRUE avoids a NullPointerException that unboxing
        // would cause.
        return bidirectional;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setBidirectional(Boolean value) {
        this.bidirectional = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getRssiMax() {
        return rssiMax;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setRssiMax(Integer value) {
        this.rssiMax = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getSnrMax() {
        return snrMax;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setSnrMax(Integer value) {
        this.snrMax = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getRssiMin() {
        return rssiMin;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setRssiMin(Integer value) {
        this.rssiMin = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLastRecTime() {
        return lastRecTime;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLastRecTime(String value) {
        this.lastRecTime = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getSnrAvg() {
        return snrAvg;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setSnrAvg(Integer value) {
        this.snrAvg = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCustomizedName() {
        return customizedName;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCustomizedName(String value) {
        this.customizedName = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCustomizedLocation() {
        return customizedLocation;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCustomizedLocation(String value) {
        this.customizedLocation = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getRssiAvg() {
        return rssiAvg;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setRssiAvg(Integer value) {
        this.rssiAvg = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDeviceId() {
        // Null until set or read from a document, even though the attribute is required.
        return deviceId;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDeviceId(String value) {
        // Null is accepted, but the object then cannot be serialized, because deviceId is
        // required.
        this.deviceId = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCustomizedNumber() {
        return customizedNumber;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCustomizedNumber(String value) {
        this.customizedNumber = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getLastRecModule() {
        // May be null when absent; unboxing into a long without a check throws
        // NullPointerException.
        return lastRecModule;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setLastRecModule(Long value) {
        this.lastRecModule = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getTotalRecCnt() {
        return totalRecCnt;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setTotalRecCnt(Integer value) {
        this.totalRecCnt = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLinkDeviceId() {
        return linkDeviceId;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLinkDeviceId(String value) {
        this.linkDeviceId = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getPos() {
        return pos;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setPos(Integer value) {
        this.pos = value;
    }

    /**
     * 
     * @return
     *     possible object is
     *     {@link Integer }
     *     
     */
    public Integer getUploadRecCnt() {
        return uploadRecCnt;
    }

    /**
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setUploadRecCnt(Integer value) {
        this.uploadRecCnt = value;
    }

}
