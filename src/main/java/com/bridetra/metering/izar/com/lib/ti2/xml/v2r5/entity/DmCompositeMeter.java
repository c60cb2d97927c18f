package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for DmCompositeMeter complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="DmCompositeMeter"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;all&gt;
 *         &lt;element name="extensions" type="{http://www.bridetra-metering.com/}DmTaggedValues" minOccurs="0"/&gt;
 *         &lt;element name="rfKeys" type="{http://www.bridetra-metering.com/}DmEnhancedKey" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="passwords" type="{http://www.bridetra-metering.com/}DmPassword" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="histories" type="{http://www.bridetra-metering.com/}DmHistoricValue" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="attachedDocs" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/&gt;
 *         &lt;element name="digitalTwin" type="{http://www.bridetra-metering.com/}DmTaggedValue" minOccurs="0"/&gt;
 *         &lt;element name="childDevice" type="{http://www.bridetra-metering.com/}DmCompositeMeter" maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/all&gt;
 *       &lt;attribute name="storageId" use="required" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="additionalInfo" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="deviceType" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="deviceId" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="deviceKey" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="spdeNumber" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="serialNo" use="required" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="meterNumber" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {"storageId", "additionalInfo", "deviceType", "deviceId", "deviceKey", "spdeNumber", "serialNo", "meterNumber"},
        elements = {"extensions", "rfKeys", "passwords", "histories", "attachedDocs", "digitalTwin", "childDevice"})
@Root(name = "DmCompositeMeter")
public class DmCompositeMeter {

    // Elements are written in the @Order sequence, although the schema's xs:all accepts them in
    // any order on read. This field is optional and holds a single DmTaggedValues.
    @Element(name = "extensions", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmTaggedValues extensions;

    // Inline list, written as repeated rfKeys elements with no wrapper. Zero entries is valid.
    @ElementList(name = "rfKeys", required = false, inline = true, entry = "rfKeys")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmEnhancedKey> rfKeys;

    // Inline like rfKeys, so each password becomes its own passwords element. Zero entries is
    // valid.
    @ElementList(name = "passwords", required = false, inline = true, entry = "passwords")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmPassword> passwords;

    // Inline and optional, with one histories element per entry.
    @ElementList(name = "histories", required = false, inline = true, entry = "histories")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmHistoricValue> histories;

    // Inline plain strings, one attachedDocs element each. The content is not checked here.
    @ElementList(name = "attachedDocs", required = false, inline = true, entry = "attachedDocs")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<String> attachedDocs;

    // A single DmTaggedValue, unlike extensions, which takes the plural DmTaggedValues type.
    @Element(name = "digitalTwin", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmTaggedValue digitalTwin;

    // Recursive: each child is itself a DmCompositeMeter with its own required storageId and
    // serialNo. This class puts no limit on nesting depth.
    @ElementList(name = "childDevice", required = false, inline = true, entry = "childDevice")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmCompositeMeter> childDevice;

    // One of only two required attributes. If it is absent from the XML, deserialization fails,
    // and null here blocks serialization.
    @Attribute(name = "storageId", required = true)
    private String storageId;

    @Attribute(name = "additionalInfo", required = false)
    private String additionalInfo;

    @Attribute(name = "deviceType", required = false)
    private String deviceType;

    @Attribute(name = "deviceId", required = false)
    private String deviceId;

    @Attribute(name = "deviceKey", required = false)
    private String deviceKey;

    @Attribute(name = "spdeNumber", required = false)
    private String spdeNumber;

    // Required like storageId. Every other attribute may be null and is then omitted.
    @Attribute(name = "serialNo", required = true)
    private String serialNo;

    @Attribute(name = "meterNumber", required = false)
    private String meterNumber;

    /** Gets the value of the extensions property. */
    public DmTaggedValues getExtensions() {
        return extensions;
    }

    /** Sets the value of the extensions property. */
    public void setExtensions(DmTaggedValues value) {
        this.extensions = value;
    }

    /** Gets the value of the rfKeys property. */
    public List<DmEnhancedKey> getRfKeys() {
        // Every list getter in this class creates an empty list on first use, so callers can add
        // to the result without a null check. Additions to the returned list are serialized.
        if (rfKeys == null) {
            rfKeys = new ArrayList<DmEnhancedKey>();
        }
        return this.rfKeys;
    }

    /** Sets the value of the rfKeys property. */
    public void setRfKeys(List<DmEnhancedKey> value) {
        // List setters store the given list without copying it. A null value is replaced by an
        // empty list on the next get.
        this.rfKeys = value;
    }

    /** Gets the value of the passwords property. */
    public List<DmPassword> getPasswords() {
        if (passwords == null) {
            passwords = new ArrayList<DmPassword>();
        }
        return this.passwords;
    }

    /** Sets the value of the passwords property. */
    public void setPasswords(List<DmPassword> value) {
        this.passwords = value;
    }

    /** Gets the value of the histories property. */
    public List<DmHistoricValue> getHistories() {
        if (histories == null) {
            histories = new ArrayList<DmHistoricValue>();
        }
        return this.histories;
    }

    /** Sets the value of the histories property. */
    public void setHistories(List<DmHistoricValue> value) {
        this.histories = value;
    }

    /** Gets the value of the attachedDocs property. */
    public List<String> getAttachedDocs() {
        if (attachedDocs == null) {
            attachedDocs = new ArrayList<String>();
        }
        return this.attachedDocs;
    }

    /** Sets the value of the attachedDocs property. */
    public void setAttachedDocs(List<String> value) {
        this.attachedDocs = value;
    }

    /** Gets the value of the digitalTwin property. */
    public DmTaggedValue getDigitalTwin() {
        return digitalTwin;
    }

    /** Sets the value of the digitalTwin property. */
    public void setDigitalTwin(DmTaggedValue value) {
        this.digitalTwin = value;
    }

    /** Gets the value of the childDevice property. */
    public List<DmCompositeMeter> getChildDevice() {
        if (childDevice == null) {
            childDevice = new ArrayList<DmCompositeMeter>();
        }
        return this.childDevice;
    }

    /** Sets the value of the childDevice property. */
    public void setChildDevice(List<DmCompositeMeter> value) {
        this.childDevice = value;
    }

    /** Gets the value of the storageId property. */
    public String getStorageId() {
        return storageId;
    }

    /** Sets the value of the storageId property. */
    public void setStorageId(String value) {
        this.storageId = value;
    }

    /** Gets the value of the additionalInfo property. */
    public String getAdditionalInfo() {
        return additionalInfo;
    }

    /** Sets the value of the additionalInfo property. */
    public void setAdditionalInfo(String value) {
        this.additionalInfo = value;
    }

    /** Gets the value of the deviceType property. */
    public String getDeviceType() {
        return deviceType;
    }

    /** Sets the value of the deviceType property. */
    public void setDeviceType(String value) {
        this.deviceType = value;
    }

    /** Gets the value of the deviceId property. */
    public String getDeviceId() {
        return deviceId;
    }

    /** Sets the value of the deviceId property. */
    public void setDeviceId(String value) {
        this.deviceId = value;
    }

    /** Gets the value of the deviceKey property. */
    public String getDeviceKey() {
        return deviceKey;
    }

    /** Sets the value of the deviceKey property. */
    public void setDeviceKey(String value) {
        this.deviceKey = value;
    }

    /** Gets the value of the spdeNumber property. */
    public String getSpdeNumber() {
        return spdeNumber;
    }

    /** Sets the value of the spdeNumber property. */
    public void setSpdeNumber(String value) {
        this.spdeNumber = value;
    }

    /** Gets the value of the serialNo property. */
    public String getSerialNo() {
        return serialNo;
    }

    /** Sets the value of the serialNo property. */
    public void setSerialNo(String value) {
        this.serialNo = value;
    }

    /** Gets the value of the meterNumber property. */
    public String getMeterNumber() {
        return meterNumber;
    }

    /** Sets the value of the meterNumber property. */
    public void setMeterNumber(String value) {
        this.meterNumber = value;
    }

}
