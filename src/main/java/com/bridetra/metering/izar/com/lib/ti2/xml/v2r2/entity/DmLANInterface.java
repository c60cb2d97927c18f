package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * A LAN interface may carry IPv4 setup, IPv6 setup, both or neither. A missing child reads back as
 * null, so callers must check before use.
 */
@Root(name = "DmLANInterface")
@Order(elements = {"ipv4", "ipv6"}, attributes = {})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmLANInterface {

    @Element(name = "ipv4", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmIPv4Cfg ipv4;

    // When both are present, ipv4 is written before ipv6, as set by the order list above.
    @Element(name = "ipv6", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmIPv6Cfg ipv6;

    /**
     * Gets IPV4 property.
     *
     * @return value of the property
     */
    public DmIPv4Cfg getIpv4() {
        return ipv4;
    }

    /**
     * Sets IPV4 property.
     *
     * @param value value for the property
     */
    public void setIpv4(DmIPv4Cfg value) {
        this.ipv4 = value;
    }

    /**
     * Gets IPV6 property.
     *
     * @return value of the property
     */
    public DmIPv6Cfg getIpv6() {
        return ipv6;
    }

    /**
     * Sets IPV6 property.
     *
     * @param value value for the property
     */
    public void setIpv6(DmIPv6Cfg value) {
        this.ipv6 = value;
    }

}
