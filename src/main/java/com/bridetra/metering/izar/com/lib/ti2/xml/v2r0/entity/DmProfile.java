package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Defines a device specific profile definition set.
 * The object has the following fields
 * <table summary="fields">
 * <tr>
 * <td><b>name</b></td>
 * <td><b>type</b></td>
 * <td><b>description</b></td>
 * <td><b>optional</b></td>
 * </tr>
 * <tr>
 * <td>name</td>
 * <td>String</td>
 * <td>Name of the profile as known by the device</td>
 * <td>no</td>
 * </tr>
 * <tr>
 * <td>type</td>
 * <td>{@link DmProfileType DmProfileType}</td>
 * <td>the type takes precedence for the profile type over the
 * obsolete entry "name"</td>
 * <td>no</td>
 * </tr>
 * <tr>
 * <td>lastModifiedTimestamp</td>
 * <td>long</td>
 * <td>timestamp when the profile was modified in seconds since January 1 st.
 * 1970</td>
 * <td>no</td>
 * </tr>
 * <tr>
 * <td>description</td>
 * <td>String</td>
 * <td>Additional information about the profile</td>
 * <td>no</td>
 * </tr>
 * <tr>
 * <td>deviceType</td>
 * <td>String</td>
 * <td>Defines the device manufacturer and general type of the device (e.g. El
 * K12PLC, El K100PLC, Ei 150, Sm 150, Sm 300, Ih 17x, Mb 106T, Mb 506M, Mb
 * 510M, Mb 512M etc...)</td>
 * <td>no</td>
 * </tr>
 * <tr>
 * <td>entries[]</td>
 * <td>{@link DmProfileEntry DmProfileEntry}</td>
 * <td>definition of contents</td>
 * <td>no</td>
 * </tr>
 * <tr>
 * <td>storageId</td>
 * <td>long</td>
 * <td>Device specific id / key / index defining the internal storage location of
 * the profile used by the device e.g. alphanumerical profile key or numerical
 * profile id or storage location (Caution: this depends on the device type)</td>
 * <td>yes</td>
 * </tr>
 * </table>
 * 
 */
@Root(name = "DmProfile")
@Order(attributes = { "storageId", "type", "deviceType","description", "name", "lastModifiedTimestamp"  }, elements = { "entries" })
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmProfile {

	// Simple writes an enum attribute as the constant's name and reads it back by name. Renaming a
	// DmProfileType constant therefore changes the XML, and text that matches no constant cannot
	// be read.
	@Attribute(name = "type", required = true)
	private DmProfileType type;

	// Still mandatory even though type takes precedence; a profile without a name attribute can be
	// neither read nor written.
	@Attribute(name = "name", required = true)
	private String name;

	// The table gives seconds since 1970, and nothing here converts units. A millisecond clock
	// value must be divided by 1000 first, so 5000 ms becomes 5.
	@Attribute(name = "lastModifiedTimestamp", required = true)
	private Long lastModifiedTimestamp;

	/**
	 * Gets the list of entries
	 * 
	 * List of values in this profile
	 * 
	 */
	public List<DmProfileEntry> getEntries() {
		// The getter never returns null; the first call installs an empty list that the caller
		// fills.
		if (this.entries == null) {
			this.entries = new ArrayList<DmProfileEntry>();
		}
		return this.entries;
	}

	/**
	 * Sets list of entries.
	 *  
	 * The list of values in this profile
	 * 
	 * @param value
	 */
	public void setEntries(List<DmProfileEntry> value) {
		// Keeps the caller's list by reference. Null is allowed here, but the required entries
		// then fail on write unless the getter runs first.
		this.entries = value;
	}

	/**
	 * Gets the storage id for this profile
	 * 
	 * Device specific id / key / index defining the internal storage location
	 * of the profile.
	 * 
	 * @return the storageId
	 */
	public Long getStorageId() {
		return this.storageId;
	}

	/**
	 * Sets the storage id for this profile
	 * 
	 * Device specific id / key / index defining the internal storage location
	 * of the profile.
	 * 
	 * @param value
	 */
	public void setStorageId(Long value) {
		this.storageId = value;
	}

	/**
	 * Gets the type of the profile.
	 * 
	 * @return the type
	 */
	public DmProfileType getType() {
		return this.type;
	}

	/**
	 * Sets the type of the profile.
	 * 
	 * @param value
	 */
	public void setType(DmProfileType value) {
		this.type = value;
	}

	/**
	 * Device specific id / key / index defining the internal storage location of
	 * the profile used by the device e.g. alphanumerical profile key or 
	 * numerical profile id or storage location 
	 * <p>
	 * Caution: this depends on the device type
	 * 
	 */
	@Attribute(name = "storageId", required = false)
	private Long storageId;


	// Mandatory; it must be set before writing.
	@Attribute(name = "deviceType", required = true)
	private String deviceType;

	public String getDeviceType() {
		return this.deviceType;
	}

	public void setDeviceType(String value) {
		this.deviceType = value;
	}

	// Must be non-null to write, even when there is nothing to describe.
	@Attribute(name = "description", required = true)
	private String description;

	/**
	 * Gets descriptiopn of the profile.
	 * 
	 * if defined this must be in UTF-8 but only printable characters of the USASCII range may be used
	 * 
	 * @return the text of the profile
	 */
	public String getDescription() {
		return this.description;
	}
	/**
	 * Sets the description text for this profile
	 * 
	 * if defined this must be in UTF-8 but only printable characters of the USASCII range may be used
	 * 
	 * @param value  
	 *            the description to set
	 */
	public void setDescription(String value) {
		this.description = value;
	}

	// Declared after the accessors. Simple binds by annotation, so field position has no effect;
	// @Order writes every attribute before the entries. The field stays null until getEntries or
	// setEntries runs.
	@ElementList(entry = "entries", inline = true, name = "entries", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmProfileEntry> entries;


	/**
	 * Gets name of the profile.
	 * 
	 * if defined this must be in UTF-8 but only printable characters of the USASCII range may be used
	 * 
	 * @return the name of the profile
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * Sets the name text for this profile
	 * 
	 * if defined this must be in UTF-8 but only printable characters of the USASCII range may be used
	 * 
	 * @param value  
	 *            the name to set
	 */
	public void setName(String value) {
		this.name = value;
	}


	/**
	 * Gets the lastModifiedTimestamp of the profile.
	 * 
	 * timestamp when the profile was modified
	 * 
	 * @return the lastModifiedTimestamp
	 */
	public Long getLastModifiedTimestamp() {
		return this.lastModifiedTimestamp;
	} 

	/**
	 * Sets the lastModifiedTimestamp for this profile
	 * 
	 * the last time this profile has been changed by the device or server
	 * 
	 *  @param value
	 */
	public void setLastModifiedTimestamp(Long value) {
		this.lastModifiedTimestamp = value;
	}

}
