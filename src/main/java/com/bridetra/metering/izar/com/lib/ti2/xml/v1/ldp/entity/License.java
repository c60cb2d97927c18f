/*
 * Maps one license entry of an ldp element. Its six attributes are kept as strings and written in
 * the order storageId, volumeCalc, userRight, licenseType, privilegeKey, licenseValue.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v1.ldp.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * The root name matches the entry name of the license list in Ldp, so each license element found
 * inside ldp becomes one instance of this class.
 */
@Root(name = "license")
@Order(elements = {},
	attributes = {"storageId",
	"volumeCalc",
	"userRight",
	"licenseType",
	"privilegeKey",
	"licenseValue"})
@SuppressWarnings("all")
public class License {
	
	// No attribute is required or parsed, and a missing one reads as null. storageId is a string
	// here, unlike the Long storageId of Man, so any text is accepted.
	@Attribute(name = "storageId", required = false)
	private String storageId;
	
	@Attribute(name = "volumeCalc", required = false)
	private String volumeCalc;
	
	@Attribute(name = "userRight", required = false)
	private String userRight;
	
	@Attribute(name = "licenseType", required = false)
	private String licenseType;
	
	@Attribute(name = "privilegeKey", required = false)
	private String privilegeKey;
	
	@Attribute(name = "licenseValue", required = false)
	private String licenseValue;

	
	public String getStorageId() {
		return this.storageId;
	}
	
	public void setStorageId(String storageId) {
		this.storageId = storageId;
	}
	
	public String getVolumeCalc() {
		return this.volumeCalc;
	}
	
	public void setVolumeCalc(String volumeCalc) {
		this.volumeCalc = volumeCalc;
	}
	
	public String getUserRight() {
		return this.userRight;
	}
	
	public void setUserRight(String userRight) {
		this.userRight = userRight;
	}
	
	public String getLicenseType() {
		return this.licenseType;
	}
	
	public void setLicenseType(String licenseType) {
		this.licenseType = licenseType;
	}
	
	public String getPrivilegeKey() {
		return this.privilegeKey;
	}
	
	public void setPrivilegeKey(String privilegeKey) {
		this.privilegeKey = privilegeKey;
	}
	
	public String getLicenseValue() {
		return this.licenseValue;
	}
	
	public void setLicenseValue(String licenseValue) {
		this.licenseValue = licenseValue;
	}
}
