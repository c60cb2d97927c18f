package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.system;

import com.bridetra.metering.asn1.ti2.GET_LOG;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType.SystemChoiceType;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

import org.bn.coders.IASN1PreparedElement;

/**
 * Provides access to telegram data relevant to get log Telegram.<br>
 * Implements the Get Telegram from Log Object (<code>GET_LOG</code>).
 *
 */
public final class LogGetTelegram extends AbstractTertiaryRequestTelegram<GET_LOG> {

	/**
	 * {@inheritDoc}
	 */
	@Override
	public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
		// A log request is answered by a LogResponseTelegram, which carries one log entry together
		// with its stream info.
		return new LogResponseTelegram();
	}

	@Override
	public int getType() {
		// This is the same type value as the other get requests in this package. The set request
		// uses 1 and the exec requests use 4.
		return 0;
	}

	@Override
	public boolean isStreamTelegram() {
		// The log comes back in several packages, so this request is flagged as a stream telegram.
		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Class<GET_LOG> getMessageType() {
		return GET_LOG.class;
	}

	/**
	 * Returns the {@link GET_LOG} field of the passed {@link PDU}.
	 * 
	 * @return the contained {@link GET_LOG} of the passed {@link PDU}
	 */
	@Override
	protected GET_LOG performExtractFromAsn1(PDU message) {
		return message.getMessage().getSystem().getGet_log();
	}

	/**
	 * Performs mapping of the ASN.1 telegram to the instance variables relevant for the
	 * {@link LogGetTelegram} of the initiative.
	 * 
	 * @param message
	 *            the telegram to map from.
	 */
	@Override
	protected void performMappingFromAsn1(GET_LOG message) {
		// No relevant field of the ASN.1 message to be mapped to the instance variables of this class.
		// Implement here if needed. One way to handle would be to first create a corresponding field in the class,
		// which is set by this method.
	}

	/**
	 * Performs mapping of the instance variables relevant for the {@link LogGetTelegram} of the initiative to the
	 * ASN.1 telegram.
	 * 
	 * @param message
	 *            the telegram to map to.
	 */
	@Override
	protected void performMappingToAsn1(PDU message) {
		// create ASN.1 representation of this specific telegram.
		MessageChoiceType msgChoiceType = new MessageChoiceType();
		// The message is built from the inside out: the system choice holds the request, the
		// message choice holds the system choice, and only the outer one is set on the PDU.
		SystemChoiceType choice = new SystemChoiceType();
		GET_LOG msg = new GET_LOG();
		// No field is set on GET_LOG. Selecting it inside the system choice is what identifies the
		// request.
		choice.selectGet_log(msg);
		msgChoiceType.selectSystem(choice);
		message.setMessage(msgChoiceType);
	}
}
