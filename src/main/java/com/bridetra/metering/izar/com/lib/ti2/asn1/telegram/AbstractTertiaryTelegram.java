package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram;

import com.bridetra.metering.asn1.ti2.MSG_ID;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.PDU_HEAD;
import com.bridetra.metering.asn1.ti2.SESSION_ID;
import com.bridetra.metering.asn1.ti2.TRANSACTION_ID;
import com.bridetra.metering.asn1.ti2.UINT16;
import com.bridetra.metering.izar.com.lib.ti2.asn1.session.Ti2Session;
import com.bridetra.metering.izar.com.lib.ti2.asn1.utils.MessageIdUtils;
import com.bridetra.metering.izar.com.lib.ti2.asn1.utils.UTF8StringUtils;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;

import java.util.Arrays;

import org.bn.coders.IASN1PreparedElement;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The abstract implementation of telegrams.
 *
 * @param <T> The asn1 message the telegram use.
 */
public abstract class AbstractTertiaryTelegram<T extends IASN1PreparedElement> implements ITertiaryTelegram {

	private static final Logger LOG = LoggerFactory.getLogger(AbstractTertiaryTelegram.class);

	/** The Message ID of the read telegram. */
	private byte[] readMessageId;

	public byte[] getReadMessageId() {
		return readMessageId;
	}

	/**
	 * Returns false for a null PDU, a null extracted message or any exception during extraction or
	 * mapping. Such exceptions are logged, not thrown. The header and its msg_id must be present,
	 * because that access is outside the try.
	 */
	public final boolean read(final PDU asn1Pdu) {
		boolean processed = false;

		if (asn1Pdu != null) {
			// This is stored before extraction, so it reflects the last PDU passed in even when
			// reading fails.
			readMessageId = asn1Pdu.getHeader().getMsg_id().getValue();

			try {
				final T asn1Message = performExtractFromAsn1(asn1Pdu);

				if (asn1Message != null) {
					final byte[] messageId = getMessageId();

					// A mismatched id is only logged. The message is still mapped and counted as
					// processed.
					if (!Arrays.equals(readMessageId, messageId)) {
						LOG.warn("Message received with unexpected MessageID : {} expect {} but was {}",
							getMessageType().getSimpleName(), HexString.getString(messageId),
							HexString.getString(readMessageId));
					}

					performMappingFromAsn1(asn1Message);

					processed = true;
				}
			} catch (Exception ex) {
				LOG.info(ex.getMessage(), ex);
			}
		}

		return processed;
	}

	@Override
	public final PDU write(final Ti2Session session) {
		PDU pdu = new PDU();

		// The subclass maps the body first. The header is built afterwards and replaces any header
		// that mapping may have set.
		performMappingToAsn1(pdu);

		PDU_HEAD head = new PDU_HEAD();

		// header -> session_id
		SESSION_ID sessionUid = new SESSION_ID();
		sessionUid.setValue(UTF8StringUtils.encode(session.getSessionUuid()));
		head.setSession_id(sessionUid);

		// header -> transaction_id
		TRANSACTION_ID transactionId = new TRANSACTION_ID();
		// Every write takes a new id from the session, so writing the same telegram twice gives
		// two different transaction ids.
		transactionId.setValue(new UINT16(session.getNextTransactionId()));
		head.setTransaction_id(transactionId);

		// header -> msg_id
		head.setMsg_id(new MSG_ID(MessageIdUtils.INSTANCE.getMessageId(getMessageType())));

		pdu.setHeader(head);

		return pdu;
	}

	@Override
	public final byte[] getMessageId() {
		return MessageIdUtils.INSTANCE.getMessageId(getMessageType());
	}

	/**
	 * Return the asn1 message type.
	 *
	 * @return The asn1 message type.
	 */
	public abstract Class<T> getMessageType();

	/**
	 * Returns the package number within a stream.
	 *
	 * @return The stream package number or -1.
	 */
	public abstract long getStreamPackageNumber();

	/**
	 * Returns if this telegram is the last package of a stream.
	 *
	 * @return True if this is the last package; otherwise false.
	 */
	public abstract boolean isLastPackageInStream();

	/**
	 * Extracts the asn1 message of type {@link T} from the raw telegram.
	 *
	 * @param rawAsn1Telegram The raw asn1 telegram.
	 * @return The asn1 message.
	 */
	protected abstract T performExtractFromAsn1(PDU rawAsn1Telegram);

	/**
	 * Performs the mapping from the asn1 message to this telegram instance.
	 *
	 * @param asn1Message The asn1 message.
	 */
	protected abstract void performMappingFromAsn1(T asn1Message);

	/**
	 * Performs the mapping from this telegram instance to the raw telegram.
	 *
	 * @param rawAsn1Telegram The raw telegram.
	 */
	protected abstract void performMappingToAsn1(PDU rawAsn1Telegram);

}
