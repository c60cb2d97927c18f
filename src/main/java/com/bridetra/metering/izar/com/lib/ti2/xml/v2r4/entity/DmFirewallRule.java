package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

/**
 * <p>
 * Java-Klasse für DmFirewallRule complex type.
 * 
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * 
 * <pre>
 * &lt;complexType name="DmFirewallRule">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ipv4" type="{http://www.bridetra-metering.com/}DmFirewallRuleIpv4" minOccurs="0"/>
 *         &lt;element name="ipv6" type="{http://www.bridetra-metering.com/}DmFirewallRuleIpv6" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
@org.simpleframework.xml.Order(elements = { "ipv4", "ipv6" }, attributes = {})
@org.simpleframework.xml.Root(name = "DmFirewallRule")
public class DmFirewallRule {

	// ipv4 and ipv6 are both optional and independent, so a rule may carry either one, both or
	// neither. A missing element leaves its field null, and a null field is skipped on writing.
	// When both are present, ipv4 is written before ipv6.
	@org.simpleframework.xml.Element(name = "ipv4", required = false)
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private DmFirewallRuleIpv4 ipv4;
	@org.simpleframework.xml.Element(name = "ipv6", required = false)
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private DmFirewallRuleIpv6 ipv6;

	/**
	 * Ruft den Wert der ipv4-Eigenschaft ab.
	 * 
	 * @return
	 *         possible object is
	 *         {@link DmFirewallRuleIpv4 }
	 * 
	 */
	public DmFirewallRuleIpv4 getIpv4() {
		// This may be null, because the element is optional; no empty object is created here.
		return ipv4;
	}

	/**
	 * Legt den Wert der ipv4-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link DmFirewallRuleIpv4 }
	 * 
	 */
	public void setIpv4(final DmFirewallRuleIpv4 value) {
		this.ipv4 = value;
	}

	/**
	 * Ruft den Wert der ipv6-Eigenschaft ab.
	 * 
	 * @return
	 *         possible object is
	 *         {@link DmFirewallRuleIpv6 }
	 * 
	 */
	public DmFirewallRuleIpv6 getIpv6() {
		// This may be null, as with getIpv4; callers must check before use.
		return ipv6;
	}

	/**
	 * Legt den Wert der ipv6-Eigenschaft fest.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link DmFirewallRuleIpv6 }
	 * 
	 */
	public void setIpv6(final DmFirewallRuleIpv6 value) {
		this.ipv6 = value;
	}

}
