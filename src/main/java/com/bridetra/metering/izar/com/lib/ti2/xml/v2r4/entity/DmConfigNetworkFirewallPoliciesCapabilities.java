/*
 * Describes firewall policy capabilities as a capacity, a DmNetworkInterfaceTypes value and a
 * DmFirewallActions value. All three are required and are read and written in that order.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmConfigNetworkFirewallPoliciesCapabilities")
@Order(elements = { "capacity", "interfaces", "actions" })
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmConfigNetworkFirewallPoliciesCapabilities {

	// Required, so input missing capacity is rejected. The boxed Integer stays null on an object
	// built in code until setCapacity runs.
	@Element(name = "capacity", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Integer capacity;

	// Uses the same DmNetworkInterfaceTypes type as the types field of
	// DmConfigExportInterfacesCapabilities, so both share one form for interface types.
	@Element(name = "interfaces", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmNetworkInterfaceTypes interfaces;

	// Required like the fields above, so a document without actions fails to read.
	@Element(name = "actions", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmFirewallActions actions;

	public Integer getCapacity() {
		return capacity;
	}

	public void setCapacity(Integer value) {
		this.capacity = value;
	}

	public DmNetworkInterfaceTypes getInterfaces() {
		return interfaces;
	}

	public void setInterfaces(DmNetworkInterfaceTypes value) {
		this.interfaces = value;
	}

	public DmFirewallActions getActions() {
		return actions;
	}

	public void setActions(DmFirewallActions value) {
		this.actions = value;
	}

}
