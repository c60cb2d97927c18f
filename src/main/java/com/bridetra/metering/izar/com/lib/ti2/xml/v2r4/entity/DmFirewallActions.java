package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Java-Klasse für DmFirewallActions complex type.
 * 
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="DmFirewallActions">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="action" type="{http://www.bridetra-metering.com/}DmFirewallAction" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
@org.simpleframework.xml.Order(elements = { "action" }, attributes = {})
@org.simpleframework.xml.Root(name = "DmFirewallActions")
public class DmFirewallActions {

	// Every DmFirewallAction becomes an "action" element placed straight under DmFirewallActions,
	// because the list is inline. It is optional, so when there are no entries the field is still
	// null after reading.
	@org.simpleframework.xml.ElementList(name = "action", entry = "action", inline = true, required = false)
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmFirewallAction> action;

	/**
	 * Gets the value of the action property.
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
	 * getAction().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link DmFirewallAction }
	 * 
	 * 
	 */
	public List<DmFirewallAction> getAction() {
		// The list is created lazily, so callers always get a list they can add to, even after
		// setAction(null).
		if (action == null) {
			action = new ArrayList<DmFirewallAction>();
		}
		return action;
	}

	public void setAction(final List<DmFirewallAction> action) {
		// Keeps the given list itself, so it becomes the live list.
		this.action = action;
	}

}
