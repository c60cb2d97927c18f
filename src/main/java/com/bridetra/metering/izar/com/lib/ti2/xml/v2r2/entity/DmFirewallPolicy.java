/*
 * Maps one firewall policy element made of a rule id, the network interface it applies to, the
 * action taken, and whether it is active. Simple XML sets the four private fields directly when
 * reading and reads them back when writing, so the accessors serve only application code. The
 * @Order annotation fixes the child order as id, interface, action, active, matching the schema
 * sequence in the class comment. The two enum values are written as their constant names, for
 * example WWAN and DROP.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

/**
 * <p>
 * Java-Klasse für DmFirewallPolicy complex type.
 * 
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="DmFirewallPolicy">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="id" type="{http://www.bridetra-metering.com/}DmIndex"/>
 *         &lt;element name="interface" type="{http://www.bridetra-metering.com/}DmNetworkInterfaceType"/>
 *         &lt;element name="action" type="{http://www.bridetra-metering.com/}DmFirewallAction"/>
 *         &lt;element name="active" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
@org.simpleframework.xml.Order(attributes = {}, elements = { "id", "interface", "action", "active" })
@org.simpleframework.xml.Root(name = "DmFirewallPolicy")
public class DmFirewallPolicy {

	// All four elements are required and are written in the order id, interface, action, active.
	// Reading fails if any of them is missing.
	@org.simpleframework.xml.Element(name = "id", required = true)
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private Integer id;
	// The field is named _interface because interface is a Java keyword. The XML name "interface"
	// comes from the annotation, so renaming the field does not change the document.
	@org.simpleframework.xml.Element(name = "interface", required = true)
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private DmNetworkInterfaceType _interface;
	// Holds one of ACCEPT, DROP or REJECT; any other text in the element fails the enum lookup
	// while reading.
	@org.simpleframework.xml.Element(name = "action", required = true)
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private DmFirewallAction action;
	// active is a Boolean, so it is null until it is set or read; check it before unboxing.
	@org.simpleframework.xml.Element(name = "active", required = true)
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private Boolean active;

	/**
	 * Ruft den Wert der id-Eigenschaft ab.
	 * 
	 * @return
	 *         possible object is
	 *         {@link Integer }
	 * 
	 */
	public Integer getId() {
		// Returns null until setId is called or the element is read.
		return id;
	}

	/**
	 * Legt den Wert der id-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link Integer }
	 * 
	 */
	public void setId(final Integer value) {
		// No range check is made: any Integer, including null or a negative number, is kept and
		// written as is.
		this.id = value;
	}

	/**
	 * Ruft den Wert der interface-Eigenschaft ab.
	 * 
	 * @return
	 *         possible object is
	 *         {@link DmNetworkInterfaceType }
	 * 
	 */
	public DmNetworkInterfaceType getInterface() {
		// The getter name uses interface without the underscore, so callers never see the field
		// name.
		return _interface;
	}

	/**
	 * Legt den Wert der interface-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link DmNetworkInterfaceType }
	 * 
	 */
	public void setInterface(final DmNetworkInterfaceType value) {
		// The value is stored without any check, so null is accepted here even though the element
		// is required.
		this._interface = value;
	}

	/**
	 * Ruft den Wert der action-Eigenschaft ab.
	 * 
	 * @return
	 *         possible object is
	 *         {@link DmFirewallAction }
	 * 
	 */
	public DmFirewallAction getAction() {
		// Returns the stored enum constant or null; it is not derived from active.
		return action;
	}

	/**
	 * Legt den Wert der action-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link DmFirewallAction }
	 * 
	 */
	public void setAction(final DmFirewallAction value) {
		// Stored without a check; a null here leaves the required action element without a value.
		this.action = value;
	}

	/**
	 * Ruft den Wert der active-Eigenschaft ab.
	 * 
	 * @return
	 *         possible object is
	 *         {@link Boolean }
	 * 
	 */
	public Boolean getActive() {
		// Returns the boxed Boolean as stored, so true, false and null are the three possible
		// results.
		return active;
	}

	/**
	 * Legt den Wert der active-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link Boolean }
	 * 
	 */
	public void setActive(final Boolean value) {
		// Passing null clears the flag back to its unread state.
		this.active = value;
	}

}
