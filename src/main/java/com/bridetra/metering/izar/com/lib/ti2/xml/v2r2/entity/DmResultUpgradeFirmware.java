package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = {"status", "upgradeTime", "oldVersion", "newVersion", "sourceFile", "fwUpgradeCount", "lastUpgradeTime"})
@Root(name = "DmResultUpgradeFirmware")
public class DmResultUpgradeFirmware {

    // Required. Reading fails when status is missing, and writing fails while this field is still
    // null.
    @Element(name = "status", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmResultStatus status = null;

    // Kept as raw text. The time format is neither parsed nor checked here.
    @Element(name = "upgradeTime", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String upgradeTime = null;

    // Required like status. newVersion below is optional, so a result may carry only the old
    // version.
    @Element(name = "oldVersion", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String oldVersion = null;

    @Element(name = "newVersion", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String newVersion = null;

    @Element(name = "sourceFile", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String sourceFile = null;

    // Boxed so that null means the element was absent. A null value is left out on write instead
    // of being written as 0.
    @Element(name = "fwUpgradeCount", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Long fwUpgradeCount = null;

    @Element(name = "lastUpgradeTime", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String lastUpgradeTime = null;

    /**
     * Gets the value of the status property.
     *
     * @return {@link DmResultStatus }
     */
    public DmResultStatus getStatus() {
        return status;
    }

    /**
     * Sets the value of the status property.
     *
     * @param value
     */
    public void setStatus(DmResultStatus value) {
        this.status = value;
    }

    /**
     * Gets the value of the upgradeTime property.
     *
     * @return {@link String }
     */
    public String getUpgradeTime() {
        return upgradeTime;
    }

    /**
     * Sets the value of the upgradeTime property.
     *
     * @param value
     */
    public void setUpgradeTime(String value) {
        this.upgradeTime = value;
    }

    /**
     * Gets the value of the oldVersion property.
     *
     * @return {@link String }
     */
    public String getOldVersion() {
        return oldVersion;
    }

    /**
     * Sets the value of the oldVersion property.
     *
     * @param value
     */
    public void setOldVersion(String value) {
        this.oldVersion = value;
    }

    /**
     * Gets the value of the newVersion property.
     *
     * @return {@link String }
     */
    public String getNewVersion() {
        return newVersion;
    }

    /**
     * Sets the value of the newVersion property.
     *
     * @param value
     */
    public void setNewVersion(String value) {
        this.newVersion = value;
    }

    /**
     * Gets the value of the sourceFile property.
     *
     * @return {@link String }
     */
    public String getSourceFile() {
        return sourceFile;
    }

    /**
     * Sets the value of the sourceFile property.
     *
     * @param value
     */
    public void setSourceFile(String value) {
        this.sourceFile = value;
    }

    /**
     * Gets the value of the fwUpgradeCount property.
     *
     * @return {@link Long }
     */
    public Long getFwUpgradeCount() {
        return fwUpgradeCount;
    }

    /**
     * Sets the value of the fwUpgradeCount property.
     *
     * @param value
     */
    public void setFwUpgradeCount(Long value) {
        this.fwUpgradeCount = value;
    }

    /**
     * Gets the value of the lastUpgradeTime property.
     *
     * @return {@link String }
     */
    public String getLastUpgradeTime() {
        return lastUpgradeTime;
    }

    /**
     * Sets the value of the lastUpgradeTime property.
     *
     * @param value
     */
    public void setLastUpgradeTime(String value) {
        this.lastUpgradeTime = value;
    }
}
