package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.system;

import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType.SystemChoiceType;
import com.bridetra.metering.asn1.ti2.STREAM_LOG;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

import org.bn.coders.IASN1PreparedElement;

/**
 * Provides access to telegram data relevant to log stream Telegram.<br>
 * Implements the Stream Telegram from Log Object (<code>STREAM_LOG</code>).
 *
 */
public final class LogStreamTelegram extends AbstractTertiaryRequestTelegram<STREAM_LOG> {
	/**
	 * Are new entries in the log streamed or not.
	 */
	private boolean streaming;

	/**
	 * Constructor.
	 */
	public LogStreamTelegram() {
		// New instances send true. Call setStreaming(false) before encoding to send false instead.
		this.streaming = true;
	}

	/**
	 * @return {@code true} if the value of the message was set to {@code true} (streaming entries is active)
	 */
	public boolean isStreaming() {
		return streaming;
	}

	public void setStreaming(final boolean streaming) {
		this.streaming = streaming;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
		// This request is answered with the same response type as LogGetTelegram.
		return new LogResponseTelegram();
	}

	@Override
	public int getType() {
		// This is the same type value as the other get requests in this package, even though this
		// message carries a value.
		return 0;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Class<STREAM_LOG> getMessageType() {
		return STREAM_LOG.class;
	}

	/**
	 * Returns the {@link STREAM_LOG} field of the passed {@link PDU}.
	 * 
	 * @return the contained {@link STREAM_LOG} of the passed {@link PDU}
	 */
	@Override
	protected STREAM_LOG performExtractFromAsn1(PDU message) {
		return message.getMessage().getSystem().getStream_log();
	}

	/**
	 * Performs mapping of the ASN.1 telegram to the instance variables relevant for the {@link LogStreamTelegram } of
	 * the initiative.
	 * 
	 * @param message
	 *            the telegram to map from.
	 */
	@Override
	protected void performMappingFromAsn1(STREAM_LOG message) {
		// STREAM_LOG carries a single boolean, which becomes the streaming flag.
		this.streaming = message.getValue();
	}

	/**
	 * Performs mapping of the instance variables relevant for the {@link LogStreamTelegram} of the initiative to the
	 * ASN.1 telegram.
	 * 
	 * @param message
	 *            the telegram to map to.
	 */
	@Override
	protected void performMappingToAsn1(PDU message) {
		// create ASN.1 representation of this specific telegram.
		MessageChoiceType msgChoiceType = new MessageChoiceType();
		SystemChoiceType choice = new SystemChoiceType();
		STREAM_LOG msg = new STREAM_LOG();
		// The flag is the only content set on STREAM_LOG, and it is written exactly as held.
		msg.setValue(this.streaming);
		choice.selectStream_log(msg);
		msgChoiceType.selectSystem(choice);
		message.setMessage(msgChoiceType);
	}
}
