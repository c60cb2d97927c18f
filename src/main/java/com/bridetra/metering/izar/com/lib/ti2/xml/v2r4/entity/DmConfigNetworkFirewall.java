/*
 * Maps the firewall part of the network configuration, with optional policies, rules and jails
 * child elements written in that order by Simple XML.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmConfigNetworkFirewall")
@Order(elements = { "policies", "rules", "jails" })
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmConfigNetworkFirewall {

	// All three children are optional, so a firewall element with none of them is valid and any
	// getter here may return null.
	@Element(name = "policies", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmFirewallPolicies policies;

	@Element(name = "rules", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmFirewallRules rules;

	@Element(name = "jails", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmFirewallJails jails;

	// Returns the field as bound, with no empty default, unlike the list getters that create a
	// list on demand.
	public DmFirewallPolicies getPolicies() {
		return policies;
	}

	public void setPolicies(DmFirewallPolicies value) {
		this.policies = value;
	}

	public DmFirewallRules getRules() {
		return rules;
	}

	public void setRules(DmFirewallRules value) {
		this.rules = value;
	}

	public DmFirewallJails getJails() {
		return jails;
	}

	public void setJails(DmFirewallJails value) {
		this.jails = value;
	}

}
