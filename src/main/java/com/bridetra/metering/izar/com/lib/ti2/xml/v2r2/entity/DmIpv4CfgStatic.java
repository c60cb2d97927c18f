package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Static IPv4 setup. address, netmask and gateway are all required and are written in that order.
 */
@Root(name = "DmIpv4CfgStatic")
@Order(elements = {"address", "netmask", "gateway"}, attributes = {})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmIpv4CfgStatic {

    // All three values are held as unparsed text. No address or mask syntax is checked here, so a
    // malformed value passes through unchanged.
    @Element(name = "address", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String address;

    @Element(name = "netmask", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String netmask;

    // A null gateway makes writing fail, because the element is required.
    @Element(name = "gateway", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String gateway;

    /**
     * Gets ADDRESS property.
     *
     * @return value of the property
     */
    public String getAddress() {
        return address;
    }

    /**
     * Sets ADDRESS property.
     *
     * @param value value for the property
     */
    public void setAddress(String value) {
        this.address = value;
    }

    /**
     * Gets NETMASK property.
     *
     * @return value of the property
     */
    public String getNetmask() {
        return netmask;
    }

    /**
     * Sets NETMASK property.
     *
     * @param value value for the property
     */
    public void setNetmask(String value) {
        this.netmask = value;
    }

    /**
     *
     * Property 'gateway'
     * Can be null = false
     *
     *
     * @return
     *     value of the property
     */
    public String getGateway() {
        return gateway;
    }

    /**
     * Sets GATEWAY property.
     *
     * @param value value for the property
     */
    public void setGateway(String value) {
        this.gateway = value;
    }

}
