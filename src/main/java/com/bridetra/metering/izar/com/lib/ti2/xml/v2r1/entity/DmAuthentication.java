/*
 * Carries a login and password pair as a Simple XML element, with login written before password as
 * the Order annotation fixes.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmAuthentication")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "login", "password" }, attributes = {})
public class DmAuthentication {
	
	// Both elements are required, so reading XML that lacks either one fails instead of leaving
	// the field null.
	@Element(name = "login", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String login;
	
	@Element(name = "password", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String password;
	
	public String getLogin() {
		return this.login;
	}
	
	public void setLogin(String value) {
		this.login = value;
	}
	
	public String getPassword() {
		return this.password;
	}
	
	public void setPassword(String value) {
		this.password = value;
	}
}
