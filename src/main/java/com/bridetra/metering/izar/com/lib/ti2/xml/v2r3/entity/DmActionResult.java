package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * 
 *                 The DmActionResult wraps all possible results from tunnel management functions
 *                 that return data.
 *             
 * 
 * <p>Java class for DmActionResult complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DmActionResult">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="setPassword" type="DmResult" minOccurs="0"/>
 *         &lt;element name="setCfg" type="DmResultGetCfg" minOccurs="0"/>
 *         &lt;element name="getCfg" type="DmResultGetCfg" minOccurs="0"/>
 *         &lt;element name="getReceptionList" type="DmResultGetDeviceList" minOccurs="0"/>
 *         &lt;element name="getDeviceList" type="DmResultGetDeviceList" minOccurs="0"/>
 *         &lt;element name="setSystemTime" type="DmResult" minOccurs="0"/>
 *         &lt;element name="getLog" type="DmResultGetLog" minOccurs="0"/>
 *         &lt;element name="reboot" type="DmResult" minOccurs="0"/>
 *         &lt;element name="shutdown" type="DmResult" minOccurs="0"/>
 *         &lt;element name="activateLicense" type="DmResultGetCfg" minOccurs="0"/>
 *         &lt;element name="upgradeFirmware" type="DmResultUpgradeFirmware" minOccurs="0"/>
 *         &lt;element name="execTestUpload" type="DmResult" minOccurs="0"/>
 *         &lt;element name="clearTamperDetectionEvents" type="DmResult" minOccurs="0"/>
 *         &lt;element name="registerG5" type="DmResultRegisterG5" minOccurs="0"/>
 *         &lt;element name="unregisterG5" type="DmResultUnregisterG5" minOccurs="0"/>
 *         &lt;element name="nsmGetKeyList" type="DmResultNsmGetKeyList" minOccurs="0"/>
 *         &lt;element name="nsmResetKeyList" type="DmResultNsmResetKeyList" minOccurs="0"/>
 *         &lt;element name="nsmUpdateKeyList" type="DmResultNsmUpsertKeyList" minOccurs="0"/>
 *         &lt;element name="nsmRemoveFromKeyList" type="DmResultNsmRemoveFromKeyList" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"setPassword", "setCfg", "getCfg", "getReceptionList", "getDeviceList", "setSystemTime", "getLog", "reboot", "shutdown", "activateLicense", "upgradeFirmware", "execTestUpload", "clearTamperDetectionEvents", "registerG5", "unregisterG5", "nsmGetKeyList", "nsmResetKeyList", "nsmUpdateKeyList", "nsmRemoveFromKeyList"}, attributes = {})
@Root(name = "DmActionResult")
public class DmActionResult {

    // Every result element is optional. A response usually carries only the entry for the action
    // that ran, and every other getter returns null, so callers must check for null. Elements are
    // written in the @Order sequence, and each XML name is given explicitly, so renaming a Java
    // field does not change the wire format.
    @Element(name = "setPassword", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmResult setPassword;
    // setCfg shares DmResultGetCfg with getCfg and activateLicense. The three results are told
    // apart only by element name, not by type.
    @Element(name = "setCfg", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmResultGetCfg setCfg;
    // The field name starts with "get", so its accessors become getGetCfg and setGetCfg. The XML
    // element name stays "getCfg".
    @Element(name = "getCfg", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmResultGetCfg getCfg;
    // getReceptionList and getDeviceList both use DmResultGetDeviceList; only the element name
    // separates them.
    @Element(name = "getReceptionList", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmResultGetDeviceList getReceptionList;
    @Element(name = "getDeviceList", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmResultGetDeviceList getDeviceList;
    // setPassword, setSystemTime, reboot, shutdown, execTestUpload and clearTamperDetectionEvents
    // all share the plain DmResult type.
    @Element(name = "setSystemTime", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmResult setSystemTime;
    @Element(name = "getLog", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmResultGetLog getLog;
    @Element(name = "reboot", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmResult reboot;
    @Element(name = "shutdown", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmResult shutdown;
    // activateLicense uses DmResultGetCfg, like setCfg and getCfg, rather than a type of its own.
    @Element(name = "activateLicense", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmResultGetCfg activateLicense;
    @Element(name = "upgradeFirmware", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmResultUpgradeFirmware upgradeFirmware;
    @Element(name = "execTestUpload", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmResult execTestUpload;
    @Element(name = "clearTamperDetectionEvents", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmResult clearTamperDetectionEvents;
    // registerG5 and unregisterG5 each have their own result type, unlike the actions that share
    // DmResult.
    @Element(name = "registerG5", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmResultRegisterG5 registerG5;
    @Element(name = "unregisterG5", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmResultUnregisterG5 unregisterG5;
    @Element(name = "nsmGetKeyList", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmResultNsmGetKeyList nsmGetKeyList;
    @Element(name = "nsmResetKeyList", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmResultNsmResetKeyList nsmResetKeyList;
    // The element is named nsmUpdateKeyList while its type is DmResultNsmUpsertKeyList, and the
    // accessors follow the element name. Changing the name attribute would change what is written
    // and what can be read.
    @Element(name = "nsmUpdateKeyList", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmResultNsmUpsertKeyList nsmUpdateKeyList;
    // This is the last entry in @Order. A new result needs both a field and an @Order entry,
    // placed where the schema sequence puts it.
    @Element(name = "nsmRemoveFromKeyList", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmResultNsmRemoveFromKeyList nsmRemoveFromKeyList;

    /**
     * Gets the value of the setPassword property.
     * 
     * @return
     *     possible object is
     *     {@link DmResult }
     *     
     */
    public DmResult getSetPassword() {
        // Null unless the response contains a setPassword element.
        return setPassword;
    }

    /**
     * Sets the value of the setPassword property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmResult }
     *     
     */
    public void setSetPassword(DmResult value) {
        // A non-null value makes the element appear when written; leaving it null omits it.
        this.setPassword = value;
    }

    /**
     * Gets the value of the setCfg property.
     * 
     * @return
     *     possible object is
     *     {@link DmResultGetCfg }
     *     
     */
    public DmResultGetCfg getSetCfg() {
        return setCfg;
    }

    /**
     * Sets the value of the setCfg property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmResultGetCfg }
     *     
     */
    public void setSetCfg(DmResultGetCfg value) {
        this.setCfg = value;
    }

    /**
     * Gets the value of the getCfg property.
     * 
     * @return
     *     possible object is
     *     {@link DmResultGetCfg }
     *     
     */
    public DmResultGetCfg getGetCfg() {
        // Null when absent, like every getter in this class.
        return getCfg;
    }

    /**
     * Sets the value of the getCfg property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmResultGetCfg }
     *     
     */
    public void setGetCfg(DmResultGetCfg value) {
        this.getCfg = value;
    }

    /**
     * Gets the value of the getReceptionList property.
     * 
     * @return
     *     possible object is
     *     {@link DmResultGetDeviceList }
     *     
     */
    public DmResultGetDeviceList getGetReceptionList() {
        return getReceptionList;
    }

    /**
     * Sets the value of the getReceptionList property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmResultGetDeviceList }
     *     
     */
    public void setGetReceptionList(DmResultGetDeviceList value) {
        this.getReceptionList = value;
    }

    /**
     * Gets the value of the getDeviceList property.
     * 
     * @return
     *     possible object is
     *     {@link DmResultGetDeviceList }
     *     
     */
    public DmResultGetDeviceList getGetDeviceList() {
        // The accessor is doubled because the field name starts with "get", as with getGetCfg.
        return getDeviceList;
    }

    /**
     * Sets the value of the getDeviceList property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmResultGetDeviceList }
     *     
     */
    public void setGetDeviceList(DmResultGetDeviceList value) {
        this.getDeviceList = value;
    }

    /**
     * Gets the value of the setSystemTime property.
     * 
     * @return
     *     possible object is
     *     {@link DmResult }
     *     
     */
    public DmResult getSetSystemTime() {
        return setSystemTime;
    }

    /**
     * Sets the value of the setSystemTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmResult }
     *     
     */
    public void setSetSystemTime(DmResult value) {
        this.setSystemTime = value;
    }

    /**
     * Gets the value of the getLog property.
     * 
     * @return
     *     possible object is
     *     {@link DmResultGetLog }
     *     
     */
    public DmResultGetLog getGetLog() {
        return getLog;
    }

    /**
     * Sets the value of the getLog property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmResultGetLog }
     *     
     */
    public void setGetLog(DmResultGetLog value) {
        this.getLog = value;
    }

    /**
     * Gets the value of the reboot property.
     * 
     * @return
     *     possible object is
     *     {@link DmResult }
     *     
     */
    public DmResult getReboot() {
        return reboot;
    }

    /**
     * Sets the value of the reboot property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmResult }
     *     
     */
    public void setReboot(DmResult value) {
        this.reboot = value;
    }

    /**
     * Gets the value of the shutdown property.
     * 
     * @return
     *     possible object is
     *     {@link DmResult }
     *     
     */
    public DmResult getShutdown() {
        return shutdown;
    }

    /**
     * Sets the value of the shutdown property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmResult }
     *     
     */
    public void setShutdown(DmResult value) {
        this.shutdown = value;
    }

    /**
     * Gets the value of the activateLicense property.
     * 
     * @return
     *     possible object is
     *     {@link DmResultGetCfg }
     *     
     */
    public DmResultGetCfg getActivateLicense() {
        return activateLicense;
    }

    /**
     * Sets the value of the activateLicense property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmResultGetCfg }
     *     
     */
    public void setActivateLicense(DmResultGetCfg value) {
        this.activateLicense = value;
    }

    /**
     * Gets the value of the upgradeFirmware property.
     * 
     * @return
     *     possible object is
     *     {@link DmResultUpgradeFirmware }
     *     
     */
    public DmResultUpgradeFirmware getUpgradeFirmware() {
        return upgradeFirmware;
    }

    /**
     * Sets the value of the upgradeFirmware property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmResultUpgradeFirmware }
     *     
     */
    public void setUpgradeFirmware(DmResultUpgradeFirmware value) {
        this.upgradeFirmware = value;
    }

    /**
     * Gets the value of the execTestUpload property.
     * 
     * @return
     *     possible object is
     *     {@link DmResult }
     *     
     */
    public DmResult getExecTestUpload() {
        return execTestUpload;
    }

    /**
     * Sets the value of the execTestUpload property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmResult }
     *     
     */
    public void setExecTestUpload(DmResult value) {
        this.execTestUpload = value;
    }

    /**
     * Gets the value of the clearTamperDetectionEvents property.
     * 
     * @return
     *     possible object is
     *     {@link DmResult }
     *     
     */
    public DmResult getClearTamperDetectionEvents() {
        return clearTamperDetectionEvents;
    }

    /**
     * Sets the value of the clearTamperDetectionEvents property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmResult }
     *     
     */
    public void setClearTamperDetectionEvents(DmResult value) {
        this.clearTamperDetectionEvents = value;
    }

    /**
     * Gets the value of the registerG5 property.
     * 
     * @return
     *     possible object is
     *     {@link DmResultRegisterG5 }
     *     
     */
    public DmResultRegisterG5 getRegisterG5() {
        return registerG5;
    }

    /**
     * Sets the value of the registerG5 property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmResultRegisterG5 }
     *     
     */
    public void setRegisterG5(DmResultRegisterG5 value) {
        this.registerG5 = value;
    }

    /**
     * Gets the value of the unregisterG5 property.
     * 
     * @return
     *     possible object is
     *     {@link DmResultUnregisterG5 }
     *     
     */
    public DmResultUnregisterG5 getUnregisterG5() {
        return unregisterG5;
    }

    /**
     * Sets the value of the unregisterG5 property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmResultUnregisterG5 }
     *     
     */
    public void setUnregisterG5(DmResultUnregisterG5 value) {
        this.unregisterG5 = value;
    }

    /**
     * Gets the value of the nsmGetKeyList property.
     * 
     * @return
     *     possible object is
     *     {@link DmResultNsmGetKeyList }
     *     
     */
    public DmResultNsmGetKeyList getNsmGetKeyList() {
        return nsmGetKeyList;
    }

    /**
     * Sets the value of the nsmGetKeyList property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmResultNsmGetKeyList }
     *     
     */
    public void setNsmGetKeyList(DmResultNsmGetKeyList value) {
        this.nsmGetKeyList = value;
    }

    /**
     * Gets the value of the nsmResetKeyList property.
     * 
     * @return
     *     possible object is
     *     {@link DmResultNsmResetKeyList }
     *     
     */
    public DmResultNsmResetKeyList getNsmResetKeyList() {
        return nsmResetKeyList;
    }

    /**
     * Sets the value of the nsmResetKeyList property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmResultNsmResetKeyList }
     *     
     */
    public void setNsmResetKeyList(DmResultNsmResetKeyList value) {
        this.nsmResetKeyList = value;
    }

    /**
     * Gets the value of the nsmUpdateKeyList property.
     * 
     * @return
     *     possible object is
     *     {@link DmResultNsmUpsertKeyList }
     *     
     */
    public DmResultNsmUpsertKeyList getNsmUpdateKeyList() {
        // The getter name follows the element name, not the result type DmResultNsmUpsertKeyList.
        return nsmUpdateKeyList;
    }

    /**
     * Sets the value of the nsmUpdateKeyList property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmResultNsmUpsertKeyList }
     *     
     */
    public void setNsmUpdateKeyList(DmResultNsmUpsertKeyList value) {
        // Accepts the upsert result type under the update name, so it pairs with
        // DmActionNsmUpsertKeyList requests.
        this.nsmUpdateKeyList = value;
    }

    /**
     * Gets the value of the nsmRemoveFromKeyList property.
     * 
     * @return
     *     possible object is
     *     {@link DmResultNsmRemoveFromKeyList }
     *     
     */
    public DmResultNsmRemoveFromKeyList getNsmRemoveFromKeyList() {
        return nsmRemoveFromKeyList;
    }

    /**
     * Sets the value of the nsmRemoveFromKeyList property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmResultNsmRemoveFromKeyList }
     *     
     */
    public void setNsmRemoveFromKeyList(DmResultNsmRemoveFromKeyList value) {
        this.nsmRemoveFromKeyList = value;
    }

}
