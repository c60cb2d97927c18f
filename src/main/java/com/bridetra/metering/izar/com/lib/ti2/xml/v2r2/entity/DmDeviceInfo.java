/*
 * Maps the DmDeviceInfo XML element, which describes one device, to a Java object with Simple XML
 * annotations. The eight fields from type through publicKey are required. systemTime, upTime and
 * the two nested status objects are optional and stay null when absent. Public string constants
 * hold a set of numeric codes in text form. The getters and setters pass values straight through,
 * with no validation.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmDeviceInfo")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "type", "typeDescription", "size", "address", "serial", "fwVersion", "hwVersion", "publicKey",
		"systemTime", "upTime", "deviceStatus", "wwanStatus" }, attributes = {})
public class DmDeviceInfo {

    // The codes are kept as decimal strings, so comparisons against a String read from XML must
    // use equals, not ==. The values jump from 5 to 16 and 17, then to 32 through 34, 48 and 240,
    // so they do not form a contiguous range that a numeric loop could cover.
    public static final String DM_TERTIARY_DEVICE_TYPE_1 = "1";

    public static final String DM_TERTIARY_DEVICE_TYPE_2 = "2";

    public static final String DM_TERTIARY_DEVICE_TYPE_3 = "3";

    public static final String DM_TERTIARY_DEVICE_TYPE_4 = "4";

    public static final String DM_TERTIARY_DEVICE_TYPE_5 = "5";

    public static final String DM_TERTIARY_DEVICE_TYPE_16 = "16";

    public static final String DM_TERTIARY_DEVICE_TYPE_17 = "17";

    public static final String DM_TERTIARY_DEVICE_TYPE_32 = "32";

    public static final String DM_TERTIARY_DEVICE_TYPE_33 = "33";

    public static final String DM_TERTIARY_DEVICE_TYPE_34 = "34";

    public static final String DM_TERTIARY_DEVICE_TYPE_48 = "48";

    public static final String DM_TERTIARY_DEVICE_TYPE_240 = "240";

    // type is required = true, so reading an element that lacks it fails. typeDescription through
    // publicKey carry the same rule, so set all eight before serializing.
    @Element(name = "type", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String type;

    @Element(name = "typeDescription", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String typeDescription;

    // size is an Integer, so its element text must parse as a whole number in int range, or
    // reading fails.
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

    @Element(name = "publicKey", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String publicKey;

    // systemTime is kept as raw text and never parsed into a date type here; any format conversion
    // is left to callers.
    @Element(name = "systemTime", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String systemTime;

    // upTime uses Long, so values beyond the int range still fit. A null value means the element
    // was absent, not zero.
    @Element(name = "upTime", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Long upTime;

    // deviceStatus and wwanStatus are nested objects serialized as child elements; either is null
    // when its element is missing.
    @Element(name = "deviceStatus", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmDeviceStatus deviceStatus;

    @Element(name = "wwanStatus", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmWWANStatus wwanStatus;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeDescription() {
        return typeDescription;
    }

    public void setTypeDescription(String typeDescription) {
        this.typeDescription = typeDescription;
    }

    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public String getFwVersion() {
        return fwVersion;
    }

    public void setFwVersion(String fwVersion) {
        this.fwVersion = fwVersion;
    }

    public String getHwVersion() {
        return hwVersion;
    }

    public void setHwVersion(String hwVersion) {
        this.hwVersion = hwVersion;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public String getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(String systemTime) {
        this.systemTime = systemTime;
    }

    public Long getUpTime() {
        return upTime;
    }

    public void setUpTime(Long upTime) {
        this.upTime = upTime;
    }

    public DmDeviceStatus getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(DmDeviceStatus deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public DmWWANStatus getWwanStatus() {
        return wwanStatus;
    }

    public void setWwanStatus(DmWWANStatus wwanStatus) {
        this.wwanStatus = wwanStatus;
    }
    
}
