/*
 * Maps a set of permission flags plus a nested DmCapabilities for the Simple XML framework. All
 * fourteen children are required elements, written in the order @Order lists, so input missing any
 * of them fails to read. Each flag is a boxed Boolean that stays null until it is read or set, so
 * a new instance has every field null and must be filled completely before it is written. The
 * getters and setters add no logic or checks.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Java class for DmFeature complex type.
 */
@Root(name = "DmFeature")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { }, elements = { "allowSetCfg", "allowGetReceptionList", "allowGetDeviceList",
    "allowSetSystemTime", "allowGetLog", "allowReboot", "allowShutdown", "allowUpgradeFirmware",
    "allowExecTestUpload", "allowClearTamperDetectionEvents", "allowRegisterG5", "allowUnregisterG5",
    "allowMsnKeyHandling", "editCapabilities" })
public class DmFeature {

    // Boxed Boolean rather than boolean: the value is null until set, and a test such as if
    // (feature.getAllowReboot()) throws NullPointerException on that null instead of treating it
    // as false.
    @Element(name = "allowSetCfg", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean allowSetCfg;
    @Element(name = "allowGetReceptionList", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean allowGetReceptionList;
    @Element(name = "allowGetDeviceList", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean allowGetDeviceList;
    @Element(name = "allowSetSystemTime", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean allowSetSystemTime;
    @Element(name = "allowGetLog", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean allowGetLog;
    @Element(name = "allowReboot", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean allowReboot;
    @Element(name = "allowShutdown", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean allowShutdown;
    @Element(name = "allowUpgradeFirmware", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean allowUpgradeFirmware;
    @Element(name = "allowExecTestUpload", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean allowExecTestUpload;
    @Element(name = "allowClearTamperDetectionEvents", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean allowClearTamperDetectionEvents;
    // allowRegisterG5 and allowUnregisterG5 are separate flags with no link in the code, so one
    // can be true while the other is false.
    @Element(name = "allowRegisterG5", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean allowRegisterG5;
    @Element(name = "allowUnregisterG5", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean allowUnregisterG5;
    @Element(name = "allowMsnKeyHandling", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean allowMsnKeyHandling;
    // The only child that is not a flag; it is written as a nested element that holds a
    // DmCapabilities object.
    @Element(name = "editCapabilities", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmCapabilities editCapabilities;

    // Returns the stored value unchanged, null included; every getter below does the same, so
    // callers decide how to treat an unset flag.
    public Boolean getAllowSetCfg() {
        return this.allowSetCfg;
    }

    // Accepts null; a null stored here makes a later write of this object fail, because the
    // element is required. The same holds for every setter below.
    public void setAllowSetCfg(Boolean value) {
        this.allowSetCfg = value;
    }

    public Boolean getAllowGetReceptionList() {
        return this.allowGetReceptionList;
    }

    public void setAllowGetReceptionList(Boolean value) {
        this.allowGetReceptionList = value;
    }

    public Boolean getAllowGetDeviceList() {
        return this.allowGetDeviceList;
    }

    public void setAllowGetDeviceList(Boolean value) {
        this.allowGetDeviceList = value;
    }

    public Boolean getAllowSetSystemTime() {
        return this.allowSetSystemTime;
    }

    public void setAllowSetSystemTime(Boolean value) {
        this.allowSetSystemTime = value;
    }

    public Boolean getAllowGetLog() {
        return this.allowGetLog;
    }

    public void setAllowGetLog(Boolean value) {
        this.allowGetLog = value;
    }

    public Boolean getAllowReboot() {
        return this.allowReboot;
    }

    public void setAllowReboot(Boolean value) {
        this.allowReboot = value;
    }

    public Boolean getAllowShutdown() {
        return this.allowShutdown;
    }

    public void setAllowShutdown(Boolean value) {
        this.allowShutdown = value;
    }

    public Boolean getAllowUpgradeFirmware() {
        return this.allowUpgradeFirmware;
    }

    public void setAllowUpgradeFirmware(Boolean value) {
        this.allowUpgradeFirmware = value;
    }

    public Boolean getAllowExecTestUpload() {
        return this.allowExecTestUpload;
    }

    public void setAllowExecTestUpload(Boolean value) {
        this.allowExecTestUpload = value;
    }

    public Boolean getAllowClearTamperDetectionEvents() {
        return this.allowClearTamperDetectionEvents;
    }

    public void setAllowClearTamperDetectionEvents(Boolean value) {
        this.allowClearTamperDetectionEvents = value;
    }

    public Boolean getAllowRegisterG5() {
        return this.allowRegisterG5;
    }

    public void setAllowRegisterG5(Boolean value) {
        this.allowRegisterG5 = value;
    }

    public Boolean getAllowUnregisterG5() {
        return this.allowUnregisterG5;
    }

    public void setAllowUnregisterG5(Boolean value) {
        this.allowUnregisterG5 = value;
    }

    public Boolean getAllowMsnKeyHandling() {
        return this.allowMsnKeyHandling;
    }

    public void setAllowMsnKeyHandling(Boolean value) {
        this.allowMsnKeyHandling = value;
    }

    // Returns the nested object itself, not a copy, so changes made through it show up in this
    // feature set.
    public DmCapabilities getEditCapabilities() {
        return this.editCapabilities;
    }

    // Stores the given reference as is, so the caller and this object share the same
    // DmCapabilities instance afterwards.
    public void setEditCapabilities(DmCapabilities value) {
        this.editCapabilities = value;
    }

}
