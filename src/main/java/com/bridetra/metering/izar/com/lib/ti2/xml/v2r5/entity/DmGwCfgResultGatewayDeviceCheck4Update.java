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
 * Result element DmGwCfgResult_Gateway_Device_Check4Update, also used for the upgradeFirmware
 * child of DmGwCfgResultGatewayDevice. status, currentVersion and updating are required;
 * nextVersion and nextAutomaticCheck may be absent.
 */
@Root(name = "DmGwCfgResult_Gateway_Device_Check4Update")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "name" }, elements = { "metaData", "status", "currentVersion", "updating", "nextVersion", "nextAutomaticCheck" })
public class DmGwCfgResultGatewayDeviceCheck4Update {

    @ElementList(entry = "metaData", inline = true, required = false, name = "metaData")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmTaggedValue> metaData;
    // Required: reading fails if status is missing, and writing fails while this field is null.
    // The same applies to currentVersion and updating.
    @Element(name = "status", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmStatusMessage status;
    // The version is kept as plain text; nothing here parses or compares versions.
    @Element(name = "currentVersion", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String currentVersion;
    // Boolean wrapper, so a freshly built object holds null here until set, and writing would then
    // fail.
    @Element(name = "updating", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean updating;
    // Optional: when null, no nextVersion element is written.
    @Element(name = "nextVersion", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String nextVersion;
    // Kept as the raw element text; no time parsing happens here.
    @Element(name = "nextAutomaticCheck", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String nextAutomaticCheck;
    @Attribute(name = "name", required = false)
    private String name;

    /**
     * Gets the value of the metaData property, creating an empty list if none is set.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getMetaData().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DmTaggedValue }
     * 
     * 
     */
    public List<DmTaggedValue> getMetaData() {
        // Reading has a side effect: a null list becomes a new empty one, so the result is never
        // null.
        if (metaData == null) {
            metaData = new ArrayList<DmTaggedValue>();
        }
        return this.metaData;
    }

    // Keeps the caller's list itself, not a copy. Null is allowed and is replaced by the next
    // getMetaData() call.
    public void setMetaData(List<DmTaggedValue> metaData) {
        this.metaData = metaData;
    }

    /**
     * Gets the value of the status property.
     * 
     * @return
     *     possible object is
     *     {@link DmStatusMessage }
     *     
     */
    public DmStatusMessage getStatus() {
        return status;
    }

    /**
     * Sets the value of the status property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmStatusMessage }
     *     
     */
    public void setStatus(DmStatusMessage value) {
        this.status = value;
    }

    /**
     * Gets the value of the currentVersion property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCurrentVersion() {
        return currentVersion;
    }

    /**
     * Sets the value of the currentVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCurrentVersion(String value) {
        this.currentVersion = value;
    }

    /**
     * Gets the value of the updating property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean getUpdating() {
        return updating;
    }

    /**
     * Sets the value of the updating property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setUpdating(Boolean value) {
        this.updating = value;
    }

    /**
     * Gets the value of the nextVersion property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNextVersion() {
        return nextVersion;
    }

    /**
     * Sets the value of the nextVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNextVersion(String value) {
        this.nextVersion = value;
    }

    /**
     * Gets the value of the nextAutomaticCheck property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNextAutomaticCheck() {
        return nextAutomaticCheck;
    }

    /**
     * Sets the value of the nextAutomaticCheck property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNextAutomaticCheck(String value) {
        this.nextAutomaticCheck = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

}
