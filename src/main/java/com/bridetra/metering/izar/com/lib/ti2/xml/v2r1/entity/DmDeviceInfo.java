package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Maps DmDeviceInfo. currentVersion, uptime, currentTime and publicKey are required. Reading a
 * document that lacks any of them fails, and writing an object with any of them null fails as
 * well.
 */
@Root(name = "DmDeviceInfo")
@Order(elements = {"deviceAlias", "deviceLocation", "deviceDescription", "currentVersion", "uptime", "currentTime", "publicKey", "features", "deviceStatus", "cellModemStatus", "receptionList"}, attributes = {})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmDeviceInfo {

    @Element(name = "deviceAlias", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String deviceAlias;

    @Element(name = "deviceLocation", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String deviceLocation;

    @Element(name = "deviceDescription", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String deviceDescription;

    @Element(name = "currentVersion", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String currentVersion;

    // Held as a Long so it can be null until set. After a successful read it is present. The
    // element text must parse as a whole number within long range, or reading fails.
    @Element(name = "uptime", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Long uptime;

    // Kept as plain text with no date parsing here, so its format is whatever the sender wrote.
    @Element(name = "currentTime", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String currentTime;

    @Element(name = "publicKey", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String publicKey;

    // Inline list: each feature is its own features element directly under DmDeviceInfo, holding
    // one string. Repeated values are kept in document order.
    @ElementList(name = "features", entry = "features", required = false, inline = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<String> features;

    @ElementList(name = "deviceStatus", entry = "deviceStatus", required = false, inline = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmOption> deviceStatus;

    // Optional. A document without cellModemStatus leaves this null, so callers must check before
    // use.
    @Element(name = "cellModemStatus", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmCellularStatus cellModemStatus;

    // Uses the same inline layout, so the receptionList tag repeats once per DmModule entry and
    // has no wrapper around it.
    @ElementList(name = "receptionList", entry = "receptionList", required = false, inline = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmModule> receptionList;


    /**
     * Ruft den Wert der deviceAlias-Eigenschaft ab.
     *
     * @return returns the deviceAlias property value.
     */
    public String getDeviceAlias() {
        return deviceAlias;
    }

    /**
     * Legt den Wert der deviceAlias-Eigenschaft fest.
     *
     * @param value the deviceAlias property value to set.
     */
    public void setDeviceAlias(String value) {
        this.deviceAlias = value;
    }

    /**
     * Ruft den Wert der deviceLocation-Eigenschaft ab.
     *
     * @return returns the deviceLocation property value.
     */
    public String getDeviceLocation() {
        return deviceLocation;
    }

    /**
     * Legt den Wert der deviceLocation-Eigenschaft fest.
     *
     * @param value the deviceLocation property value to set.
     */
    public void setDeviceLocation(String value) {
        this.deviceLocation = value;
    }

    /**
     * Ruft den Wert der deviceDescription-Eigenschaft ab.
     *
     * @return returns the deviceDescription property value.
     */
    public String getDeviceDescription() {
        return deviceDescription;
    }

    /**
     * Legt den Wert der deviceDescription-Eigenschaft fest.
     *
     * @param value the deviceDescription property value to set.
     */
    public void setDeviceDescription(String value) {
        this.deviceDescription = value;
    }

    /**
     * Ruft den Wert der currentVersion-Eigenschaft ab.
     *
     * @return returns the currentVersion property value.
     */
    public String getCurrentVersion() {
        return currentVersion;
    }

    /**
     * Legt den Wert der currentVersion-Eigenschaft fest.
     *
     * @param value the currentVersion property value to set.
     */
    public void setCurrentVersion(String value) {
        this.currentVersion = value;
    }

    /**
     * Ruft den Wert der uptime-Eigenschaft ab.
     *
     * @return returns the Long uptime value.
     */
    public Long getUptime() {
        return uptime;
    }

    /**
     * Legt den Wert der uptime-Eigenschaft fest.
     *
     * @param value the uptime property value to set.
     */
    public void setUptime(Long value) {
        this.uptime = value;
    }

    /**
     * Ruft den Wert der currentTime-Eigenschaft ab.
     *
     * @return returns the currentTime property value.
     */
    public String getCurrentTime() {
        return currentTime;
    }

    /**
     * Legt den Wert der currentTime-Eigenschaft fest.
     *
     * @param value the currentTime property value to set.
     */
    public void setCurrentTime(String value) {
        this.currentTime = value;
    }

    /**
     * Ruft den Wert der publicKey-Eigenschaft ab.
     *
     * @return returns the publicKey property value.
     */
    public String getPublicKey() {
        return publicKey;
    }

    /**
     * Legt den Wert der publicKey-Eigenschaft fest.
     *
     * @param value the publicKey property value to set.
     */
    public void setPublicKey(String value) {
        this.publicKey = value;
    }

    /**
     * Gets the value of the features property.
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFeatures().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * </p>
     *
     * @return returns the list of features
     */
    public List<String> getFeatures() {
        // Lazy creation means this getter never returns null. getDeviceStatus and getReceptionList
        // follow the same rule.
        if (features == null) {
            features = new ArrayList<>();
        }
        return this.features;
    }

    /**
     * Sets the value of the features property.
     *
     * @param features The features Property
     */
    public void setFeatures(List<String> features) {
        // A reference to the caller's list is kept, not a copy. Null resets the field, so the next
        // getFeatures call returns a new empty list.
        this.features = features;
    }

    /**
     * Gets the value of the deviceStatus property.
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDeviceStatus().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DmOption }
     * </p>
     *
     * @return returns the list of DmOption
     */
    public List<DmOption> getDeviceStatus() {
        if (deviceStatus == null) {
            deviceStatus = new ArrayList<>();
        }
        return this.deviceStatus;
    }

    /**
     * Sets the value of the deviceStatus property.
     *
     * @param deviceStatus The deviceStatus property
     */
    public void setDeviceStatus(List<DmOption> deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    /**
     * Ruft den Wert der cellModemStatus-Eigenschaft ab.
     *
     * @return returns the cellModemStatus property.
     */
    public DmCellularStatus getCellModemStatus() {
        return cellModemStatus;
    }

    /**
     * Legt den Wert der cellModemStatus-Eigenschaft fest.
     *
     * @param value the cellModemStatus property value to set.
     */
    public void setCellModemStatus(DmCellularStatus value) {
        this.cellModemStatus = value;
    }

    /**
     * Gets the value of the receptionList property.
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getReceptionList().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DmModule }
     * </p>
     */
    public List<DmModule> getReceptionList() {
        if (receptionList == null) {
            receptionList = new ArrayList<>();
        }
        return this.receptionList;
    }

    /**
     * Sets the value of the receptionList property.
     *
     * @param receptionList the receptionList property value to set.
     */
    public void setReceptionList(List<DmModule> receptionList) {
        this.receptionList = receptionList;
    }
}
