/*
 * Wraps the MQTT server entries of a configuration for Simple XML binding, each written as an
 * inline mqttServer element under the root; the list is optional.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(attributes = {}, elements = {"mqttServer"})
@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "DmConfigMqttServers")
public class DmConfigMqttServers {

	@ElementList(entry = "mqttServer", inline = true, required = false, name = "mqttServer")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmMqttServer> mqttServer;

	// Never returns null: an empty list is created and kept on first access, so added servers stay
	// with this object.
	public List<DmMqttServer> getMqttServer() {
		if (mqttServer == null) {
			mqttServer = new ArrayList<>();
		}
		return mqttServer;
	}

	public void setMqttServer(List<DmMqttServer> values) {
		this.mqttServer = values;
	}

}
