/*
 * Records one firmware upgrade as a DmFirwareUpgrade element with seven child elements and no
 * attributes, written in @Order starting with upgradeTime. upgradeTime, upgradeSuccess and
 * oldVersion are required; newVersion, sourceFile, fwUpgradeCount and lastUpgradeTime may be
 * absent and then remain null. Times and versions are kept as strings without parsing.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(attributes={}, elements={"upgradeTime", "upgradeSuccess", "oldVersion", "newVersion", "sourceFile", "fwUpgradeCount", "lastUpgradeTime"})
@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "DmFirwareUpgrade")
public class DmFirwareUpgrade {

    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Element(name = "upgradeTime", required = true)
    private String upgradeTime;
    // Boxed Boolean, so an object built in code can tell unset (null) from false; the element text
    // is converted by the framework when read.
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Element(name = "upgradeSuccess", required = true)
    private Boolean upgradeSuccess;
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Element(name = "oldVersion", required = true)
    private String oldVersion;
    // Optional, so a record can carry only oldVersion; callers comparing versions must handle null
    // here.
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Element(name = "newVersion", required = false)
    private String newVersion;
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Element(name = "sourceFile", required = false)
    private String sourceFile;
    // Boxed Long converted from the element text; nothing here relates it to upgradeTime or
    // lastUpgradeTime or keeps it non-negative.
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Element(name = "fwUpgradeCount", required = false)
    private Long fwUpgradeCount;
    // Separate from upgradeTime and optional; no check ties the two timestamps together.
    @Namespace(reference = "http://www.bridetra-metering.com/")
    @Element(name = "lastUpgradeTime", required = false)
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
