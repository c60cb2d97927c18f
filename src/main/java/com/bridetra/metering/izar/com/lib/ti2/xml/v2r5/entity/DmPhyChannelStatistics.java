package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmPhyChannelStatistics")
@Namespace(reference = "http://www.vendor.example/")
@Order(elements = {"uplink", "downlink"}, attributes = { "phy", "channel" })
public class DmPhyChannelStatistics {

    // Required: reading fails without an uplink element. downlink may be absent and then stays
    // null.
    @Element(name = "uplink", required = true)
    @Namespace(reference = "http://www.vendor.example/")
    private DmUplinkChannelStatistics uplink;
    @Element(name = "downlink", required = false)
    @Namespace(reference = "http://www.vendor.example/")
    private DmDownlinkChannelStatistics downlink;
    // phy is a required attribute, while channel is optional and may be null.
    @Attribute(name = "phy", required = true)
    private String phy;
    @Attribute(name = "channel", required = false)
    private String channel;

    /**
     * Gets the value of the uplink property.
     *
     * @return possible object is { @link DmUplinkChannelStatistics }
     */
    public DmUplinkChannelStatistics getUplink() {
        // After a successful read this is non-null because uplink is required, though setUplink
        // can still clear it.
        return uplink;
    }

    /**
     * Sets the value of the uplink property.
     *
     * @param value allowed object is {@link DmUplinkChannelStatistics }
     */
    public void setUplink(DmUplinkChannelStatistics value) {
        this.uplink = value;
    }

    /**
     * Gets the value of the downlink property.
     *
     * @return possible object is { @link DmDownlinkChannelStatistics }
     */
    public DmDownlinkChannelStatistics getDownlink() {
        // Returns null when no downlink element was present.
        return downlink;
    }

    /**
     * Sets the value of the downlink property.
     *
     * @param value allowed object is {@link DmDownlinkChannelStatistics }
     */
    public void setDownlink(DmDownlinkChannelStatistics value) {
        this.downlink = value;
    }

    /**
     * Gets the value of the phy property.
     *
     * @return possible object is { @link String }
     */
    public String getPhy() {
        return phy;
    }

    /**
     * Sets the value of the phy property.
     *
     * @param value allowed object is {@link String }
     */
    public void setPhy(String value) {
        this.phy = value;
    }

    /**
     * Gets the value of the channel property.
     *
     * @return possible object is { @link String }
     */
    public String getChannel() {
        return channel;
    }

    /**
     * Sets the value of the channel property.
     *
     * @param value allowed object is {@link String }
     */
    public void setChannel(String value) {
        this.channel = value;
    }

}
