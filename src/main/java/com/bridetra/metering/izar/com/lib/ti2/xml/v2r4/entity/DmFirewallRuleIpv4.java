package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

/**
 * <p>
 * Java-Klasse für DmFirewallRuleIpv4 complex type.
 * 
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="DmFirewallRuleIpv4">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="id" type="{http://www.bridetra-metering.com/}DmIndex"/>
 *         &lt;element name="interface" type="{http://www.bridetra-metering.com/}DmNetworkInterfaceType"/>
 *         &lt;element name="source" type="{http://www.bridetra-metering.com/}DmFirewallRuleSourceIpv4" minOccurs="0"/>
 *         &lt;element name="protocol" type="{http://www.bridetra-metering.com/}DmFirewallProtocolIpv4"/>
 *         &lt;element name="destinationPort" type="{http://www.bridetra-metering.com/}DmFirewallPort" minOccurs="0"/>
 *         &lt;element name="action" type="{http://www.bridetra-metering.com/}DmFirewallAction"/>
 *         &lt;element name="active" type="{http://www.w3.org/2001/XMLSchema}boolean"/>
 *         &lt;element name="options" type="{http://www.bridetra-metering.com/}DmOptions" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
@org.simpleframework.xml.Order(attributes = {}, elements = { "id", "interface", "source", "protocol", "destinationPort", "action", "active", "options" })
@org.simpleframework.xml.Root(name = "DmFirewallRuleIpv4")
public class DmFirewallRuleIpv4 {

	// Elements are written in the order id, interface, source, protocol, destinationPort, action,
	// active, options. id, interface, protocol, action and active are required, so reading fails
	// without them. source, destinationPort and options may be absent.
	@org.simpleframework.xml.Element(name = "id", required = true)
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private Integer id;
	// The field is named _interface because interface is a Java keyword. The annotation keeps the
	// XML element name as "interface", so renaming the field does not change the document.
	@org.simpleframework.xml.Element(name = "interface", required = true)
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private DmNetworkInterfaceType _interface;
	// source is kept as a plain String. It is stored and written as given, with no format check in
	// this class. When it is null, no "source" element is written.
	@org.simpleframework.xml.Element(name = "source", required = false)
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private String source;
	@org.simpleframework.xml.Element(name = "protocol", required = true)
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private DmFirewallProtocolIpv4 protocol;
	// destinationPort is optional: it stays null when the element is absent and is omitted while
	// null. No range check is made, so any Integer given to the setter is written as it is.
	@org.simpleframework.xml.Element(name = "destinationPort", required = false)
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private Integer destinationPort;
	@org.simpleframework.xml.Element(name = "action", required = true)
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private DmFirewallAction action;
	// active is a Boolean, not a boolean, so it stays null until it is set or read. Callers must
	// check for null before unboxing it.
	@org.simpleframework.xml.Element(name = "active", required = true)
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private Boolean active;
	// options is optional: it is null when the element is absent and is not written while it is
	// null.
	@org.simpleframework.xml.Element(name = "options", required = false)
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private DmOptions options;

	/**
	 * Ruft den Wert der id-Eigenschaft ab.
	 * 
	 * @return
	 *         possible object is
	 *         {@link Integer }
	 * 
	 */
	public Integer getId() {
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
		this._interface = value;
	}

	/**
	 * Ruft den Wert der source-Eigenschaft ab.
	 * 
	 */
	public String getSource() {
		return source;
	}

	/**
	 * Legt den Wert der source-Eigenschaft fest.
	 */
	public void setSource(final String value) {
		this.source = value;
	}

	/**
	 * Ruft den Wert der protocol-Eigenschaft ab.
	 * 
	 * @return
	 *         possible object is
	 *         {@link DmFirewallProtocolIpv4 }
	 * 
	 */
	public DmFirewallProtocolIpv4 getProtocol() {
		return protocol;
	}

	/**
	 * Legt den Wert der protocol-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link DmFirewallProtocolIpv4 }
	 * 
	 */
	public void setProtocol(final DmFirewallProtocolIpv4 value) {
		this.protocol = value;
	}

	/**
	 * Ruft den Wert der destinationPort-Eigenschaft ab.
	 * 
	 * @return
	 *         possible object is
	 *         {@link Integer }
	 * 
	 */
	public Integer getDestinationPort() {
		// This returns null when no destination port was given, so unboxing it unchecked throws.
		return destinationPort;
	}

	/**
	 * Legt den Wert der destinationPort-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link Integer }
	 * 
	 */
	public void setDestinationPort(final Integer value) {
		this.destinationPort = value;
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
		// This can be null on an object whose setActive was never called.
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
		this.active = value;
	}

	/**
	 * Ruft den Wert der options-Eigenschaft ab.
	 * 
	 * @return
	 *         possible object is
	 *         {@link DmOptions }
	 * 
	 */
	public DmOptions getOptions() {
		return options;
	}

	/**
	 * Legt den Wert der options-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link DmOptions }
	 * 
	 */
	public void setOptions(final DmOptions value) {
		this.options = value;
	}

}
