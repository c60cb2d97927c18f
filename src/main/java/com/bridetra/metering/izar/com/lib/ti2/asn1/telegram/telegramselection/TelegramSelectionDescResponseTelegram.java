package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.telegramselection;

import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.RESP_TELEGRAM_SELECTION_DESC;
import com.bridetra.metering.asn1.ti2.TELEGRAM_SELECTION_DESC;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

/**
 * <b>TelegramSelectionDescResponseTelegram</b> contains the result of the
 * {@link TelegramSelectionDescGetTelegram}.
 */
public final class TelegramSelectionDescResponseTelegram extends AbstractTertiaryResponseTelegram<RESP_TELEGRAM_SELECTION_DESC> {

	/**
	 * Starts as an empty DTO so setData can be called before any decode. Decoding replaces the
	 * whole object.
	 */
	private TELEGRAM_SELECTION_DESC value = new TELEGRAM_SELECTION_DESC();

	/**
	 * @return The complete DTO containing the capability information.
	 */
	public TELEGRAM_SELECTION_DESC getValue() {
		// Returns the held instance itself. Changes made by the caller show up in the flags and in
		// later encoding.
		return this.value;
	}

	/**
	 * @return <code>true</code> when DeviceId selection is supported.
	 */
	public boolean isDeviceIdSupported() {
		return this.value.getSupports_device_id();
	}

	/**
	 * @return <code>true</code> when medium selection is supported.
	 */
	public boolean isMediumSupported() {
		return this.value.getSupports_medium();
	}

	/**
	 * @return <code>true</code> when alarming selection is supported.
	 */
	public boolean isAlarmingSupported() {
		return this.value.getSupports_alarming();
	}

	/**
	 * Sets the capability information.
	 * 
	 * @param deviceidsupported
	 *            Defines if DeviceId selection is supported.
	 * @param mediumsupported
	 *            Defines if medium selection is supported.
	 * @param alarmingsupported
	 *            Defines if alarming selection is supported.
	 */
	public void setData(final boolean deviceidsupported, final boolean mediumsupported, final boolean alarmingsupported) {
		// All three flags are always written together. There is no way here to set only one
		// capability.
		this.value.setSupports_device_id(deviceidsupported);
		this.value.setSupports_medium(mediumsupported);
		this.value.setSupports_alarming(alarmingsupported);
	}

	@Override
	public Class<RESP_TELEGRAM_SELECTION_DESC> getMessageType() {
		return RESP_TELEGRAM_SELECTION_DESC.class;
	}

	@Override
	protected RESP_TELEGRAM_SELECTION_DESC performExtractFromAsn1(final PDU message) {
		return message.getMessage().getTelegram_selection().getResp_telegram_selection_desc();
	}

	@Override
	protected void performMappingFromAsn1(final RESP_TELEGRAM_SELECTION_DESC msg) {
		// Replaces the DTO entirely with the decoded one. Flags set earlier through setData are
		// lost, and a null msg throws NullPointerException.
		this.value = msg.getValue();
	}

	@Override
	protected void performMappingToAsn1(final PDU message) {
		final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
		final PDU.MessageChoiceType.Telegram_selectionChoiceType devChoice = new PDU.MessageChoiceType.Telegram_selectionChoiceType();
		final RESP_TELEGRAM_SELECTION_DESC msg = new RESP_TELEGRAM_SELECTION_DESC();

		// Encodes whatever DTO is held at call time, either the default, the one from setData, or
		// the decoded one.
		msg.setValue(this.value);
		devChoice.selectResp_telegram_selection_desc(msg);
		msgChoiceType.selectTelegram_selection(devChoice);
		message.setMessage(msgChoiceType);
	}
}
