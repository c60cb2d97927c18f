/*
 * Describes the network interface features a device supports, bound to XML by Simple XML
 * annotations: the supported interface types and whether IPv4 and IPv6 are available. All three
 * children are required and written as types, ipv4, ipv6.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(attributes = {}, elements = {"types", "ipv4", "ipv6"})
@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "DmConfigNetworkInterfacesCapabilities")
public class DmConfigNetworkInterfacesCapabilities {

	@Element(required = true, name = "types")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DmNetworkInterfaceTypes types;

	// Boxed Boolean, so null on a new instance until set or read; reading fails if the element is
	// missing.
	@Element(required = true, name = "ipv4")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Boolean ipv4;

	@Element(required = true, name = "ipv6")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Boolean ipv6;

	public DmNetworkInterfaceTypes getTypes() {
		return types;
	}

	public void setTypes(DmNetworkInterfaceTypes dmNetworkInterfaceTypes) {
		this.types = dmNetworkInterfaceTypes;
	}

	public Boolean getIpv4() {
		return ipv4;
	}

	public void setIpv4(Boolean value) {
		this.ipv4 = value;
	}

	public Boolean getIpv6() {
		return ipv6;
	}

	public void setIpv6(Boolean value) {
		this.ipv6 = value;
	}

}
