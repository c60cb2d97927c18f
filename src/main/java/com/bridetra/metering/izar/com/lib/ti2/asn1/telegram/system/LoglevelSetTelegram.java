package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.system;

import com.bridetra.metering.asn1.ti2.LOG_LEVEL;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType.SystemChoiceType;
import com.bridetra.metering.asn1.ti2.SET_LOG_LEVEL;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.confirmation.AckTelegram;

import org.bn.coders.IASN1PreparedElement;

/**
 * Provides access to telegram data relevant to log level set Telegram.<br>
 * Implements the Set Telegram for Loglevel Object (<code>SET_LOG_LEVEL</code>).
 *
 */
public final class LoglevelSetTelegram extends AbstractTertiaryRequestTelegram<SET_LOG_LEVEL> {
	/**
	 * The loglevel to be set on the meter.
	 */
	private Loglevel level;

	/**
	 * Constructor.
	 */
	public LoglevelSetTelegram() {
		// INFO is the level sent when setLevel is never called.
		this.level = Loglevel.INFO;
	}

	/**
	 * Get the level.
	 * 
	 * @return the level
	 */
	public Loglevel getLevel() {
		return level;
	}

	/**
	 * Set the level.
	 * 
	 * @param level
	 *            the level to set
	 */
	public void setLevel(final Loglevel level) {
		// The level must not be null by the time the telegram is encoded, because
		// performMappingToAsn1 calls getId on it.
		this.level = level;
	}

	/**
	 * The possible response of the meter to this set telegram is {@link AckTelegram}
	 */
	@Override
	public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
		// A set request gets only an acknowledgement back, so no level is returned to the caller.
		return new AckTelegram();
	}

	@Override
	public int getType() {
		// Among the telegrams in this package, only this set request uses 1. Get requests use 0
		// and exec requests use 4.
		return 1;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Class<SET_LOG_LEVEL> getMessageType() {
		return SET_LOG_LEVEL.class;
	}

	/**
	 * Returns the {@link SET_LOG_LEVEL} field of the passed {@link PDU}.
	 * 
	 * @return the contained {@link SET_LOG_LEVEL} of the passed {@link PDU}
	 */
	@Override
	protected SET_LOG_LEVEL performExtractFromAsn1(PDU message) {
		return message.getMessage().getSystem().getSet_log_level();
	}

	/**
	 * Performs mapping of the ASN.1 telegram to the instance variables relevant for the {@link LoglevelSetTelegram } of
	 * the initiative.
	 * 
	 * @param message
	 *            the telegram to map from.
	 */
	@Override
	protected void performMappingFromAsn1(SET_LOG_LEVEL message) {
		// Decoding uses the same id lookup as LoglevelResponseTelegram, so both map ids to levels
		// the same way.
		this.level = Loglevel.searchByID(message.getLog_level().getValue());
	}

	/**
	 * Performs mapping of the instance variables relevant for the {@link LoglevelSetTelegram} of the initiative to the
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
		SET_LOG_LEVEL msg = new SET_LOG_LEVEL();
		LOG_LEVEL value = new LOG_LEVEL();
		// Only the numeric id of the level goes on the wire.
		value.setValue(this.level.getId());
		msg.setLog_level(value);
		choice.selectSet_log_level(msg);
		msgChoiceType.selectSystem(choice);
		message.setMessage(msgChoiceType);
	}
}
