package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Result element DmGwCfgResult_Gateway_Device. It has no attributes and no metaData list; every
 * child is a single optional element, and a null child is left out when writing.
 */
@Root(name = "DmGwCfgResult_Gateway_Device")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = { "reboot", "shutdown", "activateLicense", "upgradeFirmware", "clearTamperDetectionEvents", "setSystemTime" })
public class DmGwCfgResultGatewayDevice {

    // reboot, shutdown, clearTamperDetectionEvents and setSystemTime all use
    // DmGwCfgResultGatewayAck, so only the element name tells them apart. Renaming an element name
    // here changes which field a reply fills.
    @Element(name = "reboot", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmGwCfgResultGatewayAck reboot;
    @Element(name = "shutdown", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmGwCfgResultGatewayAck shutdown;
    // Carries a full license result with a required status and hasValideLicense. When this child
    // is present, those inner elements must be present too, or reading fails.
    @Element(name = "activateLicense", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmGwCfgResultGatewayDeviceActivateLicense activateLicense;
    // The upgradeFirmware element is read into DmGwCfgResultGatewayDeviceCheck4Update, whose
    // status, currentVersion and updating elements are required.
    @Element(name = "upgradeFirmware", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmGwCfgResultGatewayDeviceCheck4Update upgradeFirmware;
    @Element(name = "clearTamperDetectionEvents", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmGwCfgResultGatewayAck clearTamperDetectionEvents;
    // The @Order list on the class must keep naming these six elements exactly, since it fixes
    // their write order.
    @Element(name = "setSystemTime", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmGwCfgResultGatewayAck setSystemTime;

    /**
     * Gets the value of the reboot property.
     * 
     * @return
     *     possible object is
     *     {@link DmGwCfgResultGatewayAck }
     *     
     */
    public DmGwCfgResultGatewayAck getReboot() {
        return reboot;
    }

    /**
     * Sets the value of the reboot property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmGwCfgResultGatewayAck }
     *     
     */
    public void setReboot(DmGwCfgResultGatewayAck value) {
        this.reboot = value;
    }

    /**
     * Gets the value of the shutdown property.
     * 
     * @return
     *     possible object is
     *     {@link DmGwCfgResultGatewayAck }
     *     
     */
    public DmGwCfgResultGatewayAck getShutdown() {
        return shutdown;
    }

    /**
     * Sets the value of the shutdown property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmGwCfgResultGatewayAck }
     *     
     */
    public void setShutdown(DmGwCfgResultGatewayAck value) {
        this.shutdown = value;
    }

    /**
     * Gets the value of the activateLicense property.
     * 
     * @return
     *     possible object is
     *     {@link DmGwCfgResultGatewayDeviceActivateLicense }
     *     
     */
    public DmGwCfgResultGatewayDeviceActivateLicense getActivateLicense() {
        return activateLicense;
    }

    /**
     * Sets the value of the activateLicense property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmGwCfgResultGatewayDeviceActivateLicense }
     *     
     */
    public void setActivateLicense(DmGwCfgResultGatewayDeviceActivateLicense value) {
        this.activateLicense = value;
    }

    /**
     * Gets the value of the upgradeFirmware property.
     * 
     * @return
     *     possible object is
     *     {@link DmGwCfgResultGatewayDeviceCheck4Update }
     *     
     */
    public DmGwCfgResultGatewayDeviceCheck4Update getUpgradeFirmware() {
        return upgradeFirmware;
    }

    /**
     * Sets the value of the upgradeFirmware property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmGwCfgResultGatewayDeviceCheck4Update }
     *     
     */
    public void setUpgradeFirmware(DmGwCfgResultGatewayDeviceCheck4Update value) {
        this.upgradeFirmware = value;
    }

    /**
     * Gets the value of the clearTamperDetectionEvents property.
     * 
     * @return
     *     possible object is
     *     {@link DmGwCfgResultGatewayAck }
     *     
     */
    public DmGwCfgResultGatewayAck getClearTamperDetectionEvents() {
        return clearTamperDetectionEvents;
    }

    /**
     * Sets the value of the clearTamperDetectionEvents property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmGwCfgResultGatewayAck }
     *     
     */
    public void setClearTamperDetectionEvents(DmGwCfgResultGatewayAck value) {
        this.clearTamperDetectionEvents = value;
    }

    /**
     * Gets the value of the setSystemTime property.
     * 
     * @return
     *     possible object is
     *     {@link DmGwCfgResultGatewayAck }
     *     
     */
    public DmGwCfgResultGatewayAck getSetSystemTime() {
        return setSystemTime;
    }

    /**
     * Sets the value of the setSystemTime property.
     * 
     * @param value
     *     allowed object is
     *     {@link DmGwCfgResultGatewayAck }
     *     
     */
    public void setSetSystemTime(DmGwCfgResultGatewayAck value) {
        this.setSystemTime = value;
    }

}
