package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * All three elements are required. Address, netmask and gateway must each be set before writing,
 * and a document missing any of them fails to read.
 */
@Root(name = "DmIpv4CfgStatic")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"address", "netmask", "gateway"}, attributes = {})
public class DmIpv4CfgStatic {
    @Element(name = "address", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String address;
    // Held as an Integer, while address and gateway are strings. The number is taken as written,
    // with no range check in this class.
    @Element(name = "netmask", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer netmask;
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
     * Gets the value of the netmask property.
     *
     * @return possible object is
     *         {@link Integer }
     */
    public Integer getNetmask() {
        return netmask;
    }

    /**
     * Sets the value of the netmask property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setNetmask(Integer value) {
        this.netmask = value;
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
