package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Static IPv6 setup. address, prefix and gateway are all required and are written in that order.
 */
@Root(name = "DmIpv6CfgStatic")
@Order(elements = {"address", "prefix", "gateway"}, attributes = {})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmIpv6CfgStatic {

    @Element(name = "address", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String address;

    // prefix is text, not a number. Any range check on it is left to callers, and text such as 64
    // is stored exactly as given.
    @Element(name = "prefix", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String prefix;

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
     * Gets PREFIX property.
     *
     * @return value of the property
     */
    public String getPrefix() {
        return prefix;
    }

    /**
     * Sets PREFIX property.
     *
     * @param value value for the property
     */
    public void setPrefix(String value) {
        this.prefix = value;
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
