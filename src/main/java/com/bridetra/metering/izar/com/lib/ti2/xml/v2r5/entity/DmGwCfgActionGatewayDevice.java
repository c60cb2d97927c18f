package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Defines the device specific actions.
 * <p>
 * <pre>
 * &lt;complexType name="DmGwCfgAction_Gateway_Device">
 *   &lt;complexContent>
 *     &lt;extension base="{http://www.bridetra-metering.com/}DmGwCfgAction_Generic">
 *       &lt;choice>
 *         &lt;element name="reboot" type="{http://www.bridetra-metering.com/}DmGwCfgAction_Gateway_Device_Reboot"/>
 *         &lt;element name="shutdown" type="{http://www.bridetra-metering.com/}DmGwCfgAction_Gateway_Device_Shutdown"/>
 *         &lt;element name="activateLicense" type="{http://www.bridetra-metering.com/}DmGwCfgAction_Gateway_Device_ActivateLicense"/>
 *         &lt;element name="upgradeFirmware" type="{http://www.bridetra-metering.com/}DmGwCfgAction_Gateway_Device_Check4Update"/>
 *         &lt;element name="clearTamperDetectionEvents" type="{http://www.bridetra-metering.com/}DmGwCfgAction_Gateway_Device_ClearTamperDetectionEvents"/>
 *         &lt;element name="setSystemTime" type="{http://www.bridetra-metering.com/}DmGwCfgAction_Gateway_Device_SetSystemTime"/>
 *       &lt;/choice>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@Namespace(reference="http://www.bridetra-metering.com/")
@Order(
    attributes={},
    elements={
        "reboot",
        "shutdown",
        "activateLicense",
        "upgradeFirmware",
        "clearTamperDetectionEvents",
        "setSystemTime"
    }
)
@Root(name="DmGwCfgAction_Gateway_Device")
public class DmGwCfgActionGatewayDevice
{
    /**
     * Reboot the device.
     */
    @Element(required=false, name="reboot")
    @Namespace(reference="http://www.bridetra-metering.com/")
    private DmGwCfgActionGatewayDeviceReboot reboot;
    /**
     * Shutdown the device.
     */
    @Element(required=false, name="shutdown")
    @Namespace(reference="http://www.bridetra-metering.com/")
    private DmGwCfgActionGatewayDeviceShutdown shutdown;
    /**
     * Activate the license of the device.
     */
    @Element(required=false, name="activateLicense")
    @Namespace(reference="http://www.bridetra-metering.com/")
    private DmGwCfgActionGatewayDeviceActivateLicense activateLicense;
    // Written as upgradeFirmware, but its type is DmGwCfgActionGatewayDeviceCheck4Update, as the
    // schema declares. A rename has to change this name, the matching @Order entry and the schema
    // together.
    @Element(required=false, name="upgradeFirmware")
    @Namespace(reference="http://www.bridetra-metering.com/")
    private DmGwCfgActionGatewayDeviceCheck4Update upgradeFirmware;
    /**
     * Clears persisted tamper detection events.
     */
    @Element(required=false, name="clearTamperDetectionEvents")
    @Namespace(reference="http://www.bridetra-metering.com/")
    private DmGwCfgActionGatewayDeviceClearTamperDetectionEvents clearTamperDetectionEvents;
    // Because of the field name, the accessors are getSetSystemTime and setSetSystemTime. Like the
    // other five actions, this element is optional, and a null value leaves it out of the written
    // document.
    @Element(required=false, name="setSystemTime")
    @Namespace(reference="http://www.bridetra-metering.com/")
    private DmGwCfgActionGatewayDeviceSetSystemTime setSystemTime;
    
    /**
     * Gets the value of the reboot property.
     *
     * @return - possible object is
     * {@link DmGwCfgActionGatewayDeviceReboot }
     */
    public DmGwCfgActionGatewayDeviceReboot getReboot()
    {
        // Null when the document had no reboot element. The schema allows only one of the six
        // actions, but nothing here checks that: every non-null action is written, in the @Order
        // sequence.
        return reboot;
    }

    /**
     * Sets the value of the reboot property.
     *
     * @param value - allowed object is
     * {@link DmGwCfgActionGatewayDeviceReboot }
     */
    public void setReboot(DmGwCfgActionGatewayDeviceReboot value)
    {
        // Passing null drops the reboot action from the output. Setting this field leaves the
        // other five actions as they are.
        this.reboot = value;
    }

    /**
     * Gets the value of the shutdown property.
     *
     * @return - possible object is
     * {@link DmGwCfgActionGatewayDeviceShutdown }
     */
    public DmGwCfgActionGatewayDeviceShutdown getShutdown()
    {
        return shutdown;
    }

    /**
     * Sets the value of the shutdown property.
     *
     * @param value - allowed object is
     * {@link DmGwCfgActionGatewayDeviceShutdown }
     */
    public void setShutdown(DmGwCfgActionGatewayDeviceShutdown value)
    {
        // The value is stored by reference, so later changes to the passed object appear when this
        // object is written.
        this.shutdown = value;
    }

    /**
     * Gets the value of the activateLicense property.
     *
     * @return - possible object is
     * {@link DmGwCfgActionGatewayDeviceActivateLicense }
     */
    public DmGwCfgActionGatewayDeviceActivateLicense getActivateLicense()
    {
        return activateLicense;
    }

    /**
     * Sets the value of the activateLicense property.
     *
     * @param value - allowed object is
     * {@link DmGwCfgActionGatewayDeviceActivateLicense }
     */
    public void setActivateLicense(DmGwCfgActionGatewayDeviceActivateLicense value)
    {
        this.activateLicense = value;
    }

    /**
     * Gets the value of the upgradeFirmware property.
     *
     * @return - possible object is
     * {@link DmGwCfgActionGatewayDeviceCheck4Update }
     */
    public DmGwCfgActionGatewayDeviceCheck4Update getUpgradeFirmware()
    {
        // The firmware request has no payload beyond its optional metaData and name.
        return upgradeFirmware;
    }

    /**
     * Sets the value of the upgradeFirmware property.
     *
     * @param value - allowed object is
     * {@link DmGwCfgActionGatewayDeviceCheck4Update }
     */
    public void setUpgradeFirmware(
        DmGwCfgActionGatewayDeviceCheck4Update value)
    {
        // Null removes the upgradeFirmware element. Any other action that is already set is still
        // written next to it.
        this.upgradeFirmware = value;
    }

    /**
     * Gets the value of the clearTamperDetectionEvents property.
     *
     * @return - possible object is
     * {@link DmGwCfgActionGatewayDeviceClearTamperDetectionEvents }
     */
    public DmGwCfgActionGatewayDeviceClearTamperDetectionEvents getClearTamperDetectionEvents()
    {
        return clearTamperDetectionEvents;
    }

    /**
     * Sets the value of the clearTamperDetectionEvents property.
     *
     * @param value - allowed object is
     * {@link DmGwCfgActionGatewayDeviceClearTamperDetectionEvents }
     */
    public void setClearTamperDetectionEvents(
        DmGwCfgActionGatewayDeviceClearTamperDetectionEvents value)
    {
        this.clearTamperDetectionEvents = value;
    }

    /**
     * Gets the value of the setSystemTime property.
     *
     * @return - possible object is
     * {@link DmGwCfgActionGatewayDeviceSetSystemTime }
     */
    public DmGwCfgActionGatewayDeviceSetSystemTime getSetSystemTime()
    {
        // Null when the document had no setSystemTime element. Its time element is required inside
        // that type.
        return setSystemTime;
    }

    /**
     * Sets the value of the setSystemTime property.
     *
     * @param value - allowed object is
     * {@link DmGwCfgActionGatewayDeviceSetSystemTime }
     */
    public void setSetSystemTime(DmGwCfgActionGatewayDeviceSetSystemTime value)
    {
        // Stored as given, with no check that the time it carries is present or well formed.
        this.setSystemTime = value;
    }
}
