/*
 * Callback contract for an MQTT connection: implementers get each status change as an
 * EnumCommStatus value and the counts of messages received and sent, not the messages themselves.
 */
package com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common;

/**
 * Listener of the MQTT connection: its status and the messages going in and out.
 */
public interface ICommunicationListener {

	/**
	 * Status of the MQTT connection.
	 */
	enum EnumCommStatus {
		NOT_INITIALIZED,
		CONNECTED,
		DISCONNECTED,
		STOPPED,
		FAILURE
	}

	/**
	 * @param newStatus the new status of the connection
	 */
	void onStatusChange(EnumCommStatus newStatus);

	/**
	 * @param size the number of messages received
	 */
	void onIncomingData(int size);

	/**
	 * @param size the number of messages sent
	 */
	void onOutgoingData(int size);
}
