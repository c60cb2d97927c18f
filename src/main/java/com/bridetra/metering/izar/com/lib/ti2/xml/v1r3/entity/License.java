/*
 * Maps a license element whose data sits only in attributes: four numeric values read as Long, one
 * required privilegeKey string and an optional volumeCalc string. Reading fails when a required
 * attribute is absent or when a Long attribute does not parse as a whole number.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * The Class License.<br>
 */
@Root(name = "license")
@Order(attributes = { 
	"storageId",
	"volumeCalc",
	"userRight",
	"licenseType",
	"privilegeKey",
	"licenseValue"
}, elements = { 
})
public class License {
	// Boxed Long rather than long, so the field stays null until set; with required true, a parsed
	// document always fills it.
	@Attribute(required = true, name = "storageId")
	private Long storageId;

	// The only optional attribute here; it is left null when absent and kept as text.
	@Attribute(required = false, name = "volumeCalc")
	private String volumeCalc;

	@Attribute(required = true, name = "userRight")
	private Long userRight;

	@Attribute(required = true, name = "licenseType")
	private Long licenseType;

	@Attribute(required = true, name = "privilegeKey")
	private String privilegeKey;

	@Attribute(required = true, name = "licenseValue")
	private Long licenseValue;
	
	
	public License() {
		super();
	}


	public Long getStorageId() {
		return storageId;
	}


	public void setStorageId(Long storageId) {
		this.storageId = storageId;
	}


	public String getVolumeCalc() {
		return volumeCalc;
	}


	public void setVolumeCalc(String volumeCalc) {
		this.volumeCalc = volumeCalc;
	}


	public Long getUserRight() {
		return userRight;
	}


	public void setUserRight(Long userRight) {
		this.userRight = userRight;
	}


	public Long getLicenseType() {
		return licenseType;
	}


	public void setLicenseType(Long licenseType) {
		this.licenseType = licenseType;
	}


	public String getPrivilegeKey() {
		return privilegeKey;
	}


	public void setPrivilegeKey(String privilegeKey) {
		this.privilegeKey = privilegeKey;
	}


	public Long getLicenseValue() {
		return licenseValue;
	}


	public void setLicenseValue(Long licenseValue) {
		this.licenseValue = licenseValue;
	}
	
}
