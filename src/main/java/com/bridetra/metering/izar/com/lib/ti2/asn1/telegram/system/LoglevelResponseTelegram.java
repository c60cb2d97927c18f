package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.system;

import com.bridetra.metering.asn1.ti2.LOG_LEVEL;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType.SystemChoiceType;
import com.bridetra.metering.asn1.ti2.RESP_LOG_LEVEL;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

/**
 * Providing access to telegram data relevant to the get loglevel response telegram.<br>
 * Implementing the *response* to Get Telegram from Loglevel Object (<code>RESP_LOG_LEVEL</code>).
 *
 */
public final class LoglevelResponseTelegram extends AbstractTertiaryResponseTelegram<RESP_LOG_LEVEL> {
	/**
	 * The configured by the meter loglevel.
	 */
	private Loglevel level = Loglevel.INFO;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Class<RESP_LOG_LEVEL> getMessageType() {
		return RESP_LOG_LEVEL.class;
	}

	/**
	 * Extracts the {@link RESP_LOG_LEVEL} message.
	 * 
	 * @param message
	 *            the message to extract from
	 * 
	 * @return the extracted {@link RESP_LOG_LEVEL} message
	 */
	@Override
	protected RESP_LOG_LEVEL performExtractFromAsn1(PDU message) {
		return message.getMessage().getSystem().getResponse_log_level();
	}

	/**
	 * Performs mapping of the ASN.1 telegram to the instance variables relevant for the
	 * {@link LoglevelResponseTelegram} of the initiative.
	 * 
	 * @param message
	 *            the telegram to map from.
	 */
	@Override
	protected void performMappingFromAsn1(RESP_LOG_LEVEL message) {
		// The numeric id on the wire is turned into a Loglevel by searchByID. The INFO default
		// applies only until a response has been mapped.
		this.level = Loglevel.searchByID(message.getLog_level().getValue());
	}

	/**
	 * Performs mapping of the instance variables relevant for the {@link LoglevelResponseTelegram} of the initiative to
	 * the ASN.1 telegram.
	 * 
	 * @param message
	 *            the telegram to map to.
	 */
	@Override
	protected void performMappingToAsn1(PDU message) {
		// create ASN.1 representation of this specific telegram.
		MessageChoiceType msgChoiceType = new MessageChoiceType();
		SystemChoiceType choice = new SystemChoiceType();
		RESP_LOG_LEVEL msg = new RESP_LOG_LEVEL();
		LOG_LEVEL value = new LOG_LEVEL();
		// This writes the id of the held level, which is INFO if nothing was mapped. The level
		// must not be null here, or getId throws a NullPointerException.
		value.setValue(this.level.getId());
		msg.setLog_level(value);
		choice.selectResponse_log_level(msg);
		msgChoiceType.selectSystem(choice);
		message.setMessage(msgChoiceType);
	}
}
