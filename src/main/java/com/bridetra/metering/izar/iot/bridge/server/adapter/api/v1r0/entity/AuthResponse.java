/*
 * Maps the auth-response XML message to a Java object through Simple XML annotations: a required
 * allowInit flag, followed by zero or more device details and zero or more options, each written
 * inline under the root. The list getters create their lists lazily, so a caller building a
 * response can append entries directly.
 */
package com.bridetra.metering.izar.iot.bridge.server.adapter.api.v1r0.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/*
* Class for "AuthResponse" element of the bridge adapter API
*
*/

@Root(name = "auth-response")
@Order(attributes = "version", elements =
{ "allowInit", "devices", "options" })
@Namespace(reference = "http://www.bridetra-metering.com/")
public class AuthResponse 
{
	// Getters/setters for "allowInit" attribute
	public Boolean getAllowInit() {
		return allowInit;
	}
	public void setAllowInit(Boolean value) {
		allowInit = value;
	}
	// This is a boxed Boolean, so it can hold null in memory. Because it is required, it must be
	// set before the response is written and must be present when one is read.
	@Element(name = "allowInit", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Boolean allowInit;
	
	// Getters/setters for "devices" attribute
	public List<DeviceDetail> getDevices() {
		// Returns the live list, so entries added through it are the ones written out; passing
		// null to the setter makes the next call create a fresh empty list.
		if (devices == null) {
			devices = new ArrayList<DeviceDetail>();
		}
		return devices;
	}
	public void setDevices(List<DeviceDetail> value) {
		devices = value;
	}
	// Each DeviceDetail is written as its own devices element directly under the root; the element
	// name comes from entry here, not from the DeviceDetail root name.
	@ElementList(entry = "devices", name = "devices", inline = true, required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DeviceDetail> devices;
	
	// Getters/setters for "options" attribute
	public List<Option> getOptions() {
		if (options == null) {
			options = new ArrayList<Option>();
		}
		return options;
	}
	public void setOptions(List<Option> value) {
		options = value;
	}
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
	@Attribute(name = "version", required = true)
	private String version;
	
	
}
