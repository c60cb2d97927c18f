/*
 * Describes firewall jail capabilities as a required capacity and a required set of jail services,
 * written capacity first.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmConfigNetworkFirewallJailsCapabilities")
@Order(elements = { "capacity", "services" })
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmConfigNetworkFirewallJailsCapabilities {

	// Both elements are required, so Simple fails to read a document that lacks either one. The
	// Integer is null on an object built in code until set, and unboxing it then throws
	// NullPointerException.
	@Element(name = "capacity", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Integer capacity;

	@Element(name = "services", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmFirewallJailServices services;

	public Integer getCapacity() {
		return capacity;
	}

	public void setCapacity(Integer value) {
		this.capacity = value;
	}

	public DmFirewallJailServices getServices() {
		return services;
	}

	public void setServices(DmFirewallJailServices value) {
		this.services = value;
	}

}
