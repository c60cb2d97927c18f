package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for the DmGwCfgAction_Gateway_Config element, grouping the
 * getConfig, setConfig, getFeatures and setFeatures actions.
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {},
        elements = {"getConfig",
                "setConfig",
                "getFeatures",
                "setFeatures"})
@Root(name = "DmGwCfgAction_Gateway_Config")
public class DmGwCfgActionGatewayConfig {

    // The element names are fixed by @Element, so renaming a field does not change the XML. The
    // getGet/setGet accessor names follow only from the field names.
    @Element(name = "getConfig", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmGwCfgActionGatewayConfigGetConfig getConfig;

    @Element(name = "getFeatures", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmGwCfgActionGatewayConfigGetFeatures getFeatures;

    @Element(name = "setConfig", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmGwCfgActionGatewayConfigSetConfig setConfig;

    @Element(name = "setFeatures", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmGwCfgActionGatewayConfigSetFeatures setFeatures;

    /**
     * Gets the value of the getConfig property.
     *
     * @return possible object is
     * {@link DmGwCfgActionGatewayConfigGetConfig }
     */
    public DmGwCfgActionGatewayConfigGetConfig getGetConfig() {
        // Returns null when the getConfig element was absent; callers must check before use.
        return getConfig;
    }

    /**
     * Sets the value of the getConfig property.
     *
     * @param value allowed object is
     *              {@link DmGwCfgActionGatewayConfigGetConfig }
     */
    public void setGetConfig(DmGwCfgActionGatewayConfigGetConfig value) {
        this.getConfig = value;
    }

    /**
     * Gets the value of the setConfig property.
     *
     * @return possible object is
     * {@link DmGwCfgActionGatewayConfigSetConfig }
     */
    public DmGwCfgActionGatewayConfigSetConfig getSetConfig() {
        // Returns null when the setConfig element was absent.
        return setConfig;
    }

    /**
     * Sets the value of the setConfig property.
     *
     * @param value allowed object is
     *              {@link DmGwCfgActionGatewayConfigSetConfig }
     */
    public void setSetConfig(DmGwCfgActionGatewayConfigSetConfig value) {
        this.setConfig = value;
    }

    /**
     * Gets the value of the getFeatures property.
     *
     * @return possible object is
     * {@link DmGwCfgActionGatewayConfigGetFeatures }
     */
    public DmGwCfgActionGatewayConfigGetFeatures getGetFeatures() {
        return getFeatures;
    }

    /**
     * Sets the value of the getFeatures property.
     *
     * @param value allowed object is
     *              {@link DmGwCfgActionGatewayConfigGetFeatures }
     */
    public void setGetFeatures(DmGwCfgActionGatewayConfigGetFeatures value) {
        this.getFeatures = value;
    }

    /**
     * Gets the value of the setFeatures property.
     *
     * @return possible object is
     * {@link DmGwCfgActionGatewayConfigSetFeatures }
     */
    public DmGwCfgActionGatewayConfigSetFeatures getSetFeatures() {
        return setFeatures;
    }

    /**
     * Sets the value of the setFeatures property.
     *
     * @param value allowed object is
     *              {@link DmGwCfgActionGatewayConfigSetFeatures }
     */
    public void setSetFeatures(DmGwCfgActionGatewayConfigSetFeatures value) {
        this.setFeatures = value;
    }

}
