package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * This type defines a privilege of a user group: the rights granted on a
 * protected object. The object has the following fields
 * <table summary="fields">
 * <tr>
 * <td><b>name</b></td>
 * <td><b>type</b></td>
 * <td><b>description</b></td>
 * <td><b>optional</b></td>
 * </tr>
 * <tr>
 * <td>right</td>
 * <td>long</td>
 * <td>Defines all the privilege rights this user group has</td>
 * <td>no</td>
 * </tr>
 * <tr>
 * <td>privilegeKey</td>
 * <td>String</td>
 * <td>defines the object that is protected too</td>
 * <td>no</td>
 * </tr>
 * </table>
 * 
 */
@Root(name = "DmPrivilege")
@Order(attributes = { "right", "privilegeKey" }, elements = { })
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmPrivilege {

	// Boxed, so an unset right is null, and a null fails on write. All rights are held in one
	// number, stored as given with no bit or range check.
	@Attribute(name = "right", required = true)
	private Long right;

	// Names the protected object. The text is kept verbatim, and a null fails on read and on
	// write.
	@Attribute(name = "privilegeKey", required = true)
	private String privilegeKey;

	/**
	 * Gets the right.
	 * 
	 * Defines all the privilege rights this user group has
	 * 
	 * @return the right
	 */
	public Long getRight() {
		return this.right;
	}

	/**
	 * Sets the right.
	 * 
	 * Defines all the privilege rights this user group has
	 * 
	 * @param value
	 *            the right to set
	 */
	public void setRight(Long value) {
		this.right = value;
	}

	/**
	 * Gets the privilegeKey.
	 * 
	 * defines the object that is protected too
	 * 
	 * @return the privilegeKey
	 */
	public String getPrivilegeKey() {
		return this.privilegeKey;
	}

	/**
	 * Sets the privilegeKey.
	 * 
	 * defines the object that is protected too
	 * 
	 * @param value
	 *            the privilegeKey to set
	 */
	public void setPrivilegeKey(String value) {
		this.privilegeKey = value;
	}

}
