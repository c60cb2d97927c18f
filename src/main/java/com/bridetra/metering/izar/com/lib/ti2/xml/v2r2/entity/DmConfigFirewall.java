/*
 * Wraps a device configuration's firewall rules for Simple XML binding, each rule written as a
 * repeated rule element directly under the root with no wrapper element.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(attributes = {}, elements = {"rule"})
@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "DmConfigFirewall")
public class DmConfigFirewall {

	@ElementList(entry = "rule", inline = true, required = false, name = "rule")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmFirewallRule> rule;

	// Lazily creates an empty list, so callers may add rules to the returned list directly.
	public List<DmFirewallRule> getRule() {
		if (rule == null) {
			rule = new ArrayList<>();
		}
		return rule;
	}

	public void setRule(List<DmFirewallRule> values) {
		this.rule = values;
	}

}
