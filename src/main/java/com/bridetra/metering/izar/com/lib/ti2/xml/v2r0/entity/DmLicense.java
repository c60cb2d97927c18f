package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * 	 The LDP License wrapper element
 */
@Root(name="DmLicense")
@Namespace(reference="http://www.bridetra-metering.com/")
@Order(elements={}, attributes={"storageId","volumeCalc","userRight","licenseType","privilegeKey","licenseValue"})
public class DmLicense {

	/**
	 * 	 Gets the "storageId" attribute. Defines for which storage the license is valid. ("Zuordnung")
	 * 	 This attribute is required.
	 *
	 *   @return the storageId
	 */
	@Attribute(name="storageId",required=true)
	private Long storageId;

	// storageId, userRight, licenseType and licenseValue are Long attributes. Their text must
	// parse as a whole number in long range, otherwise reading fails. Objects built in code return
	// null until each is set.
	public Long getStorageId(){
		return this.storageId;
	}

	/**
	 * 	 Sets the "storageId" attribute. Defines for which storage the license is valid. ("Zuordnung")
	 *   @param newStorageId the storageId to set
	 */
	public void setStorageId(Long newStorageId){
		// Null is accepted here but breaks the next write, since storageId is required.
		this.storageId = newStorageId;
	}

	/**
	 * 	 Gets the "volumeCalc" attribute. The ID of the volume calculation
	 * 	 This attribute is optional.
	 *
	 *   @return the volumeCalc
	 */
	@Attribute(name="volumeCalc",required=false)
	private String volumeCalc;

	// volumeCalc is the only optional attribute of a license, and null omits it.
	public String getVolumeCalc(){
		return this.volumeCalc;
	}

	/**
	 * 	 Sets the "volumeCalc" attribute. The ID of the volume calculation
	 *   @param newVolumeCalc the volumeCalc to set
	 */
	public void setVolumeCalc(String newVolumeCalc){
		this.volumeCalc = newVolumeCalc;
	}

	/**
	 * 	 Gets the "userRight" attribute. The user right ("Benutzerstatus")
	 * 	 This attribute is required.
	 *
	 *   @return the userRight
	 */
	@Attribute(name="userRight",required=true)
	private Long userRight;

	public Long getUserRight(){
		return this.userRight;
	}

	/**
	 * 	 Sets the "userRight" attribute. The user right ("Benutzerstatus")
	 *   @param newUserRight the userRight to set
	 */
	public void setUserRight(Long newUserRight){
		this.userRight = newUserRight;
	}

	/**
	 * 	 Gets the "licenseType" attribute. The type of the license (ID)
	 * 	 This attribute is required.
	 *
	 *   @return the licenseType
	 */
	@Attribute(name="licenseType",required=true)
	private Long licenseType;

	public Long getLicenseType(){
		return this.licenseType;
	}

	/**
	 * 	 Sets the "licenseType" attribute. The type of the license (ID)
	 *   @param newLicenseType the licenseType to set
	 */
	public void setLicenseType(Long newLicenseType){
		this.licenseType = newLicenseType;
	}

	/**
	 * 	 Gets the "privilegeKey" attribute. The privilege key
	 * 	 This attribute is required.
	 *
	 *   @return the privilegeKey
	 */
	@Attribute(name="privilegeKey",required=true)
	private String privilegeKey;

	// The privilege key is carried as text and is not checked or decoded here.
	public String getPrivilegeKey(){
		return this.privilegeKey;
	}

	/**
	 * 	 Sets the "privilegeKey" attribute. The privilege key
	 *   @param newPrivilegeKey the privilegeKey to set
	 */
	public void setPrivilegeKey(String newPrivilegeKey){
		this.privilegeKey = newPrivilegeKey;
	}

	/**
	 * 	 Gets the "licenseValue" attribute. The content of the license
	 * 	 This attribute is required.
	 *
	 *   @return the licenseValue
	 */
	@Attribute(name="licenseValue",required=true)
	private Long licenseValue;

	// licenseValue is numeric, unlike privilegeKey, so a non-integer value in the XML fails the
	// read.
	public Long getLicenseValue(){
		return this.licenseValue;
	}

	/**
	 * 	 Sets the "licenseValue" attribute. The content of the license
	 *   @param newLicenseValue the licenseValue to set
	 */
	public void setLicenseValue(Long newLicenseValue){
		this.licenseValue = newLicenseValue;
	}
}
