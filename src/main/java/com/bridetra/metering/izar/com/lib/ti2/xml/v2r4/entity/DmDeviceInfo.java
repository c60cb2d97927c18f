/*
 * Maps one device-information record to and from XML through the Simple XML framework, binding
 * each field to a namespaced child element of DmDeviceInfo. The first eight elements and the
 * inline publicKeys list are marked required. The time and status elements after them are
 * optional. Nested types such as DmPeerCapabilities and the status classes are written and read
 * recursively as child elements. The accessors are plain get/set pairs, except getPublicKeys,
 * which creates an empty list on demand so callers can add keys without a null check.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * The names in this list are element names of the fields below and fix the order in which Simple
 * writes the children, so renaming or adding an element means updating this list as well.
 */
@Root(name = "DmDeviceInfo")
@Order(elements = {"type", "typeDescription", "size", "address", "serial", "fwVersion", "hwVersion", "capabilities", "publicKeys", "systemTime", "upTime", "deviceStatus", "securityStatus", "wwanStatus", "gnssStatus", "g5Status", "temperatureStatus"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmDeviceInfo {

    // Required: reading a DmDeviceInfo without a type element fails, and the same holds for every
    // field marked required = true down to publicKeys.
    @Element(name = "type", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String type;
    @Element(name = "typeDescription", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String typeDescription;
    // Boxed Integer, so an unset size is null rather than 0; as a required element it still has to
    // be present in the XML.
    @Element(name = "size", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer size;
    @Element(name = "address", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String address;
    @Element(name = "serial", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String serial;
    @Element(name = "fwVersion", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String fwVersion;
    @Element(name = "hwVersion", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String hwVersion;
    // A nested object, so its own annotated fields decide the content written inside the
    // capabilities element.
    @Element(name = "capabilities", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmPeerCapabilities capabilities;
    // Inline, so each key appears as a repeated publicKeys element directly under DmDeviceInfo
    // with no wrapping element; entry and name are therefore the same.
    @ElementList(entry = "publicKeys", inline = true, required = true, name = "publicKeys")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmPublicKeyOrCert> publicKeys;
    // From here on every element is optional, so a document lacking it still reads, and the field
    // keeps its default of null.
    @Element(name = "systemTime", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String systemTime;
    // Boxed Integer, so an absent upTime stays null and can be told apart from an uptime of 0.
    @Element(name = "upTime", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer upTime;
    @Element(name = "deviceStatus", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmDeviceStatus deviceStatus;
    @Element(name = "securityStatus", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmSecurityStatus securityStatus;
    @Element(name = "wwanStatus", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmWWANStatus wwanStatus;
    @Element(name = "gnssStatus", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmGNSSStatus gnssStatus;
    @Element(name = "g5Status", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmG5Status g5Status;
    @Element(name = "temperatureStatus", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmTemperatureStatus temperatureStatus;

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public String getTypeDescription() {
        return typeDescription;
    }

    public void setTypeDescription(String value) {
        this.typeDescription = value;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer value) {
        this.size = value;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String value) {
        this.address = value;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String value) {
        this.serial = value;
    }

    public String getFwVersion() {
        return fwVersion;
    }

    public void setFwVersion(String value) {
        this.fwVersion = value;
    }

    public String getHwVersion() {
        return hwVersion;
    }

    public void setHwVersion(String value) {
        this.hwVersion = value;
    }

    public DmPeerCapabilities getCapabilities() {
        return capabilities;
    }

    public void setCapabilities(DmPeerCapabilities value) {
        this.capabilities = value;
    }

    // Stores a new empty list when the field is null, so the result is never null and is the live
    // list: adding to it changes this object. Simple reads the field itself, so a list never
    // requested through this getter is still null when the object is written.
    public List<DmPublicKeyOrCert> getPublicKeys() {
        if (publicKeys == null) {
            publicKeys = new ArrayList<DmPublicKeyOrCert>();
        }
        return this.publicKeys;
    }

    // Null is accepted here; the next getPublicKeys call then swaps it for a fresh empty list.
    public void setPublicKeys(List<DmPublicKeyOrCert> value) {
        this.publicKeys = value;
    }

    public String getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(String value) {
        this.systemTime = value;
    }

    public Integer getUpTime() {
        return upTime;
    }

    public void setUpTime(Integer value) {
        this.upTime = value;
    }

    public DmDeviceStatus getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(DmDeviceStatus value) {
        this.deviceStatus = value;
    }

    public DmSecurityStatus getSecurityStatus() {
        return securityStatus;
    }

    public void setSecurityStatus(DmSecurityStatus value) {
        this.securityStatus = value;
    }

    public DmWWANStatus getWwanStatus() {
        return wwanStatus;
    }

    public void setWwanStatus(DmWWANStatus value) {
        this.wwanStatus = value;
    }

    public DmGNSSStatus getGnssStatus() {
        return gnssStatus;
    }

    public void setGnssStatus(DmGNSSStatus value) {
        this.gnssStatus = value;
    }

    public DmG5Status getG5Status() {
        return g5Status;
    }

    public void setG5Status(DmG5Status value) {
        this.g5Status = value;
    }

    public DmTemperatureStatus getTemperatureStatus() {
        return temperatureStatus;
    }

    public void setTemperatureStatus(DmTemperatureStatus value) {
        this.temperatureStatus = value;
    }
}
