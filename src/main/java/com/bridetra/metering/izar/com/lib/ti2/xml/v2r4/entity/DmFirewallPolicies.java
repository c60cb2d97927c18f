package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Java-Klasse für DmFirewallPolicies complex type.
 * 
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="DmFirewallPolicies">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="policy" type="{http://www.bridetra-metering.com/}DmFirewallPolicy" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
@org.simpleframework.xml.Order(elements = { "policy" }, attributes = {})
@org.simpleframework.xml.Root(name = "DmFirewallPolicies")
public class DmFirewallPolicies {

	// Each DmFirewallPolicy is written as its own "policy" element straight under
	// DmFirewallPolicies, because the list is inline. It is optional, so when no "policy" element
	// is present the field stays null after reading.
	@org.simpleframework.xml.ElementList(name = "policy", entry = "policy", inline = true, required = false)
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmFirewallPolicy> policy;

	/**
	 * Gets the value of the policy property.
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
	 * getPolicy().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link DmFirewallPolicy }
	 * 
	 * 
	 */
	public List<DmFirewallPolicy> getPolicy() {
		// The list is created on demand, so the getter never returns null, even after
		// setPolicy(null).
		if (policy == null) {
			policy = new ArrayList<DmFirewallPolicy>();
		}
		return policy;
	}

	public void setPolicy(final List<DmFirewallPolicy> policy) {
		// Holds the given list by reference; later changes to it affect this object.
		this.policy = policy;
	}

}
