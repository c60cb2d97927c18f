package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Same shape and rules as DmAuthenticationLogin. In DmAuthentication the element name,
 * loginEncrypted or login, is what tells the two apart.
 */
@Root(name = "DmAuthenticationLoginEncrypted")
@Namespace(reference="http://www.vendor.example/")
@Order(elements = {"user", "password"})
public class DmAuthenticationLoginEncrypted {

	@Namespace(reference = "http://www.vendor.example/")
	@Element(name="user", required = true)
	private String user;

	// Held as a String; no encryption or decryption happens in this class.
	@Namespace(reference = "http://www.vendor.example/")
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
		this.password = password;
	}

}
