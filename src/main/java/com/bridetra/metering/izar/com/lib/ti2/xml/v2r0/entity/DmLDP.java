package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * 	 The LDP wrapper element
 */
@Root(name="DmLDP")
@Namespace(reference="http://www.bridetra-metering.com/")
@Order(elements="licenses", attributes={"expired","version","targetDeviceId","created","fileKey"})
public class DmLDP  {

	/**
	 * 	 The list of <DmLicense> elements
	 *
	 *   The entries are inlined into the current element, without a container wrapper
	 *
	 */
	@ElementList(entry="licenses", inline=true, name="licenses",required=true)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private List<DmLicense> licenses;

	// Creates an empty list on first access, so callers can add licenses without a null check. The
	// returned list is the field itself, so changes to it are written out. After
	// setLicenses(null), the next call replaces the null with a new empty list.
	public List<DmLicense> getLicenses(){
		if (this.licenses == null){
			this.licenses = new ArrayList<DmLicense>();
		}

		return this.licenses;
	}

	// The given list is stored as is, not copied, so later changes by the caller show up in this
	// object.
	public void setLicenses(List<DmLicense> newLicenses){
		this.licenses = newLicenses;
	}

	/**
	 * 	 Gets the "expired" attribute.The expiration date of the license
	 *	This attribute is required.
	 *	@return the expired
	 */
	@Attribute(name="expired",required=true)
	private String expired;

	// expired, version, targetDeviceId, created and fileKey are all required attributes held as
	// raw strings. Dates are not parsed here.
	public String getExpired(){
		return this.expired;
	}

	/**
	 * 	 Sets the "expired" attribute.The expiration date of the license
	 *	@param newExpired the expired to set
	 */
	public void setExpired(String newExpired){
		this.expired = newExpired;
	}

	/**

	 * 	 Gets the "version" attribute. The LDP file version
	 * 	   This attribute is required.
	 *
	 *   @return the version
	 */
	@Attribute(name="version",required=true)
	private String version;

	public String getVersion(){
		return this.version;
	}

	/**

	 * 	 Sets the "version" attribute. The LDP file version
	 *   @param newVersion the version to set
	 */
	public void setVersion(String newVersion){
		this.version = newVersion;
	}

	/**
	 * 	 Gets the "targetDeviceId" attribute. The identifier of the target of the license
	 * 	 This attribute is required.
	 *
	 *   @return the targetDeviceId
	 */
	@Attribute(name="targetDeviceId",required=true)
	private String targetDeviceId;

	public String getTargetDeviceId(){
		return this.targetDeviceId;
	}

	/**
	 * 	 Sets the "targetDeviceId" attribute. The identifier of the target of the license
	 *   @param newTargetDeviceId the targetDeviceId to set
	 */
	public void setTargetDeviceId(String newTargetDeviceId){
		this.targetDeviceId = newTargetDeviceId;
	}

	/**
	 * 	 Gets the "created" attribute. The date and time of the creation
	 * 	 This attribute is required.
	 *
	 *   @return the created
	 */
	@Attribute(name="created",required=true)
	private String created;

	public String getCreated(){
		return this.created;
	}

	/**
	 * 	 Sets the "created" attribute. The date and time of the creation
	 *   @param newCreated the creation of this LDP the to set
	 */
	public void setCreated(String newCreated){
		this.created = newCreated;
	}

	/**
	 * 	 Gets the "fileKey" attribute. The encoded file key
	 *
	 *   This attribute is required.
	 *
	 *   @return the fileKey
	 */
	@Attribute(name="fileKey",required=true)
	private String fileKey;

	// The file key stays in its encoded form and is not decoded here.
	public String getFileKey(){
		return this.fileKey;
	}

	/**
	 * 	 Sets the "fileKey" attribute. The encoded file key
	 *
	 *   @param newFileKey the filekey to set
	 */
	public void setFileKey(String newFileKey){
		this.fileKey = newFileKey;
	}
}
