/*
 * Wraps a DmFirewallPolicy list that Simple XML maps to repeated inline policy elements, with no
 * enclosing element around them.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for DmFirewallPolicies complex type.
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = "policy" )
@Root(name = "DmFirewallPolicies")
public class DmFirewallPolicies {

	// Optional, so input without any policy element leaves this field null rather than failing.
	@ElementList(entry="policy", inline=true, name="policy",	required=false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmFirewallPolicy> policy;

    // Creates an empty list on demand, so callers never get null and can add policies to the
    // returned list directly.
    public List<DmFirewallPolicy> getPolicy() {
        if (policy == null) {
            policy = new ArrayList<DmFirewallPolicy>();
        }
        return this.policy;
    }

	public void setPolicy(List<DmFirewallPolicy> policy) {
		this.policy = policy;
	}
}
