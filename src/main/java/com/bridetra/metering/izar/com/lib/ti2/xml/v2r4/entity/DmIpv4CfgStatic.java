package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Configuration of a single static IPv4 Address.
 *
 *
 * <p>Classe Java pour dm-ipv4-cfg-static complex type.
 *
 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
 *
 * <pre>
 * &lt;complexType name="dm-ipv4-cfg-static">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="address" type="{http://www.bridetra-metering.com/}dm-ip4-string"/>
 *         &lt;element name="netmask" type="{http://www.bridetra-metering.com/}dm-ip4-string"/>
 *         &lt;element name="gateway" type="{http://www.bridetra-metering.com/}dm-ip4-string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@Root(name = "DmIpv4CfgStatic")
@Order(elements = { "address", "netmask", "gateway" })
@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
public class DmIpv4CfgStatic {

	// Required: a document without address fails to read, and writing fails while this field is
	// null. The text is stored as given, with no IPv4 format check.
	@Element(name = "address", required = true)
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private String address;

	// Also required, so a null netmask blocks serialization just as a null address does. The
	// dotted text is kept as is.
	@Element(name = "netmask", required = true)
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private String netmask;

	// Optional: a null gateway is left out on write, and a document without one reads back with
	// this field null.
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
	 * Obtient la valeur de la propriété netmask.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getNetmask() {
		return netmask;
	}

	/**
	 * Définit la valeur de la propriété netmask.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setNetmask(String value) {
		this.netmask = value;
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
