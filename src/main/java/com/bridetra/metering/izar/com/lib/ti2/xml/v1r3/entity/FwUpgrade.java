package com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "fwUpgrade")
@Order(attributes = {}, elements = {"upgradeTime", "upgradeSuccess", "oldVersion", "currentVersion", "sourceFile", "fwUpgradeCount", "lastUpgradeTime"})
public class FwUpgrade {

    // Required and kept as raw text. Reading fails without it, and writing fails while it is null.
    @Element(name = "upgradeTime", required = true)
    private String upgradeTime;
    // Held as a String rather than a Boolean, so any text is accepted and written back as read.
    @Element(name = "upgradeSuccess", required = true)
    private String upgradeSuccess;
    // oldVersion and currentVersion are required strings with no format check.
    @Element(name = "oldVersion", required = true)
    private String oldVersion;
    @Element(name = "currentVersion", required = true)
    private String currentVersion;
    // Optional. A null value omits the element on write.
    @Element(name = "sourceFile", required = false)
    private String sourceFile;
    // Long, so counts above 2147483647 still parse. Absent gives null.
    @Element(name = "fwUpgradeCount", required = false)
    private Long fwUpgradeCount;
    // Optional raw text, with no date parsing.
    @Element(name = "lastUpgradeTime", required = false)
    private String lastUpgradeTime;

    /**
     * Gets the value of the upgradeTime property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUpgradeTime() {
        return upgradeTime;
    }

    /**
     * Sets the value of the upgradeTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUpgradeTime(String value) {
        this.upgradeTime = value;
    }

    /**
     * Gets the value of the upgradeSuccess property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getUpgradeSuccess() {
        return upgradeSuccess;
    }

    /**
     * Sets the value of the upgradeSuccess property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setUpgradeSuccess(String value) {
        this.upgradeSuccess = value;
    }

    /**
     * Gets the value of the oldVersion property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOldVersion() {
        return oldVersion;
    }

    /**
     * Sets the value of the oldVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOldVersion(String value) {
        this.oldVersion = value;
    }

    /**
     * Gets the value of the currentVersion property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCurrentVersion() {
        return currentVersion;
    }

    /**
     * Sets the value of the currentVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCurrentVersion(String value) {
        this.currentVersion = value;
    }

    /**
     * Gets the value of the sourceFile property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSourceFile() {
        return sourceFile;
    }

    /**
     * Sets the value of the sourceFile property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSourceFile(String value) {
        this.sourceFile = value;
    }

    /**
     * Gets the value of the fwUpgradeCount property.
     * 
     * @return
     *     possible object is
     *     {@link Long }
     *     
     */
    public Long getFwUpgradeCount() {
        return fwUpgradeCount;
    }

    /**
     * Sets the value of the fwUpgradeCount property.
     * 
     * @param value
     *     allowed object is
     *     {@link Long }
     *     
     */
    public void setFwUpgradeCount(Long value) {
        this.fwUpgradeCount = value;
    }

    /**
     * Gets the value of the lastUpgradeTime property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLastUpgradeTime() {
        return lastUpgradeTime;
    }

    /**
     * Sets the value of the lastUpgradeTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLastUpgradeTime(String value) {
        this.lastUpgradeTime = value;
    }

}
