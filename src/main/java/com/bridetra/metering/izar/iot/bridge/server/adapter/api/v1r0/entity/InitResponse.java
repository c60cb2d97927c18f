/*
 * Maps the init-response XML message to a Java object through Simple XML annotations: a required
 * deviceUid, then any number of DeviceInitMessage entries, then any number of options, all inline
 * under the root after the version attribute. The list getters create their lists on first call,
 * so callers can append entries without first calling the setters.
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
 * Class for "InitResponse" element of the bridge adapter API
 *
 */

@Root(name = "init-response")
@Order(attributes = "version", elements =
{ "deviceUid", "messages", "options" })
@Namespace(reference = "http://www.bridetra-metering.com/")
public class InitResponse 
{
	// Getters/setters for "deviceUid" attribute
	public String getDeviceUid() {
		return deviceUid;
	}
	public void setDeviceUid(String value) {
		deviceUid = value;
	}
	@Element(name = "deviceUid", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String deviceUid;
	
	// Getters/setters for "messages" attribute
	public List<DeviceInitMessage> getMessages() {
		// Returns the live list, so additions made through it are what gets written; a setter call
		// replaces the list, and passing null makes the next get create a new empty one.
		if (messages == null) {
			messages = new ArrayList<DeviceInitMessage>();
		}
		return messages;
	}
	public void setMessages(List<DeviceInitMessage> value) {
		messages = value;
	}
	// Each message is written as its own messages element holding name and request; with no
	// messages, no element is written, which required = false allows when reading.
	@ElementList(entry = "messages", name = "messages", inline = true, required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DeviceInitMessage> messages;
	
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
