/*
 * Describes one IPv6 firewall rule, with the same shape as the IPv4 rule but an IPv6 protocol
 * type. Elements are written in the annotated order. Protocol, service, policy and active must be
 * present when reading and non-null when writing. Source, destination and interface may be missing
 * and then stay null. The address strings are kept as raw text without validation.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for DmFirewallRuleIpv6 complex type.
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = { "source", "destination", "protocol", "service", "policy", "active", "interface" })
@Root(name = "DmFirewallRuleIpv6")
public class DmFirewallRuleIpv6 {

	@Element(name = "source", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
    private String source;

	@Element(name = "destination", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
    private String destination;

	// Uses DmFirewallProtocolIpv6, so the protocol type is what separates this class from the IPv4
	// rule; everything else matches.
	@Element(name = "protocol", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
    private DmFirewallProtocolIpv6 protocol;

	@Element(name = "service", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
    private String service;

	@Element(name = "policy", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
    private DmFirewallPolicy policy;

	// Required boxed Boolean: a rule object built in code must set this before writing, or
	// serialization fails on the null.
	@Element(name = "active", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean active;

	// The underscore avoids the interface keyword, while the element keeps the name interface in
	// XML.
	@Element(name = "interface", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
    private DmNetworkInterfaceType _interface;

    public String getSource() {
        return source;
    }

	public void setSource(String source) {
		this.source = source;
	}

    public String getDestination() {
        return destination;
    }

	public void setDestination(String destination) {
		this.destination = destination;
	}

    public DmFirewallProtocolIpv6 getProtocol() {
        return protocol;
    }

	public void setProtocol(DmFirewallProtocolIpv6 protocol) {
		this.protocol = protocol;
	}

    public String getService() {
        return service;
    }

	public void setService(String service) {
		this.service = service;
	}

    public DmFirewallPolicy getPolicy() {
        return policy;
    }

	public void setPolicy(DmFirewallPolicy policy) {
		this.policy = policy;
	}

    public Boolean getActive() {
        return active;
    }

	public void setActive(Boolean active) {
		this.active = active;
	}

    public DmNetworkInterfaceType getInterface() {
        return _interface;
    }

	public void setInterface(DmNetworkInterfaceType _interface) {
		this._interface = _interface;
	}
}
