/*
 * Maps one IPv6 firewall rule to and from a DmFirewallRuleIpv6 XML element through the Simple XML
 * framework, whose annotations sit on the private fields, so Simple reads and fills those fields
 * directly rather than going through the accessors. The @Order list fixes the sequence in which
 * child elements are written, from id down to options, and each child is qualified with the same
 * namespace URI. The required fields are id, interface, protocol, action and active: Simple
 * reports an error if one is missing when reading or null when writing. source, destinationPort
 * and options may be absent and then stay null.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmFirewallRuleIpv6")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "id", "interface", "source", "protocol",
		"destinationPort", "action", "active", "options" })
public class DmFirewallRuleIpv6 {

	@Element(name = "id", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Integer id;

	public Integer getId() {
		return id;
	}

	public void setId(Integer value) {
		this.id = value;
	}

	@Element(name = "interface", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmNetworkInterfaceType _interface;

	public DmNetworkInterfaceType getInterface() {
		return _interface;
	}

	public void setInterface(DmNetworkInterfaceType value) {
		this._interface = value;
	}

	@Element(name = "source", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String source;

	public String getSource() {
		return source;
	}

	public void setSource(String value) {
		this.source = value;
	}

	@Element(name = "protocol", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmFirewallProtocolIpv6 protocol;

	public DmFirewallProtocolIpv6 getProtocol() {
		return protocol;
	}

	public void setProtocol(DmFirewallProtocolIpv6 value) {
		this.protocol = value;
	}

	// A boxed Integer, so an absent destinationPort element reads back as null rather than zero.
	@Element(name = "destinationPort", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Integer destinationPort;

	public Integer getDestinationPort() {
		return destinationPort;
	}

	public void setDestinationPort(Integer value) {
		this.destinationPort = value;
	}

	@Element(name = "action", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmFirewallAction action;

	public DmFirewallAction getAction() {
		return action;
	}

	public void setAction(DmFirewallAction value) {
		this.action = value;
	}

	@Element(name = "active", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Boolean active;

	public Boolean getActive() {
		return active;
	}

	public void setActive(Boolean value) {
		this.active = value;
	}

	@Element(name = "options", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmOptions options;

	public DmOptions getOptions() {
		return options;
	}

	public void setOptions(DmOptions value) {
		this.options = value;
	}
}
