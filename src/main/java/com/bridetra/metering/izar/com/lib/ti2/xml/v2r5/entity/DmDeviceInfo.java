/*
 * Carries the identity and state of a device: metaData, identifiers, versions, a public key, time
 * values and feature names, then nested status objects for device, security, WWAN and GNSS,
 * written in the sequence given by Order. It also has an optional name attribute. uid, type,
 * typeDescription, fwVersion and publicKey are required elements, so a document missing any of
 * them fails to deserialize, and an instance with any of them null cannot be written. Everything
 * else is optional and stays null when absent. The metaData and features getters create empty
 * lists on demand, while the nested status getters may return null.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmDeviceInfo")
@Namespace(reference = "http://www.device-vendor.example/")
@Order(
    elements = {
        "metaData",
        "uid",
        "type",
        "typeDescription",
        "serial",
        "fwVersion",
        "hwVersion",
        "publicKey",
        "systemTime",
        "systemTZ",
        "upTime",
        "features",
        "deviceStatus",
        "securityStatus",
        "wwanStatus",
        "gnssStatus"
    },
    attributes = {
        "name"
    }
)
public class DmDeviceInfo {

    // Inline, so tagged values come first as sibling metaData elements directly under
    // DmDeviceInfo.
    @ElementList(name = "metaData", entry="metaData", inline=true, required = false)
    @Namespace(reference = "http://www.device-vendor.example/")
    private List<DmTaggedValue> metaData;
    
    @Element(name = "uid", required = true)
    @Namespace(reference = "http://www.device-vendor.example/")
    private String uid;
    
    @Element(name = "type", required = true)
    @Namespace(reference = "http://www.device-vendor.example/")
    private String type;
    
    @Element(name = "typeDescription", required = true)
    @Namespace(reference = "http://www.device-vendor.example/")
    private String typeDescription;
    
    // Optional, unlike the required uid before it and fwVersion after it. A missing serial leaves
    // this field null.
    @Element(name = "serial", required = false)
    @Namespace(reference = "http://www.device-vendor.example/")
    private String serial;
    
    @Element(name = "fwVersion", required = true)
    @Namespace(reference = "http://www.device-vendor.example/")
    private String fwVersion;
    
    @Element(name = "hwVersion", required = false)
    @Namespace(reference = "http://www.device-vendor.example/")
    private String hwVersion;
    
    // Held as text exactly as it appears in the XML; this class neither decodes nor validates the
    // key.
    @Element(name = "publicKey", required = true)
    @Namespace(reference = "http://www.device-vendor.example/")
    private String publicKey;
    
    // Time values are plain strings with no parsing, so their format is whatever the document
    // carries.
    @Element(name = "systemTime", required = false)
    @Namespace(reference = "http://www.device-vendor.example/")
    private String systemTime;
    
    @Element(name = "systemTZ", required = false)
    @Namespace(reference = "http://www.device-vendor.example/")
    private String systemTZ;
    
    // Long rather than long, so absence is null. Text that does not parse as a long fails
    // deserialization.
    @Element(name = "upTime", required = false)
    @Namespace(reference = "http://www.device-vendor.example/")
    private Long upTime;
    
    // Inline list of strings: each feature name is a sibling features element, distinct from the
    // DmGatewayFeature objects used by DmDeviceDetailedStatus.
    @ElementList(name = "features", entry="features", inline=true, required = false)
    @Namespace(reference = "http://www.device-vendor.example/")
    private List<String> features;
    
    // The nested status objects are optional single elements. Their absence leaves the field null,
    // so callers must null-check getters such as getDeviceStatus.
    @Element(name = "deviceStatus", required = false)
    @Namespace(reference = "http://www.device-vendor.example/")
    private DmDeviceStatus deviceStatus;
    
    @Element(name = "securityStatus", required = false)
    @Namespace(reference = "http://www.device-vendor.example/")
    private DmSecurityStatus securityStatus;
    
    @Element(name = "wwanStatus", required = false)
    @Namespace(reference = "http://www.device-vendor.example/")
    private DmWWANStatus wwanStatus;
    
    @Element(name = "gnssStatus", required = false)
    @Namespace(reference = "http://www.device-vendor.example/")
    private DmGNSSStatus gnssStatus;
    
    // The only attribute, set on the DmDeviceInfo element itself and omitted on write when null.
    @Attribute(name = "name", required = false)
    private String name;

    // Creates and stores an empty list when none exists, so tagged values added to the result are
    // serialized.
    public List<DmTaggedValue> getMetaData() {
        if (metaData == null) {
            metaData = new ArrayList<DmTaggedValue>();
        }
        return this.metaData;
    }
    
    public void setMetaData(List<DmTaggedValue> metaData) {
		this.metaData = metaData;
	}

    public String getUid() {
        return uid;
    }

    public void setUid(String value) {
        this.uid = value;
    }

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

    public String getPublicKey() {
        return publicKey;
    }

    public void setPublicKey(String value) {
        this.publicKey = value;
    }

    public String getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(String value) {
        this.systemTime = value;
    }

    public String getSystemTZ() {
        return systemTZ;
    }

    public void setSystemTZ(String value) {
        this.systemTZ = value;
    }

    // Returns the boxed value, so unboxing it into a long throws NullPointerException when upTime
    // was absent.
    public Long getUpTime() {
        return upTime;
    }

    public void setUpTime(Long value) {
        this.upTime = value;
    }

    // Creates and stores an empty list when none exists, so callers can add feature names
    // directly.
    public List<String> getFeatures() {
        if (features == null) {
            features = new ArrayList<String>();
        }
        return this.features;
    }
    
    public void setFeatures(List<String> features) {
		this.features = features;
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

    // Returns null when no gnssStatus element was read, like the other nested status getters.
    public DmGNSSStatus getGnssStatus() {
        return gnssStatus;
    }

    public void setGnssStatus(DmGNSSStatus value) {
        this.gnssStatus = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

}
