/*
 * Maps the init-request XML message to a Java object through Simple XML annotations: login and
 * password, followed by one nested DeviceDetail under the device element, with version as the root
 * attribute. All four are required, so reading fails if any is missing, and writing fails if any
 * field is null.
 */
package com.bridetra.metering.izar.iot.bridge.server.adapter.api.v1r0.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/*
* Class for "InitRequest" element of the bridge adapter API
*
*/

@Root(name = "init-request")
@Order(attributes = "version", elements =
{ "login", "password", "device" })
@Namespace(reference = "http://www.bridetra-metering.com/")
public class InitRequest 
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
	
	// Getters/setters for "device" attribute
	public DeviceDetail getDevice() {
		return device;
	}
	public void setDevice(DeviceDetail value) {
		device = value;
	}
	// Written as a device element whose children follow the element order of DeviceDetail; the
	// DeviceDetail root name is not used here.
	@Element(name = "device", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private DeviceDetail device;

	
	// Getters/setters for "version" attribute
	public String getVersion() {
		return version;
	}
	public void setVersion(String value) {
		version = value;
	}
	
	// Root attribute, emitted before any child element as @Order lists it under attributes.
	@Attribute(name = "version", required = true)
	private String version;

	
	
}
