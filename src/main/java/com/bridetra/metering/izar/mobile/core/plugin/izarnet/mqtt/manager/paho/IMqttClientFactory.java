package com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.manager.paho;

import org.eclipse.paho.client.mqttv3.IMqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttClientPersistence;
import org.eclipse.paho.client.mqttv3.MqttException;

/**
 * Lets callers replace how the Paho client is built. The manager passes the server URI, the id
 * deviceId@customerUid and the chosen persistence.
 */
public interface IMqttClientFactory {


	/**
	 * Create an MQTT client
	 *
	 * @param serverURI   The address of the server to connect to, specified as a URI
	 * @param clientId    A client identifier that is unique on the MQTTserver
	 * @param persistence Only {@link MqttClientPersistence} instances previously opened by this
	 *                    method, or not yet opened, can be specified
	 * @return the created async client
	 * @throws MqttException
	 */
	IMqttAsyncClient create(String serverURI, String clientId, MqttClientPersistence persistence) throws MqttException;
}
