/*
 * Holds the configuration's MQTT server entries, bound by Simple XML as repeated mqttServer
 * elements.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmConfigMqttServers")
@Order(elements = { "mqttServer" })
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmConfigMqttServers {

	// Inline, so each mqttServer element sits directly under the parent with no wrapper. Having
	// none is allowed.
	@ElementList(name = "mqttServer", required = false, entry = "mqttServer", inline = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmMqttServer> mqttServer;

	// Creates an empty list when the field is null, so callers always get a list they can add to.
	// If null is set, the next call replaces it.
	public List<DmMqttServer> getMqttServer() {
		if (mqttServer == null) {
			mqttServer = new ArrayList<>();
		}
		return mqttServer;
	}

	public void setMqttServer(List<DmMqttServer> value) {
		this.mqttServer = value;
	}

}
