/*
 * Maps the element that carries action results back from a device. Each child element name picks
 * one typed result object, and on a read Simple XML fills only the fields whose elements are
 * present. Nothing in the class limits it to one result at a time. Every non-null field is
 * written, in the order that the Order annotation fixes. To find out which action answered, test
 * the getters for a non-null value.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * The results of the device actions, one optional element per action of {@link DmDeviceAction}.
 * A response usually carries only the result of the action that ran; the other getters return null.
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"setPassword", "getFeatureSet", "setCfg", "getCfg", "getReceptionList", "getDeviceList", "setSystemTime", "getSystemTime", "getUpTime", "getLog", "reboot", "shutdown", "upgradeFirmware", "execTestUpload", "clearTamperDetectionEvents", "clearReceptionList", "clearDeviceList"}, attributes = {})
@Root(name = "DmActionResult")
public class DmActionResult {

    // Every field below is optional. A null field writes no element, and a missing element leaves
    // its field null after a read.
    @Element(name = "setPassword", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmResultSetPassword setPassword;

    // The element itself is named getFeatureSet, so its accessors carry a doubled prefix,
    // getGetFeatureSet and setGetFeatureSet; the same holds for getCfg, getReceptionList,
    // getDeviceList, getSystemTime, getUpTime and getLog.
    @Element(name = "getFeatureSet", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmResultGetFeatureSet getFeatureSet;

    @Element(name = "setCfg", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmResultSetCfg setCfg;

    @Element(name = "getCfg", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmResultGetCfg getCfg;

    @Element(name = "getReceptionList", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmResultGetReceptionList getReceptionList;

    @Element(name = "getDeviceList", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmResultGetDeviceList getDeviceList;

    @Element(name = "setSystemTime", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmResultSetSystemTime setSystemTime;

    @Element(name = "getSystemTime", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmResultGetSystemTime getSystemTime;

    @Element(name = "getUpTime", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmResultGetUpTime getUpTime;

    @Element(name = "getLog", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmResultGetLog getLog;

    @Element(name = "reboot", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmResultReboot reboot;

    @Element(name = "shutdown", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmResultShutdown shutdown;

    @Element(name = "upgradeFirmware", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmResultUpgradeFirmware upgradeFirmware;

    @Element(name = "execTestUpload", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmResultExecTestUpload execTestUpload;

    @Element(name = "clearTamperDetectionEvents", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmResultClearTamperDetectionEvents clearTamperDetectionEvents;

    @Element(name = "clearReceptionList", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmResultClearReceptionList clearReceptionList;

    @Element(name = "clearDeviceList", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmResultClearDeviceList clearDeviceList;

    // Null unless a setPassword element was read or a value was set.
    public DmResultSetPassword getSetPassword() {
        return setPassword;
    }

    // Passing null keeps the setPassword element out of the next write.
    public void setSetPassword(DmResultSetPassword value) {
        this.setPassword = value;
    }

    // Null unless the response held a getFeatureSet element.
    public DmResultGetFeatureSet getGetFeatureSet() {
        return getFeatureSet;
    }

    public void setGetFeatureSet(DmResultGetFeatureSet value) {
        this.getFeatureSet = value;
    }

    // Null when no setCfg element was read.
    public DmResultSetCfg getSetCfg() {
        return setCfg;
    }

    public void setSetCfg(DmResultSetCfg value) {
        this.setCfg = value;
    }

    // Null when no getCfg element was read; note the doubled prefix from the element name.
    public DmResultGetCfg getGetCfg() {
        return getCfg;
    }

    public void setGetCfg(DmResultGetCfg value) {
        this.getCfg = value;
    }

    // Null unless a getReceptionList element was present.
    public DmResultGetReceptionList getGetReceptionList() {
        return getReceptionList;
    }

    public void setGetReceptionList(DmResultGetReceptionList value) {
        this.getReceptionList = value;
    }

    // Null unless a getDeviceList element was present.
    public DmResultGetDeviceList getGetDeviceList() {
        return getDeviceList;
    }

    public void setGetDeviceList(DmResultGetDeviceList value) {
        this.getDeviceList = value;
    }

    // Null when no setSystemTime element was read.
    public DmResultSetSystemTime getSetSystemTime() {
        return setSystemTime;
    }

    public void setSetSystemTime(DmResultSetSystemTime value) {
        this.setSystemTime = value;
    }

    // Null when no getSystemTime element was read.
    public DmResultGetSystemTime getGetSystemTime() {
        return getSystemTime;
    }

    public void setGetSystemTime(DmResultGetSystemTime value) {
        this.getSystemTime = value;
    }

    // Null unless a getUpTime element was present.
    public DmResultGetUpTime getGetUpTime() {
        return getUpTime;
    }

    public void setGetUpTime(DmResultGetUpTime value) {
        this.getUpTime = value;
    }

    // Null unless a getLog element was present.
    public DmResultGetLog getGetLog() {
        return getLog;
    }

    public void setGetLog(DmResultGetLog value) {
        this.getLog = value;
    }

    // Null when no reboot element was read.
    public DmResultReboot getReboot() {
        return reboot;
    }

    public void setReboot(DmResultReboot value) {
        this.reboot = value;
    }

    // Null when no shutdown element was read.
    public DmResultShutdown getShutdown() {
        return shutdown;
    }

    public void setShutdown(DmResultShutdown value) {
        this.shutdown = value;
    }

    // Null when no upgradeFirmware element was read.
    public DmResultUpgradeFirmware getUpgradeFirmware() {
        return upgradeFirmware;
    }

    public void setUpgradeFirmware(DmResultUpgradeFirmware value) {
        this.upgradeFirmware = value;
    }

    // Null when no execTestUpload element was read.
    public DmResultExecTestUpload getExecTestUpload() {
        return execTestUpload;
    }

    public void setExecTestUpload(DmResultExecTestUpload value) {
        this.execTestUpload = value;
    }

    // Null unless a clearTamperDetectionEvents element was present.
    public DmResultClearTamperDetectionEvents getClearTamperDetectionEvents() {
        return clearTamperDetectionEvents;
    }

    public void setClearTamperDetectionEvents(DmResultClearTamperDetectionEvents value) {
        this.clearTamperDetectionEvents = value;
    }

    // Null unless a clearReceptionList element was present.
    public DmResultClearReceptionList getClearReceptionList() {
        return clearReceptionList;
    }

    public void setClearReceptionList(DmResultClearReceptionList value) {
        this.clearReceptionList = value;
    }

    // Null unless a clearDeviceList element was present.
    public DmResultClearDeviceList getClearDeviceList() {
        return clearDeviceList;
    }

    // The last element in the write order. Setting it alongside other results writes it after all
    // of them.
    public void setClearDeviceList(DmResultClearDeviceList value) {
        this.clearDeviceList = value;
    }

}
