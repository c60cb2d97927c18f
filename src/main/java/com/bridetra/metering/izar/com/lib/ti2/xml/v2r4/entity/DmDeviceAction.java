/*
 * Wraps device actions as an XML element with no attributes and up to seventeen optional child
 * elements, one per action kind, each mapped by Simple XML to its own DmAction type. On reading,
 * each child that is present fills its field and the rest stay null. On writing, each non-null
 * field becomes a child in the order @Order gives. Nothing in the class limits how many actions
 * are set at once, so a caller that fills several gets all of them written together.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmDeviceAction")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(
        attributes = {
        },
        elements = {
                "setPassword", "getFeatureSet", "setCfg", "getCfg", "getReceptionList", "getDeviceList", "setSystemTime", "getSystemTime", "getUpTime", "getLog", "reboot", "shutdown", "upgradeFirmware", "execTestUpload", "clearTamperDetectionEvents", "clearReceptionList", "clearDeviceList"
        }
)
public class DmDeviceAction {

    // Each child repeats the root's namespace reference, so the action elements are qualified the
    // same way as DmDeviceAction itself.
    @Element(name = "setPassword", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmActionSetPassword setPassword;

    @Element(name = "getFeatureSet", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmActionGetFeatureSet getFeatureSet;

    @Element(name = "setCfg", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmActionSetCfg setCfg;

    @Element(name = "getCfg", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmActionGetCfg getCfg;

    @Element(name = "getReceptionList", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmActionGetReceptionList getReceptionList;

    @Element(name = "getDeviceList", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmActionGetDeviceList getDeviceList;

    @Element(name = "setSystemTime", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmActionSetSystemTime setSystemTime;

    @Element(name = "getSystemTime", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmActionGetSystemTime getSystemTime;

    @Element(name = "getUpTime", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmActionGetUpTime getUpTime;

    @Element(name = "getLog", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmActionGetLog getLog;

    // Whether an action appears is shown by its field being non-null after reading. An empty
    // reboot element still yields a non-null object, while a missing one leaves the field null.
    @Element(name = "reboot", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmActionReboot reboot;

    @Element(name = "shutdown", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmActionShutdown shutdown;

    @Element(name = "upgradeFirmware", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmActionUpgradeFirmware upgradeFirmware;

    @Element(name = "execTestUpload", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmActionExecTestUpload execTestUpload;

    // Element names must match the @Order entries exactly; renaming one side only makes Simple
    // reject the class.
    @Element(name = "clearTamperDetectionEvents", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmActionClearTamperDetectionEvents clearTamperDetectionEvents;

    @Element(name = "clearReceptionList", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmActionClearReceptionList clearReceptionList;

    @Element(name = "clearDeviceList", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmActionClearDeviceList clearDeviceList;

    // Returns the held object itself, so editing it changes what this action element will
    // serialize.
    public DmActionSetPassword getSetPassword() {
        return setPassword;
    }

    // Setting one action does not clear the others; to send a single action, leave the remaining
    // fields null.
    public void setSetPassword(DmActionSetPassword value) {
        this.setPassword = value;
    }

    // Accessor names put get or set in front of the field name, which gives doubled forms such as
    // getGetFeatureSet for fields that themselves start with get.
    public DmActionGetFeatureSet getGetFeatureSet() {
        return getFeatureSet;
    }

    public void setGetFeatureSet(DmActionGetFeatureSet value) {
        this.getFeatureSet = value;
    }

    public DmActionSetCfg getSetCfg() {
        return setCfg;
    }

    public void setSetCfg(DmActionSetCfg value) {
        this.setCfg = value;
    }

    public DmActionGetCfg getGetCfg() {
        return getCfg;
    }

    public void setGetCfg(DmActionGetCfg value) {
        this.getCfg = value;
    }

    public DmActionGetReceptionList getGetReceptionList() {
        return getReceptionList;
    }

    public void setGetReceptionList(DmActionGetReceptionList value) {
        this.getReceptionList = value;
    }

    public DmActionGetDeviceList getGetDeviceList() {
        return getDeviceList;
    }

    public void setGetDeviceList(DmActionGetDeviceList value) {
        this.getDeviceList = value;
    }

    public DmActionSetSystemTime getSetSystemTime() {
        return setSystemTime;
    }

    public void setSetSystemTime(DmActionSetSystemTime value) {
        this.setSystemTime = value;
    }

    public DmActionGetSystemTime getGetSystemTime() {
        return getSystemTime;
    }

    public void setGetSystemTime(DmActionGetSystemTime value) {
        this.getSystemTime = value;
    }

    public DmActionGetUpTime getGetUpTime() {
        return getUpTime;
    }

    public void setGetUpTime(DmActionGetUpTime value) {
        this.getUpTime = value;
    }

    public DmActionGetLog getGetLog() {
        return getLog;
    }

    public void setGetLog(DmActionGetLog value) {
        this.getLog = value;
    }

    public DmActionReboot getReboot() {
        return reboot;
    }

    public void setReboot(DmActionReboot value) {
        this.reboot = value;
    }

    public DmActionShutdown getShutdown() {
        return shutdown;
    }

    public void setShutdown(DmActionShutdown value) {
        this.shutdown = value;
    }

    // Like every field here, the value is stored without a check or copy; passing null drops the
    // upgradeFirmware element from the next written document.
    public DmActionUpgradeFirmware getUpgradeFirmware() {
        return upgradeFirmware;
    }

    public void setUpgradeFirmware(DmActionUpgradeFirmware value) {
        this.upgradeFirmware = value;
    }

    public DmActionExecTestUpload getExecTestUpload() {
        return execTestUpload;
    }

    public void setExecTestUpload(DmActionExecTestUpload value) {
        this.execTestUpload = value;
    }

    public DmActionClearTamperDetectionEvents getClearTamperDetectionEvents() {
        return clearTamperDetectionEvents;
    }

    public void setClearTamperDetectionEvents(DmActionClearTamperDetectionEvents value) {
        this.clearTamperDetectionEvents = value;
    }

    public DmActionClearReceptionList getClearReceptionList() {
        return clearReceptionList;
    }

    public void setClearReceptionList(DmActionClearReceptionList value) {
        this.clearReceptionList = value;
    }

    public DmActionClearDeviceList getClearDeviceList() {
        return clearDeviceList;
    }

    // clearDeviceList is the last entry in @Order, so when written alongside other actions it
    // comes after all of them.
    public void setClearDeviceList(DmActionClearDeviceList value) {
        this.clearDeviceList = value;
    }
}
