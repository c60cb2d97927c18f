/*
 * Reports one firmware upgrade attempt as seven child elements with no attributes, written in a
 * fixed order from upgradeTime to lastUpgradeTime. The first three (time, success flag and old
 * version) are required when reading. New version, source file, upgrade count and last upgrade
 * time are optional and read as null when absent. Times stay plain strings, so this class does no
 * date handling.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmFirwareUpgrade")
@Order(attributes = {}, elements = {"upgradeTime", "upgradeSuccess", "oldVersion", "newVersion", "sourceFile", "fwUpgradeCount", "lastUpgradeTime"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmFirwareUpgrade {

    @Element(required = true, name = "upgradeTime")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String upgradeTime;
    // A boxed Boolean. It is required in XML, but a newly built object holds null here until it is
    // set.
    @Element(required = true, name = "upgradeSuccess")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean upgradeSuccess;
    @Element(required = true, name = "oldVersion")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String oldVersion;
    // Optional, unlike oldVersion, so a record can carry the old version alone.
    @Element(required = false, name = "newVersion")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String newVersion;
    @Element(required = false, name = "sourceFile")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String sourceFile;
    // A Long wrapper, so an omitted count reads as null, which stays distinct from an explicit 0.
    @Element(required = false, name = "fwUpgradeCount")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Long fwUpgradeCount;
    // Separate from upgradeTime. Both are strings, and this class never relates or compares them.
    @Element(required = false, name = "lastUpgradeTime")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String lastUpgradeTime;

    public String getUpgradeTime() {
        return upgradeTime;
    }

    public void setUpgradeTime(String value) {
        this.upgradeTime = value;
    }

    public Boolean getUpgradeSuccess() {
        return upgradeSuccess;
    }

    public void setUpgradeSuccess(Boolean value) {
        this.upgradeSuccess = value;
    }

    public String getOldVersion() {
        return oldVersion;
    }

    public void setOldVersion(String value) {
        this.oldVersion = value;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(String value) {
        this.newVersion = value;
    }

    public String getSourceFile() {
        return sourceFile;
    }

    public void setSourceFile(String value) {
        this.sourceFile = value;
    }

    public Long getFwUpgradeCount() {
        return fwUpgradeCount;
    }

    public void setFwUpgradeCount(Long value) {
        this.fwUpgradeCount = value;
    }

    public String getLastUpgradeTime() {
        return lastUpgradeTime;
    }

    public void setLastUpgradeTime(String value) {
        this.lastUpgradeTime = value;
    }

}
