package com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt;

import com.bridetra.metering.izar.com.lib.common.G5PeerCerts;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common.ClientInfo;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common.ICommunicationListener;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common.IMQManager;

import java.io.File;

/**
 * The Interface IMQManagerFactory.
 */
public interface IMQManagerFactory {

	/**
	 * Creates an instance of IMQManager.
	 *
	 * @param installDir
	 *            the install dir
	 * @param clientInfo
	 *            the client info
	 * @param remotePeerCerts
	 *            the remote peer certs
	 * @param communicationListener
	 *            the communication listener
	 * @return the MQ manager
	 * @deprecated This API is no longer supported, use
	 *             {@link #createInstance(File, File, ClientInfo, G5PeerCerts, ICommunicationListener)}
	 *             instead.
	 */
	@SuppressWarnings("findbugs:UC_USELESS_CONDITION_TYPE")
	@Deprecated
	IMQManager createInstance(String installDir, ClientInfo clientInfo,
			G5PeerCerts remotePeerCerts,
			ICommunicationListener communicationListener);

	/**
	 * Creates an instance of IMQManager.
	 * 
	 * @param configDirectory
	 *            the configuration directory, not null
	 * @param queueDirectory
	 *            the queue directory. Used for storing messages when persistent QoS is used.
	 *            Optional. If not provided default to the provided configuration pathname.
	 * @param clientInfo
	 *            the client info, not null
	 * @param remotePeerCerts
	 *            the remote peer certs, not null
	 * @param communicationListener
	 *            the communication listener
	 * @return the MQ manager, not null
	 */
	IMQManager createInstance(File configDirectory, File queueDirectory, ClientInfo clientInfo, G5PeerCerts remotePeerCerts,
			ICommunicationListener communicationListener);

}
