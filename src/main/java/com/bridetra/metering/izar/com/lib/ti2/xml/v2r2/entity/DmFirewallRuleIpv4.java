/*
 * Describes one IPv4 firewall rule for Simple XML: source and destination as plain strings, a
 * protocol, a service string, a policy, an active flag and an optional network interface. Elements
 * are written in the order the annotation lists. Protocol, service, policy and active are
 * required, so reading fails when one is missing and writing fails when one is null. Values are
 * stored as given, and no address format or range is checked here.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for DmFirewallRuleIpv4 complex type.
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = { "source", "destination", "protocol", "service", "policy", "active", "interface" })
@Root(name = "DmFirewallRuleIpv4")
public class DmFirewallRuleIpv4 {

	// Optional, and left null when the element is absent, with no default filled in.
	@Element(name = "source", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
    private String source;

	@Element(name = "destination", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
    private String destination;

	@Element(name = "protocol", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
    private DmFirewallProtocolIpv4 protocol;

	@Element(name = "service", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
    private String service;

	@Element(name = "policy", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
    private DmFirewallPolicy policy;

	// A boxed Boolean, so it holds null until set; because it is required, a null here makes
	// serialization fail.
	@Element(name = "active", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean active;

	// Named with a leading underscore because interface is a Java keyword; the annotation keeps
	// the XML element name interface.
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

    public DmFirewallProtocolIpv4 getProtocol() {
        return protocol;
    }

	public void setProtocol(DmFirewallProtocolIpv4 protocol) {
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
