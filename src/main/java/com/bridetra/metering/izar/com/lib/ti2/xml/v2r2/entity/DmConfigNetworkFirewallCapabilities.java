/*
 * Describes the firewall features a device supports, bound to XML by Simple XML annotations: a
 * rule capacity, IPv4 and IPv6 support flags, the accepted protocols and policies, and optionally
 * a set of network interface types. All children except interfaces are required, so reading fails
 * if one is missing. Elements are written in the order capacity, ipv4, ipv6, protocols, policies,
 * interfaces.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(attributes = {}, elements = {"capacity", "ipv4", "ipv6", "protocols", "policies", "interfaces"})
@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "DmConfigNetworkFirewallCapabilities")
public class DmConfigNetworkFirewallCapabilities {

	// Java Byte, range -128 to 127.
	@Element(required = true, name = "capacity")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Byte capacity;

	// Boxed, so it is null on a new instance until read or set.
	@Element(required = true, name = "ipv4")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Boolean ipv4;

	// Same as ipv4: required and boxed.
	@Element(required = true, name = "ipv6")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Boolean ipv6;

	@Element(required = true, name = "protocols")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmFirewallProtocols protocols;

	@Element(required = true, name = "policies")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmFirewallPolicies policies;

	// The only optional child; null when the document omits it.
	@Element(required = false, name = "interfaces")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmNetworkInterfaceTypes interfaces;

	public Byte getCapacity() {
		return capacity;
	}

	public void setCapacity(Byte value) {
		this.capacity = value;
	}

	public Boolean getIpv4() {
		return ipv4;
	}

	public void setIpv4(Boolean value) {
		this.ipv4 = value;
	}

	public Boolean getIpv6() {
		return ipv6;
	}

	public void setIpv6(Boolean value) {
		this.ipv6 = value;
	}

	public DmFirewallProtocols getProtocols() {
		return protocols;
	}

	public void setProtocols(DmFirewallProtocols dmFirewallProtocols) {
		this.protocols = dmFirewallProtocols;
	}

	public DmFirewallPolicies getPolicies() {
		return policies;
	}

	public void setPolicies(DmFirewallPolicies dmFirewallPolicies) {
		this.policies = dmFirewallPolicies;
	}

	public DmNetworkInterfaceTypes getInterfaces() {
		return interfaces;
	}

	public void setInterfaces(DmNetworkInterfaceTypes dmNetworkInterfaceTypes) {
		this.interfaces = dmNetworkInterfaceTypes;
	}

}
