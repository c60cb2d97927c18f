package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Configuration of LAN interface (Ethernet)
 *
 *
 * <p>Classe Java pour dm-lan-interface complex type.
 *
 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
 *
 * <pre>
 * &lt;complexType name="dm-lan-interface">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="ipv4" type="{http://www.bridetra-metering.com/}dm-ipv4-cfg" minOccurs="0"/>
 *         &lt;element name="ipv6" type="{http://www.bridetra-metering.com/}dm-ipv6-cfg" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@Root(name = "DmLANInterface")
@Order(elements = { "ipv4", "ipv6" })
@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
public class DmLANInterface {

	// Both interfaces are optional and independent, so either, both or neither may be present. A
	// null field produces no element, so an instance with neither is still written as an empty
	// holder.
	@Element(name = "ipv4", required = false)
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private DmIPv4Cfg ipv4;

	// Written after ipv4, per @Order. Null is omitted.
	@Element(name = "ipv6", required = false)
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private DmIPv6Cfg ipv6;

	/**
	 * Obtient la valeur de la propriété ipv4.
	 *
	 * @return
	 *     possible object is
	 *     {@link DmIPv4Cfg }
	 *
	 */
	public DmIPv4Cfg getIpv4() {
		return ipv4;
	}

	/**
	 * Définit la valeur de la propriété ipv4.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link DmIPv4Cfg }
	 *
	 */
	public void setIpv4(DmIPv4Cfg value) {
		this.ipv4 = value;
	}

	/**
	 * Obtient la valeur de la propriété ipv6.
	 *
	 * @return
	 *     possible object is
	 *     {@link DmIPv6Cfg }
	 *
	 */
	public DmIPv6Cfg getIpv6() {
		return ipv6;
	}

	/**
	 * Définit la valeur de la propriété ipv6.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link DmIPv6Cfg }
	 *
	 */
	public void setIpv6(DmIPv6Cfg value) {
		this.ipv6 = value;
	}

}
