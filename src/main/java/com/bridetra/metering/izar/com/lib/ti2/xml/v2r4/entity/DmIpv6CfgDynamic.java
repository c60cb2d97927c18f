package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Configuration of a dynamic IPv6 address. Dynamic IPv6 address is no address is explicitly given. The address might be configured either manually, with DHCP, or using Auto Configuration. Use dhcp6 and/or radv option for more details.
 *
 *
 * <p>Classe Java pour dm-ipv6-cfg-dynamic complex type.
 *
 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
 *
 * <pre>
 * &lt;complexType name="dm-ipv6-cfg-dynamic">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="hostName" type="{http://www.bridetra-metering.com/}dm-string-50"/>
 *         &lt;element name="options" type="{http://www.bridetra-metering.com/}dm-options" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@Root(name = "DmIpv6CfgDynamic")
@Order(elements = { "hostName", "options" })
@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
public class DmIpv6CfgDynamic {

	// Required, so a null host name fails serialization and a document without it fails to read.
	// Length and format limits from the schema type are not checked here.
	@Element(name = "hostName", required = true)
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private String hostName;

	// Optional nested object. When null it is left out entirely; when present it is written after
	// hostName, as @Order requires.
	@Element(name = "options", required = false)
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private DmOptions options;

	/**
	 * Obtient la valeur de la propriété hostName.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getHostName() {
		return hostName;
	}

	/**
	 * Définit la valeur de la propriété hostName.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setHostName(String value) {
		this.hostName = value;
	}

	/**
	 * Obtient la valeur de la propriété options.
	 *
	 * @return
	 *     possible object is
	 *     {@link DmOptions }
	 *
	 */
	public DmOptions getOptions() {
		return options;
	}

	/**
	 * Définit la valeur de la propriété options.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link DmOptions }
	 *
	 */
	public void setOptions(DmOptions value) {
		this.options = value;
	}

}
