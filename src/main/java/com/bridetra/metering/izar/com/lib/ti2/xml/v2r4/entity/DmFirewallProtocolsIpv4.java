package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Java-Klasse für DmFirewallProtocolsIpv4 complex type.
 * 
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="DmFirewallProtocolsIpv4">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="protocol" type="{http://www.bridetra-metering.com/}DmFirewallProtocolIpv4" maxOccurs="unbounded" minOccurs="0"/>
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
@org.simpleframework.xml.Root(name = "DmFirewallProtocolsIpv4")
public class DmFirewallProtocolsIpv4 {

	// Each DmFirewallProtocolIpv4 is written as an inline "protocol" element directly inside
	// DmFirewallProtocolsIpv4. The list is optional, so when the input has no entries the field
	// stays null after reading.
	@org.simpleframework.xml.ElementList(name = "protocol", entry = "protocol", inline = true, required = false)
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmFirewallProtocolIpv4> protocol;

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
	 * {@link DmFirewallProtocolIpv4 }
	 * 
	 * 
	 */
	public List<DmFirewallProtocolIpv4> getProtocol() {
		// The list is created on first access, so callers never get null, even after
		// setProtocol(null).
		if (protocol == null) {
			protocol = new ArrayList<DmFirewallProtocolIpv4>();
		}
		return protocol;
	}

	public void setProtocol(final List<DmFirewallProtocolIpv4> protocol) {
		// Keeps the passed list itself, so later edits to it show up here.
		this.protocol = protocol;
	}

}
