package com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.manager.paho;

import org.eclipse.paho.client.mqttv3.MqttPersistenceException;
import org.eclipse.paho.client.mqttv3.persist.MqttDefaultFilePersistence;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * File storage for MQTT
 *
 */
public final class IzarNetFilePersistence extends MqttDefaultFilePersistence {

	private static final Logger LOG = LoggerFactory.getLogger(IzarNetFilePersistence.class);

	/**
	 * do not allow parameterless constructor
	 *
	 * @param dirName MQTT base dir (see {@link org.eclipse.paho.client.mqttv3.persist.MqttDefaultFilePersistence#MqttDefaultFilePersistence(String)})
	 */
	public IzarNetFilePersistence(final String dirName) {
		// dirName is the per-instance queue directory prepared in configure.
		super(dirName);
		LOG.info("Creating MQTT file persistence manager in {}", dirName);
	}

	/**
	 * the server URI is ignored, the store is always opened under "IZARNET"
	 */
	@Override
	public void open(final String clientId, final String serverURI) throws MqttPersistenceException {
		LOG.info("Opening MQTT file persistence manager for {} @ IZARNET", clientId);
		// With a fixed name instead of the server URI, the store location depends only on the
		// client id, so a queue kept on disk stays in use when the broker address changes.
		super.open(clientId, "IZARNET");
	}

}
