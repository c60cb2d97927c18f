package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * wlan options
 * 
 * <p>Java class for DmWLanOptions complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DmWLanOptions">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="networkSSID"/>
 *         &lt;element ref="securityType"/>
 *         &lt;element ref="securityOptions" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {  }, elements = { "networkSSID", "securityType", "securityOptions" })
@Root(name = "DmWLanOptions")
public class DmWLanOptions {

	// networkSSID and securityType are required child elements, written before any security
	// options. securityType is a plain string, and no set of allowed values is checked here.
	@Element(name = "networkSSID", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String networkSSID;
	@Element(name = "securityType", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String securityType;
	// Inline and optional: each DmOption becomes its own <securityOptions> element after
	// securityType, with no wrapper. Zero options is valid.
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@ElementList(name = "securityOptions", entry = "securityOptions", inline = true, required = false)
	private List<DmOption> securityOptions;

	/**
	 * Gets the value of the networkSSID property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getNetworkSSID() {
		return this.networkSSID;
	}

	/**
	 * Sets the value of the networkSSID property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setNetworkSSID(final String value) {
		this.networkSSID = value;
	}

	/**
	 * Gets the value of the securityType property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getSecurityType() {
		return this.securityType;
	}

	/**
	 * Sets the value of the securityType property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setSecurityType(final String value) {
		this.securityType = value;
	}

	/**
	 * Gets the value of the securityOptions property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any
	 * modification you make to the returned list will be present inside this object.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getSecurityOptions().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link DmOption }
	 * 
	 * 
	 */
	public List<DmOption> getSecurityOptions() {
		// Never returns null. A list that is missing or was set to null is replaced by an empty
		// one, and later additions go into that list.
		if (securityOptions == null) {
			securityOptions = new ArrayList<DmOption>();
		}
		return this.securityOptions;
	}

	public void setSecurityOptions(final List<DmOption> securityOptions) {
		// Stores the caller's list itself rather than a copy. Null is accepted here.
		this.securityOptions = securityOptions;
	}

}
