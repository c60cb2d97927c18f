package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Holds device actions. Every child element is optional, and nothing here limits how many are set
 * at once. Each non-null action is written in the listed order, and each one present in the input
 * is read into its own field. The empty prefix makes bridetra-metering the default namespace, so the
 * children are written without a prefix. The names in the order list must match the element names
 * below, or Simple XML rejects the class.
 */
@Root(name = "DmDeviceAction")
@Order(elements = { "setPassword", "setCfg", "getCfg", "getReceptionList", "getDeviceList",
		"setSystemTime", "getLog", "reboot", "shutdown", "activateLicense", "upgradeFirmware", "execTestUpload",
		"clearTamperDetectionEvents", "registerG5", "unregisterG5", "nsmGetKeyList", "nsmResetKeyList",
		"nsmUpdateKeyList", "nsmRemoveFromKeyList" }, attributes = {  })
@Namespace(reference="http://www.bridetra-metering.com/", prefix = "")
public class DmDeviceAction {

	// An absent element leaves its field null, so a null getter result means that action was not
	// in the document and has not been set.
	@Element(name = "setPassword", required = false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private DmActionSetPassword setPassword;
	@Element(name = "setCfg", required = false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private DmActionSetCfg setCfg;
	@Element(name = "getCfg", required = false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private DmActionGetCfg getCfg;
	@Element(name = "getReceptionList", required = false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private DmActionGetReceptionList getReceptionList;
	@Element(name = "getDeviceList", required = false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private DmActionGetDeviceList getDeviceList;
	@Element(name = "setSystemTime", required = false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private DmActionSetSystemTime setSystemTime;
	@Element(name = "getLog", required = false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private DmActionGetLog getLog;
	// Reboot and shutdown can both be set at the same time. Both are then written, with reboot
	// before shutdown.
	@Element(name = "reboot", required = false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private DmActionReboot reboot;
	@Element(name = "shutdown", required = false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private DmActionShutdown shutdown;
	@Element(name = "activateLicense", required = false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private DmActionActivateLicense activateLicense;
	@Element(name = "upgradeFirmware", required = false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private DmActionUpgradeFirmware upgradeFirmware;
	@Element(name = "execTestUpload", required = false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private DmActionExecTestUpload execTestUpload;
	@Element(name = "clearTamperDetectionEvents", required = false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private DmActionClearTamperDetectionEvents clearTamperDetectionEvents;
	@Element(name = "registerG5", required = false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private DmActionRegisterG5 registerG5;
	@Element(name = "unregisterG5", required = false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private DmActionUnregisterG5 unregisterG5;
	@Element(name = "nsmGetKeyList", required = false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private DmActionNsmGetKeyList nsmGetKeyList;
	@Element(name = "nsmResetKeyList", required = false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private DmActionNsmResetKeyList nsmResetKeyList;
	// The XML element is named nsmUpdateKeyList, while its Java type is DmActionNsmUpsertKeyList.
	// Only the name attribute decides what appears in the document, so renaming the type does not
	// change the output.
	@Element(name = "nsmUpdateKeyList", required = false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private DmActionNsmUpsertKeyList nsmUpdateKeyList;
	@Element(name = "nsmRemoveFromKeyList", required = false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private DmActionNsmRemoveFromKeyList nsmRemoveFromKeyList;

	/**
	 * Gets the value of the setPassword property.
	 * 
	 * @return possible object is {@link DmActionSetPassword }
	 * 
	 */
	public DmActionSetPassword getSetPassword() {
		// Returns the stored object itself, so changes made to it show up in the next serialized
		// output.
		return this.setPassword;
	}

	/**
	 * Sets the value of the setPassword property.
	 * 
	 * @param value allowed object is {@link DmActionSetPassword }
	 * 
	 */
	public void setSetPassword(DmActionSetPassword value) {
		// Passing null removes the setPassword element from the next serialized output.
		this.setPassword = value;
	}

	/**
	 * Gets the value of the setCfg property.
	 * 
	 * @return possible object is {@link DmActionSetCfg }
	 * 
	 */
	public DmActionSetCfg getSetCfg() {
		return this.setCfg;
	}

	/**
	 * Sets the value of the setCfg property.
	 * 
	 * @param value allowed object is {@link DmActionSetCfg }
	 * 
	 */
	public void setSetCfg(DmActionSetCfg value) {
		this.setCfg = value;
	}

	/**
	 * Gets the value of the getCfg property.
	 * 
	 * @return possible object is {@link DmActionGetCfg }
	 * 
	 */
	public DmActionGetCfg getGetCfg() {
		return this.getCfg;
	}

	/**
	 * Sets the value of the getCfg property.
	 * 
	 * @param value allowed object is {@link DmActionGetCfg }
	 * 
	 */
	public void setGetCfg(DmActionGetCfg value) {
		this.getCfg = value;
	}

	/**
	 * Gets the value of the getReceptionList property.
	 * 
	 * @return possible object is {@link DmActionGetReceptionList }
	 * 
	 */
	public DmActionGetReceptionList getGetReceptionList() {
		return this.getReceptionList;
	}

	/**
	 * Sets the value of the getReceptionList property.
	 * 
	 * @param value allowed object is {@link DmActionGetReceptionList }
	 * 
	 */
	public void setGetReceptionList(DmActionGetReceptionList value) {
		this.getReceptionList = value;
	}

	/**
	 * Gets the value of the getDeviceList property.
	 * 
	 * @return possible object is {@link DmActionGetDeviceList }
	 * 
	 */
	public DmActionGetDeviceList getGetDeviceList() {
		return this.getDeviceList;
	}

	/**
	 * Sets the value of the getDeviceList property.
	 * 
	 * @param value allowed object is {@link DmActionGetDeviceList }
	 * 
	 */
	public void setGetDeviceList(DmActionGetDeviceList value) {
		this.getDeviceList = value;
	}

	/**
	 * Gets the value of the setSystemTime property.
	 * 
	 * @return possible object is {@link DmActionSetSystemTime }
	 * 
	 */
	public DmActionSetSystemTime getSetSystemTime() {
		return this.setSystemTime;
	}

	/**
	 * Sets the value of the setSystemTime property.
	 * 
	 * @param value allowed object is {@link DmActionSetSystemTime }
	 * 
	 */
	public void setSetSystemTime(DmActionSetSystemTime value) {
		this.setSystemTime = value;
	}

	/**
	 * Gets the value of the getLog property.
	 * 
	 * @return possible object is {@link DmActionGetLog }
	 * 
	 */
	public DmActionGetLog getGetLog() {
		return this.getLog;
	}

	/**
	 * Sets the value of the getLog property.
	 * 
	 * @param value allowed object is {@link DmActionGetLog }
	 * 
	 */
	public void setGetLog(DmActionGetLog value) {
		this.getLog = value;
	}

	/**
	 * Gets the value of the reboot property.
	 * 
	 * @return possible object is {@link DmActionReboot }
	 * 
	 */
	public DmActionReboot getReboot() {
		return this.reboot;
	}

	/**
	 * Sets the value of the reboot property.
	 * 
	 * @param value allowed object is {@link DmActionReboot }
	 * 
	 */
	public void setReboot(DmActionReboot value) {
		this.reboot = value;
	}

	/**
	 * Gets the value of the shutdown property.
	 * 
	 * @return possible object is {@link DmActionShutdown }
	 * 
	 */
	public DmActionShutdown getShutdown() {
		return this.shutdown;
	}

	/**
	 * Sets the value of the shutdown property.
	 * 
	 * @param value allowed object is {@link DmActionShutdown }
	 * 
	 */
	public void setShutdown(DmActionShutdown value) {
		this.shutdown = value;
	}

	/**
	 * Gets the value of the activateLicense property.
	 * 
	 * @return possible object is {@link DmActionActivateLicense }
	 * 
	 */
	public DmActionActivateLicense getActivateLicense() {
		return this.activateLicense;
	}

	/**
	 * Sets the value of the activateLicense property.
	 * 
	 * @param value allowed object is {@link DmActionActivateLicense }
	 * 
	 */
	public void setActivateLicense(DmActionActivateLicense value) {
		this.activateLicense = value;
	}

	/**
	 * Gets the value of the upgradeFirmware property.
	 * 
	 * @return possible object is {@link DmActionUpgradeFirmware }
	 * 
	 */
	public DmActionUpgradeFirmware getUpgradeFirmware() {
		return this.upgradeFirmware;
	}

	/**
	 * Sets the value of the upgradeFirmware property.
	 * 
	 * @param value allowed object is {@link DmActionUpgradeFirmware }
	 * 
	 */
	public void setUpgradeFirmware(DmActionUpgradeFirmware value) {
		this.upgradeFirmware = value;
	}

	/**
	 * Gets the value of the execTestUpload property.
	 * 
	 * @return possible object is {@link DmActionExecTestUpload }
	 * 
	 */
	public DmActionExecTestUpload getExecTestUpload() {
		return this.execTestUpload;
	}

	/**
	 * Sets the value of the execTestUpload property.
	 * 
	 * @param value allowed object is {@link DmActionExecTestUpload }
	 * 
	 */
	public void setExecTestUpload(DmActionExecTestUpload value) {
		this.execTestUpload = value;
	}

	/**
	 * Gets the value of the clearTamperDetectionEvents property.
	 * 
	 * @return possible object is {@link DmActionClearTamperDetectionEvents }
	 * 
	 */
	public DmActionClearTamperDetectionEvents getClearTamperDetectionEvents() {
		return this.clearTamperDetectionEvents;
	}

	/**
	 * Sets the value of the clearTamperDetectionEvents property.
	 * 
	 * @param value allowed object is {@link DmActionClearTamperDetectionEvents }
	 * 
	 */
	public void setClearTamperDetectionEvents(DmActionClearTamperDetectionEvents value) {
		this.clearTamperDetectionEvents = value;
	}

	/**
	 * Gets the value of the registerG5 property.
	 * 
	 * @return possible object is {@link DmActionRegisterG5 }
	 * 
	 */
	public DmActionRegisterG5 getRegisterG5() {
		return this.registerG5;
	}

	/**
	 * Sets the value of the registerG5 property.
	 * 
	 * @param value allowed object is {@link DmActionRegisterG5 }
	 * 
	 */
	public void setRegisterG5(DmActionRegisterG5 value) {
		this.registerG5 = value;
	}

	/**
	 * Gets the value of the unregisterG5 property.
	 * 
	 * @return possible object is {@link DmActionUnregisterG5 }
	 * 
	 */
	public DmActionUnregisterG5 getUnregisterG5() {
		return this.unregisterG5;
	}

	/**
	 * Sets the value of the unregisterG5 property.
	 * 
	 * @param value allowed object is {@link DmActionUnregisterG5 }
	 * 
	 */
	public void setUnregisterG5(DmActionUnregisterG5 value) {
		this.unregisterG5 = value;
	}

	/**
	 * Gets the value of the nsmGetKeyList property.
	 * 
	 * @return possible object is {@link DmActionNsmGetKeyList }
	 * 
	 */
	public DmActionNsmGetKeyList getNsmGetKeyList() {
		return this.nsmGetKeyList;
	}

	/**
	 * Sets the value of the nsmGetKeyList property.
	 * 
	 * @param value allowed object is {@link DmActionNsmGetKeyList }
	 * 
	 */
	public void setNsmGetKeyList(DmActionNsmGetKeyList value) {
		this.nsmGetKeyList = value;
	}

	/**
	 * Gets the value of the nsmResetKeyList property.
	 * 
	 * @return possible object is {@link DmActionNsmResetKeyList }
	 * 
	 */
	public DmActionNsmResetKeyList getNsmResetKeyList() {
		return this.nsmResetKeyList;
	}

	/**
	 * Sets the value of the nsmResetKeyList property.
	 * 
	 * @param value allowed object is {@link DmActionNsmResetKeyList }
	 * 
	 */
	public void setNsmResetKeyList(DmActionNsmResetKeyList value) {
		this.nsmResetKeyList = value;
	}

	/**
	 * Gets the value of the nsmUpdateKeyList property.
	 * 
	 * @return possible object is {@link DmActionNsmUpsertKeyList }
	 * 
	 */
	public DmActionNsmUpsertKeyList getNsmUpdateKeyList() {
		return this.nsmUpdateKeyList;
	}

	/**
	 * Sets the value of the nsmUpdateKeyList property.
	 * 
	 * @param value allowed object is {@link DmActionNsmUpsertKeyList }
	 * 
	 */
	public void setNsmUpdateKeyList(DmActionNsmUpsertKeyList value) {
		this.nsmUpdateKeyList = value;
	}

	/**
	 * Gets the value of the nsmRemoveFromKeyList property.
	 * 
	 * @return possible object is {@link DmActionNsmRemoveFromKeyList }
	 * 
	 */
	public DmActionNsmRemoveFromKeyList getNsmRemoveFromKeyList() {
		return this.nsmRemoveFromKeyList;
	}

	/**
	 * Sets the value of the nsmRemoveFromKeyList property.
	 * 
	 * @param value allowed object is {@link DmActionNsmRemoveFromKeyList }
	 * 
	 */
	public void setNsmRemoveFromKeyList(DmActionNsmRemoveFromKeyList value) {
		this.nsmRemoveFromKeyList = value;
	}

}
