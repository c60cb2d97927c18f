/*
 * Maps one IPv4 firewall rule for the Simple XML framework. interface, protocol, action and active
 * are required child elements, while source, sourcePort and destinationPort may be absent and then
 * stay null. Elements are written in the @Order sequence. The class matches DmFirewallRuleIpv6
 * field for field, but the two are separate classes, so a change made to one does not reach the
 * other.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Java class for DmFirewallRuleIpv4 complex type.
 */
@Root(name = "DmFirewallRuleIpv4")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { }, elements = { "interface", "source", "protocol", "sourcePort", "destinationPort",
    "action", "active" })
public class DmFirewallRuleIpv4 {

    // Named _interface because interface is a reserved word in Java; the @Element name maps it
    // back to the interface element, and the accessors are getInterface and setInterface.
    @Element(name = "interface", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmNetworkInterfaceType _interface;
    // Plain string with no address parsing or validation; a null value means the element is left
    // out when written.
    @Element(name = "source", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String source;
    @Element(name = "protocol", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmFirewallProtocolIp protocol;
    // Boxed Integer with no range check, so null or values outside 0 to 65535 pass through as
    // given.
    @Element(name = "sourcePort", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer sourcePort;
    @Element(name = "destinationPort", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer destinationPort;
    @Element(name = "action", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmFirewallAction action;
    // Required and boxed: a rule written with active still null fails, and unboxing a null value
    // throws NullPointerException.
    @Element(name = "active", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean active;

    public DmNetworkInterfaceType getInterface() {
        return this._interface;
    }

    public void setInterface(DmNetworkInterfaceType value) {
        this._interface = value;
    }

    public String getSource() {
        return this.source;
    }

    public void setSource(String value) {
        this.source = value;
    }

    public DmFirewallProtocolIp getProtocol() {
        return this.protocol;
    }

    public void setProtocol(DmFirewallProtocolIp value) {
        this.protocol = value;
    }

    public Integer getSourcePort() {
        return this.sourcePort;
    }

    public void setSourcePort(Integer value) {
        this.sourcePort = value;
    }

    public Integer getDestinationPort() {
        return this.destinationPort;
    }

    public void setDestinationPort(Integer value) {
        this.destinationPort = value;
    }

    public DmFirewallAction getAction() {
        return this.action;
    }

    public void setAction(DmFirewallAction value) {
        this.action = value;
    }

    public Boolean getActive() {
        return this.active;
    }

    public void setActive(Boolean value) {
        this.active = value;
    }

}
