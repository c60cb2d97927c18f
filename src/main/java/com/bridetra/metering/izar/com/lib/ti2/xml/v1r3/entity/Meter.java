package com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "meter")
@Order(elements = {}, attributes = { "storageId", "lastReadoutDate",
		"additionalInfo", "deviceId", "deviceKey", "deviceNumber", "medium",
		"markedForReplacement", "rfKey", "manualSemanticId" })
public class Meter {

	// Required: a meter element lacking storageId fails to read, and it must be set before a Meter
	// is written.
	@Attribute(name = "storageId", required = true)
	private Long storageId;
	// Kept as raw text. The date is not parsed or compared here.
	@Attribute(name = "lastReadoutDate", required = false)
	private String lastReadoutDate;
	@Attribute(name = "additionalInfo", required = false)
	private String additionalInfo;
	@Attribute(name = "deviceId", required = false)
	private String deviceId;
	// Held as a plain string and written back exactly as given.
	@Attribute(name = "deviceKey", required = false)
	private String deviceKey;
	// Kept as text, so leading zeros and non-digit characters are preserved.
	@Attribute(name = "deviceNumber", required = false)
	private String deviceNumber;
	@Attribute(name = "medium", required = false)
	private String medium;
	// Boolean wrapper: null means the attribute was absent, which is distinct from false. Unboxing
	// the getter result into a boolean throws when it is null.
	@Attribute(name = "markedForReplacement", required = false)
	private Boolean markedForReplacement;
	@Attribute(name = "rfKey", required = false)
	private String rfKey;
	// Plain optional string, not parsed or checked here.
	@Attribute(name = "manualSemanticId", required = false)
	private String manualSemanticId;

	/**
	 * Gets the value of the storageId property.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getStorageId() {
		return storageId;
	}

	/**
	 * Sets the value of the storageId property.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setStorageId(Long value) {
		this.storageId = value;
	}

	/**
	 * Gets the value of the lastReadoutDate property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getLastReadoutDate() {
		return lastReadoutDate;
	}

	/**
	 * Sets the value of the lastReadoutDate property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setLastReadoutDate(String value) {
		this.lastReadoutDate = value;
	}

	/**
	 * Gets the value of the additionalInfo property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getAdditionalInfo() {
		return additionalInfo;
	}

	/**
	 * Sets the value of the additionalInfo property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setAdditionalInfo(String value) {
		this.additionalInfo = value;
	}

	/**
	 * Gets the value of the deviceId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDeviceId() {
		return deviceId;
	}

	/**
	 * Sets the value of the deviceId property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDeviceId(String value) {
		this.deviceId = value;
	}

	/**
	 * Gets the value of the deviceKey property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDeviceKey() {
		return deviceKey;
	}

	/**
	 * Sets the value of the deviceKey property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDeviceKey(String value) {
		this.deviceKey = value;
	}

	/**
	 * Gets the value of the deviceNumber property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDeviceNumber() {
		return deviceNumber;
	}

	/**
	 * Sets the value of the deviceNumber property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDeviceNumber(String value) {
		this.deviceNumber = value;
	}

	/**
	 * Gets the value of the medium property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getMedium() {
		return medium;
	}

	/**
	 * Sets the value of the medium property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setMedium(String value) {
		this.medium = value;
	}

	/**
	 * Gets the value of the markedForReplacement property.
	 * 
	 * @return possible object is {@link Boolean }
	 * 
	 */
	public Boolean getMarkedForReplacement() {
		return markedForReplacement;
	}

	/**
	 * Sets the value of the markedForReplacement property.
	 * 
	 * @param value
	 *            allowed object is {@link Boolean }
	 * 
	 */
	public void setMarkedForReplacement(Boolean value) {
		this.markedForReplacement = value;
	}

	/**
	 * Gets the value of the rfKey property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getRfKey() {
		return rfKey;
	}

	/**
	 * Sets the value of the rfKey property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setRfKey(String value) {
		this.rfKey = value;
	}

	/**
	 * Gets the value of the manualSemanticId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getManualSemanticId() {
		return manualSemanticId;
	}

	/**
	 * Sets the value of the manualSemanticId property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setManualSemanticId(String value) {
		this.manualSemanticId = value;
	}

}
