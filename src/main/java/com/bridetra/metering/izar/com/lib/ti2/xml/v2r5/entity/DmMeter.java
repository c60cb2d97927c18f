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
 * <p>Java class for DM_Meter complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="DM_Meter">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="extensions" type="{http://www.bridetra-metering.com/}DmTaggedValues" minOccurs="0"/>
 *         &lt;element name="rfKeys" type="{http://www.bridetra-metering.com/}DmEnhancedKey" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="passwords" type="{http://www.bridetra-metering.com/}DM_Password" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="histories" type="{http://www.bridetra-metering.com/}DM_HistoricValue" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="attachedDocs" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="digitalTwin" type="{http://www.bridetra-metering.com/}DmTaggedValue" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="storageId" use="required" type="{http://www.bridetra-metering.com/}NonEmptyString" />
 *       &lt;attribute name="additionalInfo" type="{http://www.bridetra-metering.com/}NonEmptyString" />
 *       &lt;attribute name="deviceType" type="{http://www.bridetra-metering.com/}NonEmptyString" />
 *       &lt;attribute name="deviceId" type="{http://www.bridetra-metering.com/}NonEmptyString" />
 *       &lt;attribute name="deviceKey" type="{http://www.bridetra-metering.com/}NonEmptyString" />
 *       &lt;attribute name="spdeNumber" type="{http://www.bridetra-metering.com/}NonEmptyString" />
 *       &lt;attribute name="serialNo" use="required" type="{http://www.bridetra-metering.com/}NonEmptyString" />
 *       &lt;attribute name="meterNumber" type="{http://www.bridetra-metering.com/}NonEmptyString" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@Root(name = "DmMeter")
@Order(attributes = {"storageId", "additionalInfo", "deviceType", "deviceId", "deviceKey", "spdeNumber", "serialNo", "meterNumber"}, elements = {"extensions", "rfKeys", "passwords", "histories", "attachedDocs", "digitalTwin"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmMeter {

    // Elements are written in the order given by the class's @Order list, and each name there has
    // to match one of the name values used on these fields. extensions and digitalTwin are single
    // optional elements that stay null when absent and are left out on write.
    @Element(name = "extensions", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmTaggedValues extensions;
    // rfKeys, passwords, histories and attachedDocs are all inline and optional. Each entry
    // becomes its own element named after the field, with no wrapper. When the XML has none, the
    // field stays null until its getter is called.
    @ElementList(entry = "rfKeys", inline = true, name = "rfKeys", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmEnhancedKey> rfKeys;
    @ElementList(entry = "passwords", inline = true, name = "passwords", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmPassword> passwords;
    @ElementList(entry = "histories", inline = true, name = "histories", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmHistoricValue> histories;
    // Each attachedDocs entry is a plain string written as the text of its own attachedDocs
    // element.
    @ElementList(entry = "attachedDocs", inline = true, name = "attachedDocs", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<String> attachedDocs;
    @Element(name = "digitalTwin", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmTaggedValue digitalTwin;
    // storageId and serialNo are the only required attributes. Reading fails if either is missing,
    // and writing fails while either is null. The schema types both as NonEmptyString, but this
    // class does not reject an empty value.
    @Attribute(name = "storageId", required = true)
    private String storageId;
    // The other six attributes are optional, are null when absent, and are omitted from the output
    // while null.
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
    @Attribute(name = "serialNo", required = true)
    private String serialNo;
    @Attribute(name = "meterNumber", required = false)
    private String meterNumber;

    /**
     * Gets the value of the extensions property.
     *
     * @return
     *     possible object is
     *     {@link DmTaggedValues }
     *
     */
    public DmTaggedValues getExtensions() {
        return extensions;
    }

    /**
     * Sets the value of the extensions property.
     *
     * @param value
     *     allowed object is
     *     {@link DmTaggedValues }
     *
     */
    public void setExtensions(DmTaggedValues value) {
        this.extensions = value;
    }

    /**
     * Gets the value of the rfKeys property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getRfKeys().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DmEnhancedKey }
     *
     *
     */
    public List<DmEnhancedKey> getRfKeys() {
        // Created lazily, so this getter never returns null, and callers add keys through the
        // returned list. Calling it on an instance that had no rfKeys leaves an empty list in
        // place of null.
        if (rfKeys == null) {
            rfKeys = new ArrayList<DmEnhancedKey>();
        }
        return rfKeys;
    }

    /**
     * Set the list of RF keys
     * @param rfKeys list of rf keys
     */
    public void setRfKeys(List<DmEnhancedKey> rfKeys) {
        // Stored by reference without a copy. Passing null is allowed, and the next getRfKeys call
        // replaces it with a new empty list.
        this.rfKeys = rfKeys;
    }

    /**
     * Gets the value of the passwords property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPasswords().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DmPassword }
     *
     *
     */
    public List<DmPassword> getPasswords() {
        // Same lazy creation as getRfKeys: never null, and changes to the returned list stay in
        // this meter.
        if (passwords == null) {
            passwords = new ArrayList<DmPassword>();
        }
        return this.passwords;
    }

    /**
     * Set the List of Passwords
     * @param passwords List of Passwords
     */
    public void setPasswords(List<DmPassword> passwords) {
        // Stored by reference. A null here is replaced by an empty list on the next getPasswords
        // call.
        this.passwords = passwords;
    }

    /**
     * Gets the value of the histories property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getHistories().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DmHistoricValue }
     *
     *
     */
    public List<DmHistoricValue> getHistories() {
        // Same lazy creation as getRfKeys: never null, and the returned list is the one held by
        // this meter.
        if (histories == null) {
            histories = new ArrayList<DmHistoricValue>();
        }
        return this.histories;
    }

    /**
     * Set the list of historic values
     * @param histories list of historic values
     */
    public void setHistories(List<DmHistoricValue> histories) {
        // Stored by reference. A null here is replaced by an empty list on the next getHistories
        // call.
        this.histories = histories;
    }

    /**
     * Gets the value of the attachedDocs property.
     *
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     *
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getAttachedDocs().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     *
     *
     */
    public List<String> getAttachedDocs() {
        // Same lazy creation as getRfKeys: never null, and strings added to the returned list are
        // written as attachedDocs elements.
        if (attachedDocs == null) {
            attachedDocs = new ArrayList<String>();
        }
        return this.attachedDocs;
    }

    /**
     * Set the list of attached docs
     * @param attachedDocs list of attached docs
     */
    public void setAttachedDocs(List<String> attachedDocs) {
        // Stored by reference. A null here is replaced by an empty list on the next
        // getAttachedDocs call.
        this.attachedDocs = attachedDocs;
    }

    /**
     * Gets the value of the digitalTwin property.
     *
     * @return
     *     possible object is
     *     {@link DmTaggedValue }
     *
     */
    public DmTaggedValue getDigitalTwin() {
        return digitalTwin;
    }

    /**
     * Sets the value of the digitalTwin property.
     *
     * @param value
     *     allowed object is
     *     {@link DmTaggedValue }
     *
     */
    public void setDigitalTwin(DmTaggedValue value) {
        this.digitalTwin = value;
    }

    /**
     * Gets the value of the storageId property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getStorageId() {
        return storageId;
    }

    /**
     * Sets the value of the storageId property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setStorageId(String value) {
        this.storageId = value;
    }

    /**
     * Gets the value of the additionalInfo property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getAdditionalInfo() {
        return additionalInfo;
    }

    /**
     * Sets the value of the additionalInfo property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setAdditionalInfo(String value) {
        this.additionalInfo = value;
    }

    /**
     * Gets the value of the deviceType property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getDeviceType() {
        return deviceType;
    }

    /**
     * Sets the value of the deviceType property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setDeviceType(String value) {
        this.deviceType = value;
    }

    /**
     * Gets the value of the deviceId property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Sets the value of the deviceId property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setDeviceId(String value) {
        this.deviceId = value;
    }

    /**
     * Gets the value of the deviceKey property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getDeviceKey() {
        return deviceKey;
    }

    /**
     * Sets the value of the deviceKey property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setDeviceKey(String value) {
        this.deviceKey = value;
    }

    /**
     * Gets the value of the spdeNumber property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getSpdeNumber() {
        return spdeNumber;
    }

    /**
     * Sets the value of the spdeNumber property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setSpdeNumber(String value) {
        this.spdeNumber = value;
    }

    /**
     * Gets the value of the serialNo property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getSerialNo() {
        return serialNo;
    }

    /**
     * Sets the value of the serialNo property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setSerialNo(String value) {
        this.serialNo = value;
    }

    /**
     * Gets the value of the meterNumber property.
     *
     * @return
     *     possible object is
     *     {@link String }
     *
     */
    public String getMeterNumber() {
        return meterNumber;
    }

    /**
     * Sets the value of the meterNumber property.
     *
     * @param value
     *     allowed object is
     *     {@link String }
     *
     */
    public void setMeterNumber(String value) {
        this.meterNumber = value;
    }
}
