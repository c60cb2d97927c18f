package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Same shape as DmIpv4CfgStatic, with prefix in place of netmask. All three elements are required
 * and are written in the order address, prefix, gateway.
 */
@Root(name = "DmIpv6CfgStatic")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"address", "prefix", "gateway"}, attributes = {})
public class DmIpv6CfgStatic {
    @Element(name = "address", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String address;
    // Integer taken as given. Nothing in this class limits its range or checks it against the
    // address.
    @Element(name = "prefix", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer prefix;
    @Element(name = "gateway", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String gateway;

    /**
     * Gets the value of the address property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getAddress() {
        return address;
    }

    /**
     * Sets the value of the address property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setAddress(String value) {
        this.address = value;
    }

    /**
     * Gets the value of the prefix property.
     *
     * @return possible object is
     *         {@link Integer }
     */
    public Integer getPrefix() {
        return prefix;
    }

    /**
     * Sets the value of the prefix property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setPrefix(Integer value) {
        this.prefix = value;
    }

    /**
     * Gets the value of the gateway property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getGateway() {
        return gateway;
    }

    /**
     * Sets the value of the gateway property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setGateway(String value) {
        this.gateway = value;
    }

}
