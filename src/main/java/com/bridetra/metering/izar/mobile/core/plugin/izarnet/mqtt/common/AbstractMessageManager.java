/*
 * Base for message handlers. The final manageMessage asks a subclass whether it accepts a topic
 * and message, checks the digital signature when the cipher mode calls for one, and only then
 * hands the message to the subclass. Subclasses reach the shared serializer and the owning message
 * manager through the getters.
 */
package com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common;

import com.bridetra.metering.izar.com.lib.g5.mq.common.ConnectionContext;
import com.bridetra.metering.izar.com.lib.g5.mq.v1r0.common.G5MqMessageV1R0;
import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.utils.MsgSerializer;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractMessageManager {

	/** the logger. */
	private static final Logger LOGGER = LoggerFactory.getLogger(AbstractMessageManager.class);

	/**
	 * the message manager
	 */
	private final IMessageManager messageManager;
	/**
	 * the message Serializer
	 */
	private final MsgSerializer msgSerializer;

	/**
	 * Gets the message serializer
	 * @return the messageSerializer
	 */
	public MsgSerializer getMsgSerializer() {
		return this.msgSerializer;
	}

	/**
	 * @param msgSerializer the message serializer
	 * @param messageManager the message manager
	 */
	public AbstractMessageManager(final MsgSerializer msgSerializer, final IMessageManager messageManager) {
		this.msgSerializer = msgSerializer;
		this.messageManager = messageManager;
	}

	/**
	 * manage the message
	 * 
	 * @param sender the sender of the message
	 * @param topic the topic of the message
	 * @param message the message
	 * @param ctx the connection context
	 * @return true if the message is managed
	 * @throws IOException
	 */
	public final boolean manageMessage(final IMQManager sender, final String topic,
			final G5MqMessageV1R0 message, final ConnectionContext ctx) throws IOException {
		boolean ret = false;
		// The return value reports acceptance, not success. An accepted message whose signature
		// fails still yields true, so the dispatcher does not count it as unhandled.
		if (canManageMessage(topic, message)) {
			ret = true;

			boolean signatureOk = false;
			// The signature is checked only when every bit of 48 is set in the cipher mode. A mode
			// carrying just one of those bits, or none, skips the check and is treated as valid.
			if ((message.getHeader().getCipherMode() & 48) == 48) {
				signatureOk = message.isDsigValid();
			} else {
				// signature is not needed :-)
				signatureOk = true;
			}

			if (signatureOk) {
				manageValidatedMessage(sender, topic, message, ctx);
			} else {
				LOGGER.error("Message signature sent but invalid !");

			}

		}

		return ret;
	}

	/**
	 * @return the messageManager
	 */
	protected final IMessageManager getMessageManager() {
		return this.messageManager;
	}

	abstract protected boolean canManageMessage(final String topic, final G5MqMessageV1R0 message);

	abstract protected void manageValidatedMessage(final IMQManager sender, final String topic,
			final G5MqMessageV1R0 message, final ConnectionContext ctx) throws IOException;
}
