/*
 * Bundles everything one MQTT manager needs to run into a single object handed to that manager:
 * its identity, the shared head-end state, message handling and the storage location. All
 * references are final and set once in the constructor, so the bundle never changes, though the
 * objects it points to can.
 */
package com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common;

import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.utils.MsgSerializer;

import java.io.File;

/**
 * The Class ConnContext.
 */
public final class ConnContext {

	/** The client info. */
	private final ClientInfo clientInfo;

	/** The HeadEndsInfo. */
	private final HeadEndsInfo headEndsInfo;

	/** The MsgSerializer. */
	private final MsgSerializer msgSerializer;

	/** The message manager. */
	private final MessageManager msgManager;

	/** The communication listener. */
	private final ICommunicationListener listener;

	/** MQTT queue directory. */
	private final File queueDir;

	/**
	 * Instantiates a new conn context.
	 *
	 * @param queueDir the queue directory. Optional. Default to the MQ configuration
	 * directory.
	 * @param clientInfo            the client info
	 * @param headEndsInfo the local store for headEnds info.
	 * @param msgSerializer            the msg serializer
	 * @param msgManager            the msg manager
	 * @param listener            the communication listener, optional.
	 */
	public ConnContext(final File queueDir,
			final ClientInfo clientInfo,
			final HeadEndsInfo headEndsInfo,
			final MsgSerializer msgSerializer, final MessageManager msgManager,
			final ICommunicationListener listener) {
		// Nothing is checked or defaulted here; a null queueDir or listener is stored as given.
		this.queueDir = queueDir;
		this.clientInfo = clientInfo;
		// When built by MQManagerFactory, this is the same HeadEndsInfo instance the serializer
		// holds.
		this.headEndsInfo = headEndsInfo;
		this.msgSerializer = msgSerializer;
		this.msgManager = msgManager;
		this.listener = listener;
	}

	/**
	 * @return the MQTT queue directory.
	 */
	public File getQueueDir() {
		return queueDir;
	}

	/**
	 * Gets the clientInfo.
	 * 
	 * @return the clientInfo
	 */
	public ClientInfo getClientInfo() {
		return this.clientInfo;
	}

	/**
	 * @return the headEndsInfo
	 */
	public HeadEndsInfo getHeadEndsInfo() {
		return this.headEndsInfo;
	}

	/**
	 * Gets the msgSerializer.
	 * 
	 * @return the msgSerializer
	 */
	public MsgSerializer getMsgSerializer() {
		return this.msgSerializer;
	}

	/**
	 * Gets the msgManager.
	 * 
	 * @return the msgManager
	 */
	public MessageManager getMsgManager() {
		return this.msgManager;
	}

	/**
	 * Gets the listener.
	 * 
	 * @return the listener
	 */
	public ICommunicationListener getListener() {
		return this.listener;
	}

}
