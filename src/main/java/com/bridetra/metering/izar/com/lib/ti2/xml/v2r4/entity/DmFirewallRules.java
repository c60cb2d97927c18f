/*
 * Wraps a list of DmFirewallRule entries; because inline is set, each rule is written as a
 * repeated rule element directly under DmFirewallRules, with no wrapping element.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmFirewallRules")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "rule" })
public class DmFirewallRules {

	@ElementList(name = "rule", entry = "rule", inline = true, required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmFirewallRule> rule;

	// When the field is null, stores a new empty list and returns the field itself, so callers can
	// add rules to the returned live list.
	public List<DmFirewallRule> getRule() {
		if (rule == null)
			rule = new ArrayList<DmFirewallRule>();
		return rule;
	}

	public void setRule(List<DmFirewallRule> value) {
		this.rule = value;
	}
}
