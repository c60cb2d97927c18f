/*
 * Maps the set-license-request XML message to a Java object through Simple XML annotations; the
 * framework reads and writes the fields directly, and the accessors let callers build or inspect a
 * message. On output the version attribute comes first, then login, password, license, customerId
 * and the option entries, in the order @Order gives. Login, password, license and version must be
 * present when a message is read, while customerId and options may be absent.
 */
package com.bridetra.metering.izar.iot.bridge.device.init.api.v1r0.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/*
 * Class representing "SetLicenseRequest" element of Application Programming Interface of Device objects initialization server
 * 
 */
@Root(name = "set-license-request")
@Order(attributes = "version", elements =
{ "login", "password", "license", "customerId", "options" })
@Namespace(reference = "http://www.bridetra-metering.com/")
public class SetLicenseRequest
{

	// Getters/setters for "login" attribute
	public String getLogin() {
		return login;
	}
	public void setLogin(String value) {
		login = value;
	}
	// Required, so a message read without a login element fails, and writing fails while this
	// field is null.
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

	// Getters/setters for "license" attribute
	public String getLicense() {
		return license;
	}
	public void setLicense(String value) {
		license = value;
	}
	@Element(name = "license", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String license;

	// Getters/setters for "customerId" attribute
	public String getCustomerId() {
		return customerId;
	}
	public void setCustomerId(String value) {
		customerId = value;
	}
	@Element(name = "customerId", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String customerId;

	// Getters/setters for "options" attribute
	public List<Option> getOptions() {
		// Creates the list on first access so callers can add entries without a null check; a
		// message read with no option elements leaves the field null until this runs.
		if (options == null) {
			options = new ArrayList<Option>();
		}
		return options;
	}
	public void setOptions(List<Option> value) {
		options = value;
	}
	// Inline, so each Option is written as its own options element directly inside the root with
	// no wrapping list element, and an empty or null list writes nothing.
	@ElementList(entry = "options", name = "options", inline = true, required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<Option> options;

	// Getters/setters for "version" attribute
	public String getVersion() {
		return version;
	}
	public void setVersion(String value) {
		version = value;
	}
	// Written as an attribute of the root element rather than as a child element.
	@Attribute(name = "version", required = true)
	private String version;


}
