/*
 * Holds the IPv4 firewall protocols as a DmFirewallProtocolIpv4 list, mapped to repeated inline
 * protocol elements with no wrapper element.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for DmFirewallProtocolsIpv4 complex type.
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = "protocol" )
@Root(name = "DmFirewallProtocolsIpv4")
public class DmFirewallProtocolsIpv4 {

	@ElementList(entry="protocol", inline=true, name="protocol",	required=false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmFirewallProtocolIpv4> protocol;

    // Swaps a null list for an empty one and returns the live list. The list is null after reading
    // input with no protocol element, or after setProtocol(null).
    public List<DmFirewallProtocolIpv4> getProtocol() {
        if (protocol == null) {
            protocol = new ArrayList<DmFirewallProtocolIpv4>();
        }
        return this.protocol;
    }

	public void setProtocol(List<DmFirewallProtocolIpv4> protocol) {
		this.protocol = protocol;
	}
}
