package com.bridetra.metering.izar.com.lib.ti2.xml.v1.mdp.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * 
 *                         Contains all functional data of a meter
 *                     
 */
@Root(name = "meter")
@Order(
	attributes = { "storageId", "lastReadoutDate", "additionalInfo", "deviceId", "deviceKey", "deviceNumber", "medium", "markedForReplacement", "rfKey", "manualSemanticId" },
	elements = { } )
public class Meter
{

	// Every attribute is optional text, so a meter read from XML may carry any subset and the rest
	// stay null. Null attributes are omitted when written, and the others follow the @Order
	// sequence, not field order.
	@Attribute(
		name="storageId",
		required = false )
	private String storageId;
	// The date is held as the raw attribute string; no format is parsed or validated here, so
	// parsing and comparison are up to the caller.
	@Attribute(
		name="lastReadoutDate",
		required = false )
	private String lastReadoutDate;
	@Attribute(
		name="additionalInfo",
		required = false )
	private String additionalInfo;
	@Attribute(
		name="deviceId",
		required = false )
	private String deviceId;
	// deviceKey and rfKey are stored and written back exactly as given; this class neither checks
	// their length nor transforms them.
	@Attribute(
		name="deviceKey",
		required = false )
	private String deviceKey;
	@Attribute(
		name="deviceNumber",
		required = false )
	private String deviceNumber;
	@Attribute(
		name="medium",
		required = false )
	private String medium;
	// markedForReplacement is text, not a boolean, so any value, including an empty string, is
	// kept unchanged; it has to be interpreted where it is used.
	@Attribute(
		name="markedForReplacement",
		required = false )
	private String markedForReplacement;
	@Attribute(
		name="rfKey",
		required = false )
	private String rfKey;
	@Attribute(
		name="manualSemanticId",
		required = false )
	private String manualSemanticId;

	/**
	 * Gets the value of the storageId property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getStorageId() {
		return storageId;
	}

	/**
	 * Sets the value of the storageId property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setStorageId(String value) {
		this.storageId = value;
	}

	/**
	 * Gets the value of the lastReadoutDate property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getLastReadoutDate() {
		return lastReadoutDate;
	}

	/**
	 * Sets the value of the lastReadoutDate property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setLastReadoutDate(String value) {
		this.lastReadoutDate = value;
	}

	/**
	 * Gets the value of the additionalInfo property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getAdditionalInfo() {
		return additionalInfo;
	}

	/**
	 * Sets the value of the additionalInfo property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setAdditionalInfo(String value) {
		this.additionalInfo = value;
	}

	/**
	 * Gets the value of the deviceId property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getDeviceId() {
		return deviceId;
	}

	/**
	 * Sets the value of the deviceId property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setDeviceId(String value) {
		this.deviceId = value;
	}

	/**
	 * Gets the value of the deviceKey property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getDeviceKey() {
		return deviceKey;
	}

	/**
	 * Sets the value of the deviceKey property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setDeviceKey(String value) {
		this.deviceKey = value;
	}

	/**
	 * Gets the value of the deviceNumber property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getDeviceNumber() {
		return deviceNumber;
	}

	/**
	 * Sets the value of the deviceNumber property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setDeviceNumber(String value) {
		this.deviceNumber = value;
	}

	/**
	 * Gets the value of the medium property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getMedium() {
		return medium;
	}

	/**
	 * Sets the value of the medium property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setMedium(String value) {
		this.medium = value;
	}

	/**
	 * Gets the value of the markedForReplacement property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getMarkedForReplacement() {
		return markedForReplacement;
	}

	/**
	 * Sets the value of the markedForReplacement property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setMarkedForReplacement(String value) {
		this.markedForReplacement = value;
	}

	/**
	 * Gets the value of the rfKey property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getRfKey() {
		return rfKey;
	}

	/**
	 * Sets the value of the rfKey property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setRfKey(String value) {
		this.rfKey = value;
	}

	/**
	 * Gets the value of the manualSemanticId property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getManualSemanticId() {
		return manualSemanticId;
	}

	/**
	 * Sets the value of the manualSemanticId property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setManualSemanticId(String value) {
		this.manualSemanticId = value;
	}

}
