package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Configuration of a single static IPv6 Address.
 *
 *
 * <p>Classe Java pour dm-ipv6-cfg-static complex type.
 *
 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
 *
 * <pre>
 * &lt;complexType name="dm-ipv6-cfg-static">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="address" type="{http://www.bridetra-metering.com/}dm-ip6-string"/>
 *         &lt;element name="prefix" type="{http://www.bridetra-metering.com/}dm-ipv6-prefix-length"/>
 *         &lt;element name="gateway" type="{http://www.bridetra-metering.com/}dm-ip6-string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@Root(name = "DmIpv6CfgStatic")
@Order(elements = { "address", "prefix", "gateway" })
@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
public class DmIpv6CfgStatic {

	// Required: writing fails while address is null. It is stored as raw text, with no IPv6
	// validation.
	@Element(name = "address", required = true)
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private String address;

	// Required prefix length as a boxed Integer, for example 64 for a /64 network. Element text
	// that is not a whole number fails the read. The field accepts any value, including ones
	// outside 0 to 128.
	@Element(name = "prefix", required = true)
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private Integer prefix;

	// Optional: a null gateway means no gateway element is written.
	@Element(name = "gateway", required = false)
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private String gateway;

	/**
	 * Obtient la valeur de la propriété address.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getAddress() {
		return address;
	}

	/**
	 * Définit la valeur de la propriété address.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setAddress(String value) {
		this.address = value;
	}

	/**
	 * Obtient la valeur de la propriété prefix.
	 *
	 * @return
	 *     possible object is
	 *     {@link Integer }
	 *
	 */
	public Integer getPrefix() {
		return prefix;
	}

	/**
	 * Définit la valeur de la propriété prefix.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link Integer }
	 *
	 */
	public void setPrefix(Integer value) {
		this.prefix = value;
	}

	/**
	 * Obtient la valeur de la propriété gateway.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getGateway() {
		return gateway;
	}

	/**
	 * Définit la valeur de la propriété gateway.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setGateway(String value) {
		this.gateway = value;
	}

}
