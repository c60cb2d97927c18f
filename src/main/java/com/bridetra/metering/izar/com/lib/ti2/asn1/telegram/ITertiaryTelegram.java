package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram;

import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.izar.com.lib.ti2.asn1.session.Ti2Session;

/**
 * A telegram of the tertiary ASN.1 protocol.
 */
public interface ITertiaryTelegram {

	/**
	 * Writes this telegram into a PDU of the given session.
	 *
	 * @param session The session.
	 * @return The PDU.
	 */
	PDU write(Ti2Session session);

	/**
	 * Returns the message id of this telegram.
	 *
	 * @return The message id.
	 */
	byte[] getMessageId();

	/**
	 * Returns if this telegram is part of a stream.
	 *
	 * @return True if this is a stream telegram; otherwise false.
	 */
	boolean isStreamTelegram();

	/**
	 * Returns the telegram type.
	 *
	 * @return The telegram type.
	 */
	int getType();

}
