package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for the DmGwCfgAction_Gateway element, grouping the
 * device, config and log actions.
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {},
        elements = {"device",
                "config",
                "log"})
@Root(name = "DmGwCfgAction_Gateway")
public class DmGwCfgActionGateway {

    // All three groups are optional, so any combination, including none, is valid. They are always
    // written as device, config, log, whatever the field order.
    @Element(name = "config", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmGwCfgActionGatewayConfig config;

    @Element(name = "device", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmGwCfgActionGatewayDevice device;

    @Element(name = "log", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmGwCfgActionGatewayLog log;

    /**
     * Gets the value of the device property.
     *
     * @return possible object is
     * {@link DmGwCfgActionGatewayDevice }
     */
    public DmGwCfgActionGatewayDevice getDevice() {
        // Returns null when the device element was absent; nothing is created on demand.
        return device;
    }

    /**
     * Sets the value of the device property.
     *
     * @param value allowed object is
     *              {@link DmGwCfgActionGatewayDevice }
     */
    public void setDevice(DmGwCfgActionGatewayDevice value) {
        this.device = value;
    }

    /**
     * Gets the value of the config property.
     *
     * @return possible object is
     * {@link DmGwCfgActionGatewayConfig }
     */
    public DmGwCfgActionGatewayConfig getConfig() {
        return config;
    }

    /**
     * Sets the value of the config property.
     *
     * @param value allowed object is
     *              {@link DmGwCfgActionGatewayConfig }
     */
    public void setConfig(DmGwCfgActionGatewayConfig value) {
        this.config = value;
    }

    /**
     * Gets the value of the log property.
     *
     * @return possible object is
     * {@link DmGwCfgActionGatewayLog }
     */
    public DmGwCfgActionGatewayLog getLog() {
        return log;
    }

    /**
     * Sets the value of the log property.
     *
     * @param value allowed object is
     *              {@link DmGwCfgActionGatewayLog }
     */
    public void setLog(DmGwCfgActionGatewayLog value) {
        this.log = value;
    }

}
