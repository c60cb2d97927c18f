/*
 * Dispatches each incoming MQTT payload. It decodes the stream once, using a context built for the
 * remote peer, then offers the decoded message to every registered handler. Construction also
 * loads the peer certificates into the serializer's HeadEndsInfo, so they are in place before any
 * message is read.
 */
package com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common;

import com.bridetra.metering.izar.com.lib.common.G5PeerCerts;
import com.bridetra.metering.izar.com.lib.g5.mq.common.ConnectionContext;
import com.bridetra.metering.izar.com.lib.g5.mq.v1r0.G5MqMessageService;
import com.bridetra.metering.izar.com.lib.g5.mq.v1r0.common.G5MqMessageV1R0;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.utils.MsgSerializer;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class MessageManager implements IMessageManager {

	/** the logger. */
	private final static Logger LOG = LoggerFactory.getLogger(MessageManager.class);

	/**
	 * the list of managers
	 */
	private final List<AbstractMessageManager> managers;

	/** The MsgSerializer. */
	private final MsgSerializer msgSerializer;

	/**
	 * Instantiates a new message manager.
	 *
	 * @param msgSerializer
	 *            the msg serializer
	 * @param peerCerts
	 *            the peer certs
	 */
	public MessageManager(final MsgSerializer msgSerializer, final G5PeerCerts peerCerts) {
		// Handlers are kept in registration order. getManagers returns this list itself, so
		// callers can add handlers to it.
		this.managers = new ArrayList<AbstractMessageManager>();
		this.msgSerializer = msgSerializer;

		LOG.info("Load KeyPair...");
		this.msgSerializer.getHeadEndsInfo().init(peerCerts);
	}

	/**
	 * @return the managers
	 */
	public List<AbstractMessageManager> getManagers() {
		return this.managers;
	}

	/**
	 * Manage incoming message.
	 *
	 * @param sender
	 *            the sender
	 * @param topic
	 *            the topic
	 * @param in
	 *            the in
	 * @param messageLen
	 *            the message len
	 * @return true, if successful
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 */
	public boolean manageIncomingMessage(final IMQManager sender, final String topic, final InputStream in,
			final int messageLen) throws IOException {
		boolean ret = false;

		// One context serves both the decoding and every handler, so all handlers see the same
		// remote-side state.
		ConnectionContext ctx = this.msgSerializer.genContextForRemote();
		// An exception from decoding is not caught here and reaches the caller before any handler
		// runs.
		G5MqMessageV1R0 message = G5MqMessageService.INSTANCE.read(in, ctx);
		message.setMessageLen(messageLen);

		for (AbstractMessageManager manager : this.managers) {
			try {
				// The |= operator still evaluates every handler after one accepts, so a message
				// can be handled by several handlers. A handler that throws counts as not
				// accepting, and the rest still run.
				ret |= manager.manageMessage(sender, topic, message, ctx);
			} catch (Exception ex) { //NOSONAR
				// exception should be managed in managers (if it is another
				// issue on the message)
				LOG.error(ex.getMessage(), ex);
			}
		}

		if (!ret) {
			LOG.warn("Unable to manage incoming message...");
		}

		return ret;
	}

	/** {@inheritDoc} */
	@Override
	public ClientInfo getClientInfo() {
		return msgSerializer.getClientInfo();
	}

}
