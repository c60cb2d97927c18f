/*
 * Builds the request for the device's current telegram selection and marks it as a stream
 * telegram. TelegramSelectionResponseTelegram is the expected reply type. The request carries no
 * payload: encoding selects an empty GET_TELEGRAM_SELECTION in the telegram-selection branch of
 * the PDU message choice, and decoding reads nothing back.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.telegramselection;

import com.bridetra.metering.asn1.ti2.GET_TELEGRAM_SELECTION;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

import org.bn.coders.IASN1PreparedElement;

/**
 * <b>TelegramSelectionGetTelegram</b> will return the information about the
 * telegram selection. It is a stream telegram.
 * <p>
 * The system response telegram is always
 * {@link TelegramSelectionResponseTelegram}.
 */
public final class TelegramSelectionGetTelegram extends AbstractTertiaryRequestTelegram<GET_TELEGRAM_SELECTION> {
	/**
	 * {@inheritDoc}
	 */
	@Override
	public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
		return new TelegramSelectionResponseTelegram();
	}

	@Override
	public int getType() {
		return 0x00;
	}

	/**
	 * Among the request telegrams shown here, only this one overrides isStreamTelegram, and it
	 * returns true.
	 */
	@Override
	public boolean isStreamTelegram() {
		return true;
	}

	@Override
	public Class<GET_TELEGRAM_SELECTION> getMessageType() {
		return GET_TELEGRAM_SELECTION.class;
	}

	@Override
	protected GET_TELEGRAM_SELECTION performExtractFromAsn1(final PDU message) {
		// Walks the telegram-selection branch to the get element that performMappingFromAsn1 then
		// receives.
		return message.getMessage().getTelegram_selection().getGet_telegram_selection();
	}

	@Override
	protected void performMappingFromAsn1(final GET_TELEGRAM_SELECTION message) {
		// Nothing to do. The message has no payload.
	}

	@Override
	protected void performMappingToAsn1(final PDU message) {
		final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
		final PDU.MessageChoiceType.Telegram_selectionChoiceType devChoice = new PDU.MessageChoiceType.Telegram_selectionChoiceType();
		final GET_TELEGRAM_SELECTION msg = new GET_TELEGRAM_SELECTION();

		// Sets the inner choice first, then the outer message choice, then the PDU.
		devChoice.selectGet_telegram_selection(msg);
		msgChoiceType.selectTelegram_selection(devChoice);
		message.setMessage(msgChoiceType);
	}
}
