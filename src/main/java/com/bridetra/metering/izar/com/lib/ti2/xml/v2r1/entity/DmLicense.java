package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>
 * Java class for DmLicense complex type.
 * 
 */
@Root(name = "DmLicense")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = { "storageId", "volumeCalc", "userRight", "licenseType",
		"privilegeKey", "licenseValue" }, elements = {})
public class DmLicense {

	// Every attribute here except volumeCalc is required, so reading a DmLicense without
	// storageId, userRight, licenseType, privilegeKey or licenseValue fails in the Simple XML
	// reader. The @Order list above only fixes the sequence in which the attributes are written.
	@Attribute(name = "storageId", required = true)
	private Long storageId;

	@Attribute(name = "volumeCalc", required = false)
	private String volumeCalc;

	@Attribute(name = "userRight", required = true)
	private Long userRight;

	@Attribute(name = "licenseType", required = true)
	private Long licenseType;

	// privilegeKey is kept as the raw attribute text; nothing in this class decodes or checks it.
	@Attribute(name = "privilegeKey", required = true)
	private String privilegeKey;

	// licenseValue, like storageId, userRight and licenseType, is parsed as a Long. Text that is
	// not a whole number in the signed 64-bit range fails the read rather than becoming null.
	@Attribute(name = "licenseValue", required = true)
	private Long licenseValue;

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
	 * Gets the value of the volumeCalc property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getVolumeCalc() {
		return volumeCalc;
	}

	/**
	 * Sets the value of the volumeCalc property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setVolumeCalc(String value) {
		this.volumeCalc = value;
	}

	/**
	 * Gets the value of the userRight property.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getUserRight() {
		return userRight;
	}

	/**
	 * Sets the value of the userRight property.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setUserRight(Long value) {
		this.userRight = value;
	}

	/**
	 * Gets the value of the licenseType property.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getLicenseType() {
		return licenseType;
	}

	/**
	 * Sets the value of the licenseType property.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setLicenseType(Long value) {
		this.licenseType = value;
	}

	/**
	 * Gets the value of the privilegeKey property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getPrivilegeKey() {
		return privilegeKey;
	}

	/**
	 * Sets the value of the privilegeKey property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setPrivilegeKey(String value) {
		this.privilegeKey = value;
	}

	/**
	 * Gets the value of the licenseValue property.
	 * 
	 * @return possible object is {@link Long }
	 * 
	 */
	public Long getLicenseValue() {
		return licenseValue;
	}

	/**
	 * Sets the value of the licenseValue property.
	 * 
	 * @param value
	 *            allowed object is {@link Long }
	 * 
	 */
	public void setLicenseValue(Long value) {
		this.licenseValue = value;
	}

}
