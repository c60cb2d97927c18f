/*
 * Maps one device description to and from XML with the Simple XML framework. Each field is bound
 * to a child element in a single namespace, and the class-level order list fixes the sequence in
 * which those children are written. The elements type, typeDescription, size, address, fwVersion
 * and publicKey are mandatory: they must be present when reading and non-null when writing. The
 * other elements may be missing and then stay null. The two repeated values, features and extra,
 * are inline lists whose getters create an empty list on first access, so callers can append to
 * them without a null check.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * permit to manage the device info on the root DmDeviceInfo
 */
@Root(name = "DmDeviceInfo")
@Order(attributes = {}, elements = {"type", "typeDescription", "size", "address",
        "serial", "fwVersion", "hwVersion", "publicKey", "systemTime", "systemTZ", "upTime",
        "features", "deviceStatus", "securityStatus", "wwanStatus", "gnssStatus", "g5Status", "extra"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmDeviceInfo {

    // Marked required, so a document without a type element fails to load; the value is kept as
    // plain text and its content is not checked here.
    @org.simpleframework.xml.Element(name = "type")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String type;

    @org.simpleframework.xml.Element(name = "typeDescription")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String typeDescription;

    // Boxed so the framework can leave it unset. As a required element, a null here is rejected
    // when the object is written, and element text that is not an integer fails on read.
    @org.simpleframework.xml.Element(name = "size")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer size;

    @org.simpleframework.xml.Element(name = "address")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String address;

    // Optional, so a document without serial loads with this field null, and a null value is
    // simply left out when writing.
    @org.simpleframework.xml.Element(name = "serial", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String serial;

    @org.simpleframework.xml.Element(name = "fwVersion")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String fwVersion;

    // Optional like serial; unlike fwVersion, a null hwVersion does not stop the object from being
    // written.
    @org.simpleframework.xml.Element(name = "hwVersion", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String hwVersion;

    // Required and held as the raw element text; this class does no decoding or format check on
    // it.
    @org.simpleframework.xml.Element(name = "publicKey")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String publicKey;

    // systemTime and the following systemTZ are plain optional strings, so no date or zone parsing
    // happens in this mapping.
    @org.simpleframework.xml.Element(name = "systemTime", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String systemTime;

    @org.simpleframework.xml.Element(name = "systemTZ", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String systemTZ;

    // Boxed Long so that an absent element stays null instead of reading as 0; non-numeric element
    // text fails when parsed.
    @org.simpleframework.xml.Element(name = "upTime", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Long upTime;

    // Inline, so each value is its own features element directly under DmDeviceInfo with no
    // wrapper; for example, two entries give two sibling features elements. If none are present on
    // read, the field stays null until getFeatures replaces it.
    @org.simpleframework.xml.ElementList(name = "features", entry = "features", inline = true, required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<String> features;

    // The nested status objects from here to g5Status are optional; when present, their own
    // classes define their content, and they are written in the slots given by the class-level
    // order.
    @org.simpleframework.xml.Element(name = "deviceStatus", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmDeviceStatus deviceStatus;

    @org.simpleframework.xml.Element(name = "securityStatus", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmSecurityStatus securityStatus;

    @org.simpleframework.xml.Element(name = "wwanStatus", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmWWANStatus wwanStatus;

    @org.simpleframework.xml.Element(name = "gnssStatus", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmGNSSStatus gnssStatus;

    @org.simpleframework.xml.Element(name = "g5Status", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmG5Status g5Status;

    // Same inline layout as features, but each entry is a DmOption, and under the order list these
    // elements come last.
    @org.simpleframework.xml.ElementList(name = "extra", entry = "extra", inline = true, required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmOption> extra;

    /**
     * returns type
     *
     * @return type
     */
    public String getType() {
        return type;
    }

    /**
     * sets type
     *
     * @param type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * returns typeDescription
     *
     * @return typeDescription
     */
    public String getTypeDescription() {
        return typeDescription;
    }

    /**
     * sets typeDescription
     *
     * @param typeDescription
     */
    public void setTypeDescription(String typeDescription) {
        this.typeDescription = typeDescription;
    }

    /**
     * returns size
     *
     * @return size
     */
    public Integer getSize() {
        return size;
    }

    /**
     * sets size
     *
     * @param size
     */
    public void setSize(Integer size) {
        this.size = size;
    }

    /**
     * returns address
     *
     * @return address
     */
    public String getAddress() {
        return address;
    }

    /**
     * sets address
     *
     * @param address
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * returns serial
     *
     * @return serial
     */
    public String getSerial() {
        return serial;
    }

    /**
     * sets serial
     *
     * @param serial
     */
    public void setSerial(String serial) {
        this.serial = serial;
    }

    /**
     * returns fwVersion
     *
     * @return fwVersion
     */
    public String getFwVersion() {
        return fwVersion;
    }

    /**
     * sets fwVersion
     *
     * @param fwVersion
     */
    public void setFwVersion(String fwVersion) {
        this.fwVersion = fwVersion;
    }

    /**
     * returns hwVersion
     *
     * @return hwVersion
     */
    public String getHwVersion() {
        return hwVersion;
    }

    /**
     * sets hwVersion
     *
     * @param hwVersion
     */
    public void setHwVersion(String hwVersion) {
        this.hwVersion = hwVersion;
    }

    /**
     * returns publicKey
     *
     * @return publicKey
     */
    public String getPublicKey() {
        return publicKey;
    }

    /**
     * sets publicKey
     *
     * @param publicKey
     */
    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    /**
     * returns systemTime
     *
     * @return systemTime
     */
    public String getSystemTime() {
        return systemTime;
    }

    /**
     * sets systemTime
     *
     * @param systemTime
     */
    public void setSystemTime(String systemTime) {
        this.systemTime = systemTime;
    }

    /**
     * returns systemTZ
     *
     * @return systemTZ
     */
    public String getSystemTZ() {
        return systemTZ;
    }

    /**
     * sets systemTZ
     *
     * @param systemTZ
     */
    public void setSystemTZ(String systemTZ) {
        this.systemTZ = systemTZ;
    }

    /**
     * returns upTime
     *
     * @return upTime
     */
    public Long getUpTime() {
        return upTime;
    }

    /**
     * sets upTime
     *
     * @param upTime
     */
    public void setUpTime(Long upTime) {
        this.upTime = upTime;
    }

    /**
     * Gets the features.
     *
     * @return the features
     */
    public List<String> getFeatures() {
        // A null field is replaced with a new list that is stored in the field. The caller
        // therefore gets the live list: entries added to it belong to this object and are
        // serialized with it.
        if (this.features == null) {
            this.features = new ArrayList<>();
        }
        return this.features;
    }

    /**
     * Sets the features.
     *
     * @param features the features to set
     */
    public void setFeatures(List<String> features) {
        // Stores the caller's list itself, not a copy, so later changes to that list show through.
        // Passing null makes the next getFeatures call start a new empty list.
        this.features = features;
    }

    /**
     * returns deviceStatus
     *
     * @return deviceStatus
     */
    public DmDeviceStatus getDeviceStatus() {
        return deviceStatus;
    }

    /**
     * sets deviceStatus
     *
     * @param deviceStatus
     */
    public void setDeviceStatus(DmDeviceStatus deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    /**
     * returns securityStatus
     *
     * @return securityStatus
     */
    public DmSecurityStatus getSecurityStatus() {
        return securityStatus;
    }

    /**
     * sets securityStatus
     *
     * @param securityStatus
     */
    public void setSecurityStatus(DmSecurityStatus securityStatus) {
        this.securityStatus = securityStatus;
    }

    /**
     * returns wwanStatus
     *
     * @return wwanStatus
     */
    public DmWWANStatus getWwanStatus() {
        return wwanStatus;
    }

    /**
     * sets wwanStatus
     *
     * @param wwanStatus
     */
    public void setWwanStatus(DmWWANStatus wwanStatus) {
        this.wwanStatus = wwanStatus;
    }

    /**
     * returns gnssStatus
     *
     * @return gnssStatus
     */
    public DmGNSSStatus getGnssStatus() {
        return gnssStatus;
    }

    /**
     * sets gnssStatus
     *
     * @param gnssStatus
     */
    public void setGnssStatus(DmGNSSStatus gnssStatus) {
        this.gnssStatus = gnssStatus;
    }

    /**
     * returns g5Status
     *
     * @return g5Status
     */
    public DmG5Status getG5Status() {
        return this.g5Status;
    }

    /**
     * sets g5Status
     *
     * @param g5Status
     */
    public void setG5Status(DmG5Status g5Status) {
        this.g5Status = g5Status;
    }

    /**
     * returns extra
     *
     * @return extra
     */
    public List<DmOption> getExtra() {
        // Same lazy creation as getFeatures: a null field becomes an empty list that is kept in
        // the object and returned.
        if (this.extra == null) {
            this.extra = new ArrayList<>();
        }
        return this.extra;
    }

    /**
     * sets extra
     *
     * @param extra
     */
    public void setExtra(List<DmOption> extra) {
        // Keeps the given reference. Null is accepted and is replaced by an empty list on the next
        // getExtra call.
        this.extra = extra;
    }
}
