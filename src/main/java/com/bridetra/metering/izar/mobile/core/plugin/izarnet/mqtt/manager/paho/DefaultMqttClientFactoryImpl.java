package com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.manager.paho;

import org.eclipse.paho.client.mqttv3.IMqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttClientPersistence;
import org.eclipse.paho.client.mqttv3.MqttException;

/**
 * Default MQTT client factory
 *
 */
public final class DefaultMqttClientFactoryImpl implements IMqttClientFactory {

	/**
	 * Stateless singleton, used whenever no factory is given to the manager constructors.
	 */
	public static final DefaultMqttClientFactoryImpl INSTANCE = new DefaultMqttClientFactoryImpl();

	private DefaultMqttClientFactoryImpl() {
	}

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
	@Override
	public IMqttAsyncClient create(final String serverURI, final String clientId, final MqttClientPersistence persistence) throws MqttException {
		// Only builds the client; no connection is opened until the manager calls connect.
		return new MqttAsyncClient(serverURI, clientId, persistence);
	}
}
