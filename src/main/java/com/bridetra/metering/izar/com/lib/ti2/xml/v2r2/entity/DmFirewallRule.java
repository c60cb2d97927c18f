/*
 * Carries one firewall rule as an IPv4 variant, an IPv6 variant, or both, and Simple XML emits
 * ipv4 before ipv6. Both elements are optional, so nothing here enforces that exactly one is
 * present.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for DmFirewallRule complex type.
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = { "ipv4", "ipv6" })
@Root(name = "DmFirewallRule")
public class DmFirewallRule {

	@Element(name = "ipv4", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
    private DmFirewallRuleIpv4 ipv4;

	@Element(name = "ipv6", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
    private DmFirewallRuleIpv6 ipv6;

    public DmFirewallRuleIpv4 getIpv4() {
        return ipv4;
    }

	public void setIpv4(DmFirewallRuleIpv4 ipv4) {
		this.ipv4 = ipv4;
	}

    // Returns null when no ipv6 element was read or set, so callers must check both getters.
    public DmFirewallRuleIpv6 getIpv6() {
        return ipv6;
    }

	public void setIpv6(DmFirewallRuleIpv6 ipv6) {
		this.ipv6 = ipv6;
	}
}
