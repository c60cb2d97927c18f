/*
 * Maps one firewall jail setting for the Simple XML framework: a DmFirewallJailService, three
 * integer limits and an active flag. All are required child elements, written in the @Order
 * sequence. The class only holds these values; it neither checks them nor relates the limits to
 * each other.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Java class for DmFirewallJail complex type.
 */
@Root(name = "DmFirewallJail")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { }, elements = { "service", "maxRetry", "findTime", "banTime", "active" })
public class DmFirewallJail {

    @Element(name = "service", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmFirewallJailService service;
    // Boxed Integer with no range check, so zero, negative or null values are kept as given; this
    // code does not fix the units of the three limits.
    @Element(name = "maxRetry", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer maxRetry;
    @Element(name = "findTime", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer findTime;
    @Element(name = "banTime", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer banTime;
    // Null until read or set; unboxing it in a plain boolean test throws NullPointerException.
    @Element(name = "active", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean active;

    public DmFirewallJailService getService() {
        return this.service;
    }

    public void setService(DmFirewallJailService value) {
        this.service = value;
    }

    public Integer getMaxRetry() {
        return this.maxRetry;
    }

    public void setMaxRetry(Integer value) {
        this.maxRetry = value;
    }

    public Integer getFindTime() {
        return this.findTime;
    }

    public void setFindTime(Integer value) {
        this.findTime = value;
    }

    public Integer getBanTime() {
        return this.banTime;
    }

    public void setBanTime(Integer value) {
        this.banTime = value;
    }

    public Boolean getActive() {
        return this.active;
    }

    public void setActive(Boolean value) {
        this.active = value;
    }

}
