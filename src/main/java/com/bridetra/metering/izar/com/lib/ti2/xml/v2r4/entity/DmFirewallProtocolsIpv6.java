package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Java-Klasse für DmFirewallProtocolsIpv6 complex type.
 * 
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="DmFirewallProtocolsIpv6">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="protocol" type="{http://www.bridetra-metering.com/}DmFirewallProtocolIpv6" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
@org.simpleframework.xml.Order(elements = { "protocol" }, attributes = {})
@org.simpleframework.xml.Root(name = "DmFirewallProtocolsIpv6")
public class DmFirewallProtocolsIpv6 {

	// Each DmFirewallProtocolIpv6 is written as an inline "protocol" element directly inside
	// DmFirewallProtocolsIpv6. The list is optional, so when no "protocol" element appears the
	// field is still null after reading.
	@org.simpleframework.xml.ElementList(name = "protocol", entry = "protocol", inline = true, required = false)
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmFirewallProtocolIpv6> protocol;

	/**
	 * Gets the value of the protocol property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside this object.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getProtocol().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link DmFirewallProtocolIpv6 }
	 * 
	 * 
	 */
	public List<DmFirewallProtocolIpv6> getProtocol() {
		// The list is created lazily, so the getter always returns a list, even after
		// setProtocol(null).
		if (protocol == null) {
			protocol = new ArrayList<DmFirewallProtocolIpv6>();
		}
		return protocol;
	}

	public void setProtocol(final List<DmFirewallProtocolIpv6> protocol) {
		// Stores the caller's list by reference, not a copy.
		this.protocol = protocol;
	}

}
