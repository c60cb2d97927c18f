package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Authentication informations
 */
@org.simpleframework.xml.Namespace(reference = "http://www.metering-vendor.example/")
@Order(attributes={}, elements={"login", "password"})
@Root(name="DmAuthentication")
public class DmAuthentication {

	// Both login and password are required. Reading fails if either is missing, and writing fails
	// while either is null.
	@Namespace(reference="http://www.metering-vendor.example/")
	@Element(name="login", required=true)
	private String login;
	// The password is carried as element text exactly as set. This class does not encode or
	// transform it.
	@Namespace(reference="http://www.metering-vendor.example/")
	@Element(name="password", required=true)
	private String password;

	
	/**
     * getter for login name
     * @return login name
     */
	public String getLogin() {
		return login;
	}

	/**
     * setter for login name
     * @param newValue login name
     */
	public void setLogin(String newValue) {
		login = newValue;
	}

	/**
     * getter for password
     * @return password
     */
	public String getPassword() {
		return password;
	}

    /**
     * setter for password
     * @param newValue password
     */
	public void setPassword(String newValue) {
		password = newValue;
	}

}
