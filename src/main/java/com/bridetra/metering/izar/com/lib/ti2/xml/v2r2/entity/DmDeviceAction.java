/*
 * Maps the DmDeviceAction XML element to a Java object through Simple XML annotations, with one
 * optional child element for each device action. On read, the framework fills only the fields
 * whose child elements are present and leaves the rest null. On write, it emits the non-null
 * fields in the sequence fixed by @Order. Callers choose an action by setting its field, and find
 * which one arrived by checking for a non-null getter. Nothing in the class limits how many action
 * fields are set at once.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmDeviceAction")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "getFeatureSet", "setCfg", "getCfg", "getReceptionList", "getDeviceList", "setSystemTime",
		"getSystemTime", "getUpTime", "getLog", "streamLog", "reboot", "shutdown", "upgradeFirmware", "execTestUpload" }, attributes = {})
public class DmDeviceAction {

    // Every action field is required = false, so a missing element gives null on read and a null
    // field is left out on write. Each field repeats the namespace so that the child element is
    // qualified the same way as the root.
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

    @Element(name = "streamLog", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmActionStreamLog streamLog;

    @Element(name = "reboot", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmActionReboot reboot;

    @Element(name = "shutdown", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmActionShutdown shutdown;

    // Like every other action, upgradeFirmware is only a typed slot here; the content of the
    // element is defined entirely by its own class.
    @Element(name = "upgradeFirmware", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmActionUpgradeFirmware upgradeFirmware;

    // execTestUpload is last in @Order, so when it is set it is written after every other action
    // that is present.
    @Element(name = "execTestUpload", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmActionExecTestUpload execTestUpload;

    // The accessors pass references straight through, with no copying, checks or defaults. The
    // framework binds the annotated fields directly, so these methods serve program code rather
    // than serialization.
    public DmActionGetFeatureSet getGetFeatureSet() {
        return getFeatureSet;
    }

    public void setGetFeatureSet(DmActionGetFeatureSet getFeatureSet) {
        this.getFeatureSet = getFeatureSet;
    }

    public DmActionSetCfg getSetCfg() {
        return setCfg;
    }

    public void setSetCfg(DmActionSetCfg setCfg) {
        this.setCfg = setCfg;
    }

    public DmActionGetCfg getGetCfg() {
        return getCfg;
    }

    public void setGetCfg(DmActionGetCfg getCfg) {
        this.getCfg = getCfg;
    }

    public DmActionGetReceptionList getGetReceptionList() {
        return getReceptionList;
    }

    public void setGetReceptionList(DmActionGetReceptionList getReceptionList) {
        this.getReceptionList = getReceptionList;
    }

    public DmActionGetDeviceList getGetDeviceList() {
        return getDeviceList;
    }

    public void setGetDeviceList(DmActionGetDeviceList getDeviceList) {
        this.getDeviceList = getDeviceList;
    }

    public DmActionSetSystemTime getSetSystemTime() {
        return setSystemTime;
    }

    public void setSetSystemTime(DmActionSetSystemTime setSystemTime) {
        this.setSystemTime = setSystemTime;
    }

    public DmActionGetSystemTime getGetSystemTime() {
        return getSystemTime;
    }

    public void setGetSystemTime(DmActionGetSystemTime getSystemTime) {
        this.getSystemTime = getSystemTime;
    }

    public DmActionGetUpTime getGetUpTime() {
        return getUpTime;
    }

    public void setGetUpTime(DmActionGetUpTime getUpTime) {
        this.getUpTime = getUpTime;
    }

    public DmActionGetLog getGetLog() {
        return getLog;
    }

    public void setGetLog(DmActionGetLog getLog) {
        this.getLog = getLog;
    }

    public DmActionStreamLog getStreamLog() {
        return streamLog;
    }

    public void setStreamLog(DmActionStreamLog streamLog) {
        this.streamLog = streamLog;
    }

    public DmActionReboot getReboot() {
        return reboot;
    }

    public void setReboot(DmActionReboot reboot) {
        this.reboot = reboot;
    }

    public DmActionShutdown getShutdown() {
        return shutdown;
    }

    public void setShutdown(DmActionShutdown shutdown) {
        this.shutdown = shutdown;
    }

    public DmActionUpgradeFirmware getUpgradeFirmware() {
        return upgradeFirmware;
    }

    public void setUpgradeFirmware(DmActionUpgradeFirmware upgradeFirmware) {
        this.upgradeFirmware = upgradeFirmware;
    }

    public DmActionExecTestUpload getExecTestUpload() {
        return execTestUpload;
    }

    // Setting any action field back to null removes that child from the next serialized output.
    public void setExecTestUpload(DmActionExecTestUpload execTestUpload) {
        this.execTestUpload = execTestUpload;
    }
    
}
