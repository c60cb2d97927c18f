/*
 * Builds the request that clears the device's current telegram selection and expects an
 * AckTelegram in reply. The request has no payload, so encoding only selects an empty
 * CLEAR_TELEGRAM_SELECTION in the telegram-selection branch of the PDU message choice.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.telegramselection;

import com.bridetra.metering.asn1.ti2.CLEAR_TELEGRAM_SELECTION;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.confirmation.AckTelegram;

import org.bn.coders.IASN1PreparedElement;

/**
 * <b>TelegramSelectionClearTelegram</b> is used to reset / clear the current
 * telegram selection.
 * <p>
 * The system response telegram is always {@link AckTelegram}.
 */
public final class TelegramSelectionClearTelegram extends AbstractTertiaryRequestTelegram<CLEAR_TELEGRAM_SELECTION> {
	/**
	 * {@inheritDoc}
	 */
	@Override
	public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
		return new AckTelegram();
	}

	@Override
	public int getType() {
		// Type code 0x03 differs from the 0x00 returned by the get and description requests that
		// use the same telegram-selection branch.
		return 0x03;
	}

	@Override
	public Class<CLEAR_TELEGRAM_SELECTION> getMessageType() {
		return CLEAR_TELEGRAM_SELECTION.class;
	}

	@Override
	protected CLEAR_TELEGRAM_SELECTION performExtractFromAsn1(final PDU message) {
		// Reads from the telegram-selection branch of the message choice, not from the system
		// branch that the system telegrams use.
		return message.getMessage().getTelegram_selection().getClear_telegram_selection();
	}

	@Override
	protected void performMappingFromAsn1(final CLEAR_TELEGRAM_SELECTION message) {
		// Nothing to do. The message has no payload.
	}

	@Override
	protected void performMappingToAsn1(final PDU message) {
		final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
		final PDU.MessageChoiceType.Telegram_selectionChoiceType devChoice = new PDU.MessageChoiceType.Telegram_selectionChoiceType();
		final CLEAR_TELEGRAM_SELECTION msg = new CLEAR_TELEGRAM_SELECTION();

		// The empty element is selected in the inner telegram-selection choice, that choice in the
		// message choice, and the result is set on the PDU.
		devChoice.selectClear_telegram_selection(msg);
		msgChoiceType.selectTelegram_selection(devChoice);
		message.setMessage(msgChoiceType);
	}
}
