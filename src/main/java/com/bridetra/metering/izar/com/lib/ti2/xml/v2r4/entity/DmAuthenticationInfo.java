/*
 * Maps a user, a role and an optional display name as child elements in the shared namespace. On a
 * write the Order annotation emits them as user, role, name. A read requires the first two to be
 * present.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Carries user and role rather than a password, and is the type of the authentication element in
 * DmCPP.
 */
@Root(name = "DmAuthenticationInfo")
@Namespace(reference="http://www.bridetra-metering.com/")
@Order(elements = {"user", "role", "name"})
public class DmAuthenticationInfo {

	// user and role are required: parsing fails if either element is absent, and writing fails if
	// either field is null. name may be left out.
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name="user", required = true)
	private String user;

	// Typed as DmRole, so the role text must map to that type for a read to succeed.
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name="role", required = true)
	private DmRole role;

	// Optional: null leaves the name element out of the output.
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name="name", required = false)
	private String name;

	/**
	 * 
	 * @return user
	 */
	public String getUser() {
		return user;
	}

	/**
	 * 
	 * @param user
	 */
	public void setUser(String user) {
		// Null is accepted here but makes the next write fail, because user is required.
		this.user = user;
	}

	/**
	 * 
	 * @return role
	 */
	public DmRole getRole() {
		return role;
	}

	/**
	 * 
	 * @param role
	 */
	public void setRole(DmRole role) {
		// Null is accepted here but makes the next write fail, because role is required.
		this.role = role;
	}

	/**
	 * 
	 * @return name
	 */
	public String getName() {
		return name;
	}

	/**
	 * 
	 * @param name
	 */
	public void setName(String name) {
		this.name = name;
	}

}
