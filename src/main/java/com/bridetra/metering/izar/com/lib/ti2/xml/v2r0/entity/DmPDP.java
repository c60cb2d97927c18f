package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * This type defines values of a Partial Device Profiles of a DLMS device. This
 * parameters include information's about: data structure and values about the
 * device (which are not included in the RDP or changes very seldom).
 * 
 * The object has the following fields
 * <table summary="fields">
 * <tr>
 * <td><b>name</b></td>
 * <td><b>type</b></td>
 * <td><b>description</b></td>
 * <td><b>optional</b></td>
 * </tr>
 * <tr>
 * <td>version</td>
 * <td>String</td>
 * <td>Defines the version of the XML definition of the meter data</td>
 * <td>no</td>
 * </tr>
 * <tr>
 * <td>created</td>
 * <td>String</td>
 * <td>Timestamp when the data was created by the device(UTC)</td>
 * <td>no</td>
 * </tr>
 * <tr>
 * <td>userGroups[]</td>
 * <td>DmUserGroup</td>
 * <td>user groups</td>
 * <td>no</td>
 * </tr>
 * <tr>
 * <td>expired</td>
 * <td>String</td>
 * <td>Timestamp when the PDP expires(UTC)</td>
 * <td>no</td>
 * </tr>
 * </table>
 * 
 */
@Root(name = "DmPDP")
@Order(attributes = { "expired", "version", "created" }, elements = { "userGroups" })
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmPDP {

	// Attributes carry no @Namespace, so they are written unqualified, while userGroups lives in
	// the namespace. The timestamp is plain text; nothing here parses or compares it.
	@Attribute(name = "expired", required = true)
	private String expired;

	// The version must be non-null to write and is stored as given.
	@Attribute(name = "version", required = true)
	private String version;

	// Kept as text like expired, so a numeric seconds value must be turned into a string by the
	// caller.
	@Attribute(name = "created", required = true)
	private String created;

	// Each group becomes its own <userGroups> element. Serialization reads this field, not the
	// getter, so a PDP whose list was never touched or was set to null still holds null here.
	@ElementList(entry = "userGroups", inline = true, name = "userGroups", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmUserGroup> userGroups;

	/**
	 * Gets the userGroups.
	 * 
	 * user groups
	 * 
	 */
	public List<DmUserGroup> getUserGroups() {
		// The getter never returns null; the first call installs an empty list.
		if (this.userGroups == null) {
			this.userGroups = new ArrayList<DmUserGroup>();
		}
		return this.userGroups;
	}

	/**
	 * Sets the userGroups.
	 * 
	 * user groups
	 * 
	 */
	public void setUserGroups(List<DmUserGroup> value) {
		// Stores the caller's list by reference, with no copy made.
		this.userGroups = value;
	}

	/**
	 * Gets the expired.
	 * 
	 * Timestamp when the partial device profile expires. in GMT time in
	 * seconds1970 sinceJanuary, 1 st.
	 * 
	 * This PDP is no longer in use if this timestamp is reached but should be
	 * requested again to ensure that an updated PDP is not available
	 * 
	 * @return the expired
	 */
	public String getExpired() {
		return this.expired;
	}

	/**
	 * Sets the expired.
	 * 
	 * Timestamp when the partial device profile expires. in GMT time in
	 * seconds1970 sinceJanuary, 1 st.
	 * 
	 * This PDP is no longer in use if this timestamp is reached but should be
	 * requested again to ensure that an updated PDP is not available
	 * 
	 * @param value
	 *            the expired to set
	 */
	public void setExpired(String value) {
		this.expired = value;
	}

	/**
	 * Gets the version.
	 * 
	 * Defines the version of the XML definition.
	 * 
	 * @return the version
	 */
	public String getVersion() {
		return this.version;
	}

	/**
	 * Sets the version.
	 * 
	 * Defines the version of the XML definition.
	 * 
	 * @param value
	 *            the version to set
	 */
	public void setVersion(String value) {
		this.version = value;
	}

	/**
	 * Gets the created.
	 * 
	 * Timestamp when the data was created by the device in UTC normalized
	 * format and and in seconds since 1 st. January 1970 in GMT time
	 * 
	 * @return the created
	 */
	public String getCreated() {
		return this.created;
	}

	/**
	 * Sets the created.
	 * 
	 * Timestamp when the data was created by the device in UTC normalized
	 * format and and in seconds since 1 st. January 1970 in GMT time
	 * 
	 * @param value
	 *            the created to set
	 */
	public void setCreated(String value) {
		this.created = value;
	}

}
