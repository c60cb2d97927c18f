package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Classe Java pour dm-network-interface complex type.
 *
 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
 *
 * <pre>
 * &lt;complexType name="dm-network-interface">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="lan" type="{http://www.bridetra-metering.com/}dm-lan-interface" minOccurs="0"/>
 *         &lt;element name="wwan" type="{http://www.bridetra-metering.com/}dm-wwan-interface" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@Root(name = "DmNetworkInterface")
@Order(elements = { "lan", "wwan" })
@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
public class DmNetworkInterface {

	// lan and wwan are optional and independent, so an instance may hold either, both or neither.
	// A null field is omitted on write, and @Order puts lan before wwan.
	@Element(name = "lan", required = false)
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private DmLANInterface lan;

	// When nested, the element is named by this annotation, not by the nested class's own root
	// name.
	@Element(name = "wwan", required = false)
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private DmWWANInterface wwan;

	/**
	 * Obtient la valeur de la propriété lan.
	 *
	 * @return
	 *     possible object is
	 *     {@link DmLANInterface }
	 *
	 */
	public DmLANInterface getLan() {
		return lan;
	}

	/**
	 * Définit la valeur de la propriété lan.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link DmLANInterface }
	 *
	 */
	public void setLan(DmLANInterface value) {
		this.lan = value;
	}

	/**
	 * Obtient la valeur de la propriété wwan.
	 *
	 * @return
	 *     possible object is
	 *     {@link DmWWANInterface }
	 *
	 */
	public DmWWANInterface getWwan() {
		return wwan;
	}

	/**
	 * Définit la valeur de la propriété wwan.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link DmWWANInterface }
	 *
	 */
	public void setWwan(DmWWANInterface value) {
		this.wwan = value;
	}

}
