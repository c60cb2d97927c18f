package com.bridetra.metering.izar.com.lib.ti2.xml.v1.mdp.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * 
 *                         Privileges for every reading route
 *                     
 */

@Root(name = "privileges")
@Order(
	attributes = { "showAlarm", "modifyReading", "showMap", "showLocation", "showCustomer", "showReading" },
	elements = { } )
public class Privileges
{

	// Each privilege is an optional string attribute rather than a boolean, so any text is
	// accepted and kept as is. An absent attribute reads as null, which callers must tell apart
	// from an explicit value; nothing in this class decides whether a privilege is granted.
	@Attribute(
		name="showAlarm",
		required = false )
	private String showAlarm;
	@Attribute(
		name="modifyReading",
		required = false )
	private String modifyReading;
	@Attribute(
		name="showMap",
		required = false )
	private String showMap;
	@Attribute(
		name="showLocation",
		required = false )
	private String showLocation;
	@Attribute(
		name="showCustomer",
		required = false )
	private String showCustomer;
	// On write the attributes follow the @Order sequence, not field order. An @Order name without
	// a matching field makes the mapping fail, so rename both together.
	@Attribute(
		name="showReading",
		required = false )
	private String showReading;

	/**
	 * Gets the value of the showAlarm property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getShowAlarm() {
		return showAlarm;
	}

	/**
	 * Sets the value of the showAlarm property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setShowAlarm(String value) {
		this.showAlarm = value;
	}

	/**
	 * Gets the value of the modifyReading property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getModifyReading() {
		return modifyReading;
	}

	/**
	 * Sets the value of the modifyReading property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setModifyReading(String value) {
		this.modifyReading = value;
	}

	/**
	 * Gets the value of the showMap property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getShowMap() {
		return showMap;
	}

	/**
	 * Sets the value of the showMap property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setShowMap(String value) {
		this.showMap = value;
	}

	/**
	 * Gets the value of the showLocation property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getShowLocation() {
		return showLocation;
	}

	/**
	 * Sets the value of the showLocation property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setShowLocation(String value) {
		this.showLocation = value;
	}

	/**
	 * Gets the value of the showCustomer property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getShowCustomer() {
		return showCustomer;
	}

	/**
	 * Sets the value of the showCustomer property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setShowCustomer(String value) {
		this.showCustomer = value;
	}

	/**
	 * Gets the value of the showReading property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getShowReading() {
		return showReading;
	}

	/**
	 * Sets the value of the showReading property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setShowReading(String value) {
		this.showReading = value;
	}

}
