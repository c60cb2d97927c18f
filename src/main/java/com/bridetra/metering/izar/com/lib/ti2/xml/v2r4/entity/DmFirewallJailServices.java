package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Java-Klasse für DmFirewallJailServices complex type.
 * 
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="DmFirewallJailServices">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="jailService" type="{http://www.bridetra-metering.com/}DmFirewallJailService" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
@org.simpleframework.xml.Order(elements = { "jailService" }, attributes = {})
@org.simpleframework.xml.Root(name = "DmFirewallJailServices")
public class DmFirewallJailServices {

	// Each DmFirewallJailService is written as a "jailService" element directly inside
	// DmFirewallJailServices, with no wrapper element. The list is optional, so with no entries in
	// the input the field is left null after reading.
	@org.simpleframework.xml.ElementList(name = "jailService", entry = "jailService", inline = true, required = false)
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmFirewallJailService> jailService;

	/**
	 * Gets the value of the jailService property.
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
	 * getJailService().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link DmFirewallJailService }
	 * 
	 * 
	 */
	public List<DmFirewallJailService> getJailService() {
		// The list is created on first access, so this never returns null, even after
		// setJailService(null).
		if (jailService == null) {
			jailService = new ArrayList<DmFirewallJailService>();
		}
		return jailService;
	}

	public void setJailService(final List<DmFirewallJailService> jailService) {
		// Keeps the passed list by reference, not a copy.
		this.jailService = jailService;
	}

}
