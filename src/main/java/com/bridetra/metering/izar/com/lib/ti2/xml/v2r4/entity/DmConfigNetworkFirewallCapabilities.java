/*
 * Mirrors the firewall configuration's policies, rules and jails, but each child holds a
 * capabilities object instead of entries. Here the policies and jails capabilities consist of a
 * capacity plus lists of permitted values. All three children are optional and are written in the
 * listed order.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmConfigNetworkFirewallCapabilities")
@Order(elements = { "policies", "rules", "jails" })
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmConfigNetworkFirewallCapabilities {

	// Each absent child leaves its field null, and callers must check for null before reading the
	// capacity or allowed values inside it.
	@Element(name = "policies", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmConfigNetworkFirewallPoliciesCapabilities policies;

	@Element(name = "rules", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmConfigNetworkFirewallRulesCapabilities rules;

	@Element(name = "jails", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmConfigNetworkFirewallJailsCapabilities jails;

	// Plain accessor with no defaulting, so it returns null whenever the policies element was
	// missing or never set.
	public DmConfigNetworkFirewallPoliciesCapabilities getPolicies() {
		return policies;
	}

	public void setPolicies(DmConfigNetworkFirewallPoliciesCapabilities value) {
		this.policies = value;
	}

	public DmConfigNetworkFirewallRulesCapabilities getRules() {
		return rules;
	}

	public void setRules(DmConfigNetworkFirewallRulesCapabilities value) {
		this.rules = value;
	}

	public DmConfigNetworkFirewallJailsCapabilities getJails() {
		return jails;
	}

	public void setJails(DmConfigNetworkFirewallJailsCapabilities value) {
		this.jails = value;
	}

}
