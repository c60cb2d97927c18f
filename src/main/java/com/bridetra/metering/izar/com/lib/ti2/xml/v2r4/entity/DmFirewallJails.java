package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Java-Klasse für DmFirewallJails complex type.
 * 
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="DmFirewallJails">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="jail" type="{http://www.bridetra-metering.com/}DmFirewallJail" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
@org.simpleframework.xml.Order(elements = { "jail" }, attributes = {})
@org.simpleframework.xml.Root(name = "DmFirewallJails")
public class DmFirewallJails {

	// Every DmFirewallJail is an inline "jail" element directly under DmFirewallJails. The list is
	// optional, so reading a document with no "jail" elements leaves the field null.
	@org.simpleframework.xml.ElementList(name = "jail", entry = "jail", inline = true, required = false)
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmFirewallJail> jail;

	/**
	 * Gets the value of the jail property.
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
	 * getJail().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link DmFirewallJail }
	 * 
	 * 
	 */
	public List<DmFirewallJail> getJail() {
		// The list is created lazily, so callers always get a non-null list, even after
		// setJail(null).
		if (jail == null) {
			jail = new ArrayList<DmFirewallJail>();
		}
		return jail;
	}

	public void setJail(final List<DmFirewallJail> jail) {
		// Stores the caller's list itself, so later edits to it show up here.
		this.jail = jail;
	}

}
