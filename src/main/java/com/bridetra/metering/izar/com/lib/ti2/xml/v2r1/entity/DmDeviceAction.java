package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <pre>
 * &lt;xs:complexType name="dmDeviceAction">
 *     &lt;xs:choice>
 *         &lt;xs:element name="shutdown" type="<link to="#dmActionShutdown">dmActionShutdown</link>" minOccurs="0" maxOccurs="1"/>
 *         &lt;xs:element name="reboot" type="<link to="#dmActionReboot">dmActionReboot</link>" minOccurs="0" maxOccurs="1"/>
 *         &lt;xs:element name="export" type="<link to="#dmActionExport">dmActionExport</link>" minOccurs="0" maxOccurs="1"/>
 *         &lt;xs:element name="connCheck" type="<link to="#dmActionConnectionCheck">dmActionConnectionCheck</link>" minOccurs="0" maxOccurs="1"/>
 *         &lt;xs:element name="firmwareUpdate" type="<link to="#dmActionFirmwareUpdate">dmActionFirmwareUpdate</link>" minOccurs="0" maxOccurs="1"/>
 *         &lt;xs:element name="getLogs" type="<link to="#dmActionGetLog">dmActionGetLog</link>" minOccurs="0" maxOccurs="1"/>
 *         &lt;xs:element name="resetModules" type="<link to="#dmActionResetModules">dmActionResetModules</link>" minOccurs="0" maxOccurs="1"/>
 *     &lt;/xs:choice>
 * &lt;/xs:complexType>
 * </pre>
 * 
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "DmDeviceAction")
@Order(attributes = {}, elements = { "shutdown", "reboot", "export", "connCheck", "firmwareUpdate", "getLogs", "resetModules" })
public class DmDeviceAction {

    // The schema makes these seven elements alternatives of one choice, each optional. The fields
    // here are independent, and every one that is non-null is written, in the order fixed by
    // @Order.
    @Element(name = "shutdown", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmActionShutdown shutdown;
    @Element(name = "reboot", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmActionReboot reboot;
    @Element(name = "export", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmActionExport export;
    @Element(name = "connCheck", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmActionConnectionCheck connCheck;
    @Element(name = "firmwareUpdate", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmActionFirmwareUpdate firmwareUpdate;
    @Element(name = "getLogs", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmActionGetLog getLogs;
    @Element(name = "resetModules", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmActionResetModules resetModules;

    /**
     * Gets the value of the shutdown property.
     * 
     * @return
     *         possible object is
     *         {@link DmActionShutdown }
     * 
     */
    public DmActionShutdown getShutdown() {
        // Null means no shutdown action; the same holds for each getter in this class.
        return this.shutdown;
    }

    /**
     * Sets the value of the shutdown property.
     * 
     * @param value
     *              allowed object is
     *              {@link DmActionShutdown }
     * 
     */
    public void setShutdown(DmActionShutdown value) {
        // Setting one action does not clear the others. To switch from one action to another, set
        // the earlier one back to null, or both are written.
        this.shutdown = value;
    }

    /**
     * Gets the value of the reboot property.
     * 
     * @return
     *         possible object is
     *         {@link DmActionReboot }
     * 
     */
    public DmActionReboot getReboot() {
        return this.reboot;
    }

    /**
     * Sets the value of the reboot property.
     * 
     * @param value
     *              allowed object is
     *              {@link DmActionReboot }
     * 
     */
    public void setReboot(DmActionReboot value) {
        this.reboot = value;
    }

    /**
     * Gets the value of the export property.
     * 
     * @return
     *         possible object is
     *         {@link DmActionExport }
     * 
     */
    public DmActionExport getExport() {
        return this.export;
    }

    /**
     * Sets the value of the export property.
     * 
     * @param value
     *              allowed object is
     *              {@link DmActionExport }
     * 
     */
    public void setExport(DmActionExport value) {
        this.export = value;
    }

    /**
     * Gets the value of the connCheck property.
     * 
     * @return
     *         possible object is
     *         {@link DmActionConnectionCheck }
     * 
     */
    public DmActionConnectionCheck getConnCheck() {
        return this.connCheck;
    }

    /**
     * Sets the value of the connCheck property.
     * 
     * @param value
     *              allowed object is
     *              {@link DmActionConnectionCheck }
     * 
     */
    public void setConnCheck(DmActionConnectionCheck value) {
        this.connCheck = value;
    }

    /**
     * Gets the value of the firmwareUpdate property.
     * 
     * @return
     *         possible object is
     *         {@link DmActionFirmwareUpdate }
     * 
     */
    public DmActionFirmwareUpdate getFirmwareUpdate() {
        // Null when the document carries another action or none.
        return this.firmwareUpdate;
    }

    /**
     * Sets the value of the firmwareUpdate property.
     * 
     * @param value
     *              allowed object is
     *              {@link DmActionFirmwareUpdate }
     * 
     */
    public void setFirmwareUpdate(DmActionFirmwareUpdate value) {
        // Like the other setters, this leaves any previously set action in place.
        this.firmwareUpdate = value;
    }

    /**
     * Gets the value of the getLogs property.
     * 
     * @return
     *         possible object is
     *         {@link DmActionGetLog }
     * 
     */
    public DmActionGetLog getGetLogs() {
        return this.getLogs;
    }

    /**
     * Sets the value of the getLogs property.
     * 
     * @param value
     *              allowed object is
     *              {@link DmActionGetLog }
     * 
     */
    public void setGetLogs(DmActionGetLog value) {
        this.getLogs = value;
    }

    /**
     * Gets the value of the resetModules property.
     * 
     * @return
     *         possible object is
     *         {@link DmActionResetModules }
     * 
     */
    public DmActionResetModules getResetModules() {
        return this.resetModules;
    }

    /**
     * Sets the value of the resetModules property.
     * 
     * @param value
     *              allowed object is
     *              {@link DmActionResetModules }
     * 
     */
    public void setResetModules(DmActionResetModules value) {
        // Null removes the resetModules element from the output; the other actions are unaffected.
        this.resetModules = value;
    }

}
