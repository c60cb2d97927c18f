/*
 * Maps a plain login of user and password, both required, as child elements in the shared
 * namespace. The password is held and written as clear text.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Elements are written user first, then password.
 */
@Root(name = "DmAuthenticationLogin")
@Namespace(reference="http://www.bridetra-metering.com/")
@Order(elements = {"user", "password"})
public class DmAuthenticationLogin {

	// Both user and password are required. A null field makes serialization fail, and a missing
	// element makes parsing fail. No length or format checks happen here.
	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name="user", required = true)
	private String user;

	@Namespace(reference = "http://www.bridetra-metering.com/")
	@Element(name="password", required = true)
	private String password;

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
		this.user = user;
	}

	/**
	 * 
	 * @return password
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * 
	 * @param password
	 */
	public void setPassword(String password) {
		// Stores the value as given; nothing here hashes or checks it.
		this.password = password;
	}

}
