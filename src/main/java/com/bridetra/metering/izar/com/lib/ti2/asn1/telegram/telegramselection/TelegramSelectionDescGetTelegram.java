package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.telegramselection;

import com.bridetra.metering.asn1.ti2.GET_TELEGRAM_SELECTION_DESC;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

import org.bn.coders.IASN1PreparedElement;

/**
 * <b>TelegramSelectionDescGetTelegram</b> will return the information about the
 * capability of the telegram selection.
 * <p>
 * The following information will be returned:
 * </p>
 * <ul>
 * <li>Support for DeviceId selection.</li>
 * <li>Support for medium selection.</li>
 * <li>Support for alarming selection.</li>
 * </ul>
 * <p>
 * The system response telegram is always
 * {@link TelegramSelectionDescResponseTelegram}.
 */
public final class TelegramSelectionDescGetTelegram extends AbstractTertiaryRequestTelegram<GET_TELEGRAM_SELECTION_DESC> {
	/**
	 * {@inheritDoc}
	 */
	@Override
	public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
		// Each call returns a new response telegram. Its capability flags come from decoding.
		return new TelegramSelectionDescResponseTelegram();
	}

	@Override
	public int getType() {
		// This is the same type value as TelegramSelectionGetTelegram. The choice selected in the
		// PDU distinguishes the two.
		return 0x00;
	}

	@Override
	public Class<GET_TELEGRAM_SELECTION_DESC> getMessageType() {
		return GET_TELEGRAM_SELECTION_DESC.class;
	}

	@Override
	protected GET_TELEGRAM_SELECTION_DESC performExtractFromAsn1(final PDU message) {
		// Reads the get_telegram_selection_desc alternative of the telegram_selection choice.
		return message.getMessage().getTelegram_selection().getGet_telegram_selection_desc();
	}

	@Override
	protected void performMappingFromAsn1(final GET_TELEGRAM_SELECTION_DESC message) {
		// Nothing to do. The message has no payload.
	}

	@Override
	protected void performMappingToAsn1(final PDU message) {
		final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
		final PDU.MessageChoiceType.Telegram_selectionChoiceType devChoice = new PDU.MessageChoiceType.Telegram_selectionChoiceType();
		// GET_TELEGRAM_SELECTION_DESC carries no fields. Selecting it alone identifies the
		// request.
		final GET_TELEGRAM_SELECTION_DESC msg = new GET_TELEGRAM_SELECTION_DESC();

		devChoice.selectGet_telegram_selection_desc(msg);
		msgChoiceType.selectTelegram_selection(devChoice);
		message.setMessage(msgChoiceType);
	}
}
