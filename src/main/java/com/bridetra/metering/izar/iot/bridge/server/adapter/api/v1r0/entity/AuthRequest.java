/*
 * Maps the auth-request XML message holding a login and a password to a Java object; Simple XML
 * fills and writes the fields directly, emitting the version attribute and then login before
 * password, as @Order sets.
 */
package com.bridetra.metering.izar.iot.bridge.server.adapter.api.v1r0.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/*
* Class for "AuthRequest" element of the bridge adapter API
*
*/

@Root(name = "auth-request")
@Order(attributes = "version", elements =
{ "login", "password" })
@Namespace(reference = "http://www.bridetra-metering.com/")
public class AuthRequest 
{
	// Getters/setters for "login" attribute
	public String getLogin() {
		return login;
	}
	public void setLogin(String value) {
		login = value;
	}
	@Element(name = "login", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String login;
	
	// Getters/setters for "password" attribute
	public String getPassword() {
		return password;
	}
	public void setPassword(String value) {
		password = value;
	}
	@Element(name = "password", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String password;
	
	// Getters/setters for "version" attribute
	public String getVersion() {
		return version;
	}
	public void setVersion(String value) {
		version = value;
	}
	// Written as an attribute on the root element rather than as a child element; because it is
	// required, a message without it is rejected when read.
	@Attribute(name = "version", required = true)
	private String version;
	
	
}
