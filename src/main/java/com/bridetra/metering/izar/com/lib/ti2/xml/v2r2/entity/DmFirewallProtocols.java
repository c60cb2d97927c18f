/*
 * Groups the IPv4 and IPv6 firewall protocol holders under one XML type. Simple XML writes
 * ipv4Protocols before ipv6Protocols, as the order annotation fixes, and either child may be
 * missing.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for DmFirewallProtocols complex type.
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = { "ipv4Protocols", "ipv6Protocols" })
@Root(name = "DmFirewallProtocols")
public class DmFirewallProtocols {

	@Element(name = "ipv4Protocols", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
    private DmFirewallProtocolsIpv4 ipv4Protocols;

	@Element(name = "ipv6Protocols", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
    private DmFirewallProtocolsIpv6 ipv6Protocols;

    // Returns null when the ipv4Protocols element was absent or never set; unlike the list
    // holders, there is no lazy default here.
    public DmFirewallProtocolsIpv4 getIpv4Protocols() {
        return ipv4Protocols;
    }

	public void setIpv4Protocols(DmFirewallProtocolsIpv4 ipv4Protocols) {
		this.ipv4Protocols = ipv4Protocols;
	}

    // Same null behaviour as the IPv4 getter, so callers must check each side separately.
    public DmFirewallProtocolsIpv6 getIpv6Protocols() {
        return ipv6Protocols;
    }

	public void setIpv6Protocols(DmFirewallProtocolsIpv6 ipv6Protocols) {
		this.ipv6Protocols = ipv6Protocols;
	}
}
