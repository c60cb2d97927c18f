package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Holds the results of device actions. Every child is optional: an absent element leaves its field
 * null, and a null field is not written. The order list sets the sequence in which Simple writes
 * the children. Each name in it must equal an element name declared on a field below, so renaming
 * an element means changing both places.
 */
@Root(name = "DmActionResult")
@Order(
    elements = {
        "getFeatureSet",
        "setCfg",
        "getCfg",
        "getReceptionList",
        "getDeviceList",
        "setSystemTime",
        "getSystemTime",
        "getUpTime",
        "getLog",
        "streamLog",
        "reboot",
        "shutdown",
        "upgradeFirmware",
        "execTestUpload"
    },
    attributes = {
        
    }
)
@Namespace(
    reference = "http://www.bridetra-metering.com/"
)
public class DmActionResult {
	
	// Field names repeat the element names. That is why the accessors come out as getGetFeatureSet
	// and setGetFeatureSet, with a doubled verb.
	@Element(
	        name = "getFeatureSet",
	        required = false
	    )
	    @Namespace(
	        reference = "http://www.bridetra-metering.com/"
	    )
	    private com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity.DmResultGetFeatureSet getFeatureSet;
	    // This class does not limit a reply to one result. Several fields may be set together, and
	    // all of them are written in the order above.
	    @Element(
	        name = "setCfg",
	        required = false
	    )
	    @Namespace(
	        reference = "http://www.bridetra-metering.com/"
	    )
	    private com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity.DmResultSetCfg setCfg;
	    // The fields from here to execTestUpload follow the same pattern: an optional element in
	    // the root's namespace, read into its own result type, with the field named after the
	    // element.
	    @Element(
	        name = "getCfg",
	        required = false
	    )
	    @Namespace(
	        reference = "http://www.bridetra-metering.com/"
	    )
	    private com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity.DmResultGetCfg getCfg;
	    @Element(
	        name = "getReceptionList",
	        required = false
	    )
	    @Namespace(
	        reference = "http://www.bridetra-metering.com/"
	    )
	    private com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity.DmResultGetReceptionList getReceptionList;
	    @Element(
	        name = "getDeviceList",
	        required = false
	    )
	    @Namespace(
	        reference = "http://www.bridetra-metering.com/"
	    )
	    private com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity.DmResultGetDeviceList getDeviceList;
	    @Element(
	        name = "setSystemTime",
	        required = false
	    )
	    @Namespace(
	        reference = "http://www.bridetra-metering.com/"
	    )
	    private com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity.DmResultSetSystemTime setSystemTime;
	    @Element(
	        name = "getSystemTime",
	        required = false
	    )
	    @Namespace(
	        reference = "http://www.bridetra-metering.com/"
	    )
	    private com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity.DmResultGetSystemTime getSystemTime;
	    // The element is named getUpTime with a capital T. Its accessors therefore read
	    // getGetUpTime and setGetUpTime.
	    @Element(
	        name = "getUpTime",
	        required = false
	    )
	    @Namespace(
	        reference = "http://www.bridetra-metering.com/"
	    )
	    private com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity.DmResultGetUpTime getUpTime;
	    @Element(
	        name = "getLog",
	        required = false
	    )
	    @Namespace(
	        reference = "http://www.bridetra-metering.com/"
	    )
	    private com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity.DmResultGetLog getLog;
	    @Element(
	        name = "streamLog",
	        required = false
	    )
	    @Namespace(
	        reference = "http://www.bridetra-metering.com/"
	    )
	    private com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity.DmResultStreamLog streamLog;
	    @Element(
	        name = "reboot",
	        required = false
	    )
	    @Namespace(
	        reference = "http://www.bridetra-metering.com/"
	    )
	    private com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity.DmResultReboot reboot;
	    @Element(
	        name = "shutdown",
	        required = false
	    )
	    @Namespace(
	        reference = "http://www.bridetra-metering.com/"
	    )
	    private com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity.DmResultShutdown shutdown;
	    @Element(
	        name = "upgradeFirmware",
	        required = false
	    )
	    @Namespace(
	        reference = "http://www.bridetra-metering.com/"
	    )
	    private com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity.DmResultUpgradeFirmware upgradeFirmware;
	    // Last in the order list, so when present it is written after every other result.
	    @Element(
	        name = "execTestUpload",
	        required = false
	    )
	    @Namespace(
	        reference = "http://www.bridetra-metering.com/"
	    )
	    private com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity.DmResultExecTestUpload execTestUpload;
	    
	    /**
	     * Gets the value of the getFeatureSet property.
	     * 
	     * @return
	     *     possible object is
	     *     {@link DmResultGetFeatureSet }
	     *     
	     */
	    public DmResultGetFeatureSet getGetFeatureSet() {
	        // Returns null unless a getFeatureSet element was read or set, so callers must test it
	        // before use.
	        return getFeatureSet;
	    }

	    /**
	     * Sets the value of the getFeatureSet property.
	     * 
	     * @param value
	     *     allowed object is
	     *     {@link DmResultGetFeatureSet }
	     *     
	     */
	    public void setGetFeatureSet(DmResultGetFeatureSet value) {
	        // Accepts null, which drops the element from the next write.
	        this.getFeatureSet = value;
	    }

	    /**
	     * Gets the value of the setCfg property.
	     * 
	     * @return
	     *     possible object is
	     *     {@link DmResultSetCfg }
	     *     
	     */
	    public DmResultSetCfg getSetCfg() {
	        // Returns the held object itself, not a copy, so changes made through it show up in
	        // this result.
	        return setCfg;
	    }

	    /**
	     * Sets the value of the setCfg property.
	     * 
	     * @param value
	     *     allowed object is
	     *     {@link DmResultSetCfg }
	     *     
	     */
	    public void setSetCfg(DmResultSetCfg value) {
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
	        // Null when the reply carried no getCfg element.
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
	     *     {@link DmResultGetReceptionList }
	     *     
	     */
	    public DmResultGetReceptionList getGetReceptionList() {
	        return getReceptionList;
	    }

	    /**
	     * Sets the value of the getReceptionList property.
	     * 
	     * @param value
	     *     allowed object is
	     *     {@link DmResultGetReceptionList }
	     *     
	     */
	    public void setGetReceptionList(DmResultGetReceptionList value) {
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
	     *     {@link DmResultSetSystemTime }
	     *     
	     */
	    public DmResultSetSystemTime getSetSystemTime() {
	        return setSystemTime;
	    }

	    /**
	     * Sets the value of the setSystemTime property.
	     * 
	     * @param value
	     *     allowed object is
	     *     {@link DmResultSetSystemTime }
	     *     
	     */
	    public void setSetSystemTime(DmResultSetSystemTime value) {
	        this.setSystemTime = value;
	    }

	    /**
	     * Gets the value of the getSystemTime property.
	     * 
	     * @return
	     *     possible object is
	     *     {@link DmResultGetSystemTime }
	     *     
	     */
	    public DmResultGetSystemTime getGetSystemTime() {
	        return getSystemTime;
	    }

	    /**
	     * Sets the value of the getSystemTime property.
	     * 
	     * @param value
	     *     allowed object is
	     *     {@link DmResultGetSystemTime }
	     *     
	     */
	    public void setGetSystemTime(DmResultGetSystemTime value) {
	        this.getSystemTime = value;
	    }

	    /**
	     * Gets the value of the getUpTime property.
	     * 
	     * @return
	     *     possible object is
	     *     {@link DmResultGetUpTime }
	     *     
	     */
	    public DmResultGetUpTime getGetUpTime() {
	        return getUpTime;
	    }

	    /**
	     * Sets the value of the getUpTime property.
	     * 
	     * @param value
	     *     allowed object is
	     *     {@link DmResultGetUpTime }
	     *     
	     */
	    public void setGetUpTime(DmResultGetUpTime value) {
	        this.getUpTime = value;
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
	     * Gets the value of the streamLog property.
	     * 
	     * @return
	     *     possible object is
	     *     {@link DmResultStreamLog }
	     *     
	     */
	    public DmResultStreamLog getStreamLog() {
	        return streamLog;
	    }

	    /**
	     * Sets the value of the streamLog property.
	     * 
	     * @param value
	     *     allowed object is
	     *     {@link DmResultStreamLog }
	     *     
	     */
	    public void setStreamLog(DmResultStreamLog value) {
	        this.streamLog = value;
	    }

	    /**
	     * Gets the value of the reboot property.
	     * 
	     * @return
	     *     possible object is
	     *     {@link DmResultReboot }
	     *     
	     */
	    public DmResultReboot getReboot() {
	        // Null when no reboot result was read or set. Its presence, not its content, is the
	        // only signal given here.
	        return reboot;
	    }

	    /**
	     * Sets the value of the reboot property.
	     * 
	     * @param value
	     *     allowed object is
	     *     {@link DmResultReboot }
	     *     
	     */
	    public void setReboot(DmResultReboot value) {
	        this.reboot = value;
	    }

	    /**
	     * Gets the value of the shutdown property.
	     * 
	     * @return
	     *     possible object is
	     *     {@link DmResultShutdown }
	     *     
	     */
	    public DmResultShutdown getShutdown() {
	        return shutdown;
	    }

	    /**
	     * Sets the value of the shutdown property.
	     * 
	     * @param value
	     *     allowed object is
	     *     {@link DmResultShutdown }
	     *     
	     */
	    public void setShutdown(DmResultShutdown value) {
	        this.shutdown = value;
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
	        // Null unless an upgradeFirmware element was read or set.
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
	     *     {@link DmResultExecTestUpload }
	     *     
	     */
	    public DmResultExecTestUpload getExecTestUpload() {
	        // Null unless an execTestUpload element was read or set.
	        return execTestUpload;
	    }

	    /**
	     * Sets the value of the execTestUpload property.
	     * 
	     * @param value
	     *     allowed object is
	     *     {@link DmResultExecTestUpload }
	     *     
	     */
	    public void setExecTestUpload(DmResultExecTestUpload value) {
	        this.execTestUpload = value;
	    }

}
