package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.system;

import com.bridetra.metering.asn1.ti2.GET_LOG_LEVEL;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType.SystemChoiceType;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

import org.bn.coders.IASN1PreparedElement;

/**
 * Provides access to telegram data relevant to get log level Telegram.<br>
 * Implements the Get Telegram from Loglevel Object (<code>GET_LOG_LEVEL</code>).
 *
 */
public final class LoglevelGetTelegram extends AbstractTertiaryRequestTelegram<GET_LOG_LEVEL> {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
		// The current level comes back in a LoglevelResponseTelegram, not as the acknowledgement
		// that the set request gets.
		return new LoglevelResponseTelegram();
	}

	@Override
	public int getType() {
		// This is the same type value as the other get requests. LoglevelSetTelegram uses 1.
		return 0;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Class<GET_LOG_LEVEL> getMessageType() {
		return GET_LOG_LEVEL.class;
	}

	/**
	 * Returns the {@link GET_LOG_LEVEL} field of the passed {@link PDU}.
	 * 
	 * @return the contained {@link GET_LOG_LEVEL} of the passed {@link PDU}
	 */
	@Override
	protected GET_LOG_LEVEL performExtractFromAsn1(PDU message) {
		return message.getMessage().getSystem().getGet_log_level();
	}

	/**
	 * Performs mapping of the ASN.1 telegram to the instance variables relevant for the {@link LoglevelGetTelegram} of
	 * the initiative.
	 * 
	 * @param message
	 *            the telegram to map from.
	 */
	@Override
	protected void performMappingFromAsn1(GET_LOG_LEVEL message) {
		// No relevant field of the ASN.1 message to be mapped to the instance variables of this class.
		// Implement here if needed. One way to handle would be to first create a corresponding field in the class,
		// which is set by this method.
	}

	/**
	 * Performs mapping of the instance variables relevant for the {@link LoglevelGetTelegram} of the initiative to the
	 * ASN.1 telegram.
	 * 
	 * @param message
	 *            the telegram to map to.
	 */
	@Override
	protected void performMappingToAsn1(PDU message) {
		// create ASN.1 representation of this specific telegram.
		MessageChoiceType msgChoiceType = new MessageChoiceType();
		// The message is built inside out: the system choice holds the request, the message choice
		// holds the system choice, and only the outer one is set on the PDU.
		SystemChoiceType choice = new SystemChoiceType();
		// No field is set on GET_LOG_LEVEL. Selecting it in the system choice identifies the
		// request.
		GET_LOG_LEVEL msg = new GET_LOG_LEVEL();
		choice.selectGet_log_level(msg);
		msgChoiceType.selectSystem(choice);
		message.setMessage(msgChoiceType);
	}
}
