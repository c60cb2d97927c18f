/*
 * Builds MQTT managers from one shared singleton. Each createInstance call wires a fresh
 * HeadEndsInfo, MsgSerializer, MessageManager and ConnContext into a new ManagerMQTTPahoImpl, so
 * managers share no message state with each other. The deprecated overload only maps an install
 * directory onto the two directories the main overload expects. The volatile-persistence flag is a
 * setting on the singleton and is read at creation time.
 */
package com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt;

import com.bridetra.metering.izar.com.lib.common.G5PeerCerts;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common.ClientInfo;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common.ConnContext;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common.HeadEndsInfo;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common.ICommunicationListener;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common.IMQManager;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common.MessageManager;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.manager.paho.ManagerMQTTPahoImpl;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.utils.MsgSerializer;

import java.io.File;

/**
 * The MQManagerFactory class.
 *
 */
public final class MQManagerFactory implements IMQManagerFactory {

	public static final MQManagerFactory INSTANCE = new MQManagerFactory();

	/**
	 * Read by every later createInstance call, so changing it does not affect managers already
	 * created.
	 */
	private boolean useVolatilePersistentMng;
	
	/** Singleton factory class, use
	 * {@link MQManagerFactory#INSTANCE } instead. */
	private MQManagerFactory() {
		// nothing done, we are a singleton :)
	}

	public boolean isUseVolatilePersistentMng() {
		return useVolatilePersistentMng;
	}

	public void setUseVolatilePersistentMng(boolean useVolatilePersistentMng) {
		this.useVolatilePersistentMng = useVolatilePersistentMng;
	}

	/** {@inheritDoc} */
	@SuppressWarnings("deprecation")
	@Override
	public IMQManager createInstance(final String installDir, final ClientInfo clientInfo,
			final G5PeerCerts remotePeerCerts,
			final ICommunicationListener communicationListener) {
		// An install dir of "/opt/app" yields "/opt/app/configuration" and "/opt/app/queue".
		return createInstance(new File(installDir, "configuration"),
				new File(installDir, "queue"), clientInfo, remotePeerCerts,
				communicationListener);
	}

	/** {@inheritDoc} */
	@Override
	public IMQManager createInstance(File configDirectory, File queueDirectory, ClientInfo clientInfo, G5PeerCerts remotePeerCerts,
			ICommunicationListener communicationListener) {
		// The same HeadEndsInfo goes to both the serializer and the context, so an update seen
		// through one is seen through the other.
		HeadEndsInfo headEndsInfo = new HeadEndsInfo();
		MsgSerializer msgSerializer = new MsgSerializer(configDirectory, clientInfo, headEndsInfo);

		// The MessageManager constructor loads remotePeerCerts into that shared HeadEndsInfo, so
		// the certificates are in place before the context is built.
		MessageManager msgManager = new MessageManager(msgSerializer,
				remotePeerCerts);
		ConnContext ctx = new ConnContext(queueDirectory, clientInfo, headEndsInfo, msgSerializer, msgManager,
				communicationListener);
		return new ManagerMQTTPahoImpl(ctx, null, useVolatilePersistentMng);
	}

}
