package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

/**
 * <p>
 * Java-Klasse für DmFirewallProtocols complex type.
 * 
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="DmFirewallProtocols">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ipv4Protocols" type="{http://www.bridetra-metering.com/}DmFirewallProtocolsIpv4" minOccurs="0"/>
 *         &lt;element name="ipv6Protocols" type="{http://www.bridetra-metering.com/}DmFirewallProtocolsIpv6" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
@org.simpleframework.xml.Order(elements = { "ipv4Protocols", "ipv6Protocols" }, attributes = {})
@org.simpleframework.xml.Root(name = "DmFirewallProtocols")
public class DmFirewallProtocols {

	// Both elements are optional and independent: either one, both or neither may appear. A
	// missing element leaves its field null, and a null field is not written. When both are
	// present, ipv4Protocols comes before ipv6Protocols.
	@org.simpleframework.xml.Element(name = "ipv4Protocols", required = false)
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private DmFirewallProtocolsIpv4 ipv4Protocols;
	@org.simpleframework.xml.Element(name = "ipv6Protocols", required = false)
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private DmFirewallProtocolsIpv6 ipv6Protocols;

	/**
	 * Ruft den Wert der ipv4Protocols-Eigenschaft ab.
	 * 
	 * @return
	 *         possible object is
	 *         {@link DmFirewallProtocolsIpv4 }
	 * 
	 */
	public DmFirewallProtocolsIpv4 getIpv4Protocols() {
		// This returns null when the element was absent; unlike the list getters, no empty object
		// is created here.
		return ipv4Protocols;
	}

	/**
	 * Legt den Wert der ipv4Protocols-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link DmFirewallProtocolsIpv4 }
	 * 
	 */
	public void setIpv4Protocols(final DmFirewallProtocolsIpv4 value) {
		this.ipv4Protocols = value;
	}

	/**
	 * Ruft den Wert der ipv6Protocols-Eigenschaft ab.
	 * 
	 * @return
	 *         possible object is
	 *         {@link DmFirewallProtocolsIpv6 }
	 * 
	 */
	public DmFirewallProtocolsIpv6 getIpv6Protocols() {
		return ipv6Protocols;
	}

	/**
	 * Legt den Wert der ipv6Protocols-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link DmFirewallProtocolsIpv6 }
	 * 
	 */
	public void setIpv6Protocols(final DmFirewallProtocolsIpv6 value) {
		this.ipv6Protocols = value;
	}

}
