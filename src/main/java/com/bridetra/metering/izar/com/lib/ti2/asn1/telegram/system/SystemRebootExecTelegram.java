package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.system;

import com.bridetra.metering.asn1.ti2.EXEC_SYS_REBOOT;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType.SystemChoiceType;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.confirmation.AckTelegram;

import org.bn.coders.IASN1PreparedElement;

/**
 * Provides access to telegram data relevant to system reboot Telegram.<br>
 * Implements the Exec Telegram for System Object (<code>EXEC_SYS_REBOOT</code>).
 *
 */
public final class SystemRebootExecTelegram extends AbstractTertiaryRequestTelegram<EXEC_SYS_REBOOT> {
	/**
	 * {@inheritDoc}
	 */
	@Override
	public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
		// A reboot is answered with an AckTelegram only, so no data comes back.
		return new AckTelegram();
	}

	@Override
	public int getType() {
		// This is the same type value as SystemFirmwareUpdateExecTelegram.
		return 4;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Class<EXEC_SYS_REBOOT> getMessageType() {
		return EXEC_SYS_REBOOT.class;
	}

	/**
	 * Returns the {@link EXEC_SYS_REBOOT} field of the passed {@link PDU}.
	 * 
	 * @return the contained {@link EXEC_SYS_REBOOT} of the passed {@link PDU}
	 */
	@Override
	protected EXEC_SYS_REBOOT performExtractFromAsn1(PDU message) {
		return message.getMessage().getSystem().getExec_system_reboot();
	}

	/**
	 * Performs mapping of the ASN.1 telegram to the instance variables relevant for the
	 * {@link SystemRebootExecTelegram} of the initiative.
	 * 
	 * @param message
	 *            the telegram to map from.
	 */
	@Override
	protected void performMappingFromAsn1(EXEC_SYS_REBOOT message) {
		// No relevant field of the ASN.1 message to be mapped to the instance variables of this class.
		// Implement here if needed. One way to handle would be to first create a corresponding field in the class,
		// which is set by this method.
	}

	/**
	 * Performs mapping of the instance variables relevant for the {@link SystemRebootExecTelegram} of the initiative to
	 * the ASN.1 telegram.
	 * 
	 * @param message
	 *            the telegram to map to.
	 */
	@Override
	protected void performMappingToAsn1(PDU message) {
		// The ASN.1 representation of this specific telegram.
		MessageChoiceType msgChoiceType = new MessageChoiceType();
		// The message is built inside out: the system choice holds the request, the message choice
		// holds the system choice, and only the outer one is set on the PDU.
		SystemChoiceType choice = new SystemChoiceType();
		// No field is set on EXEC_SYS_REBOOT. Selecting it in the system choice is what makes this
		// a reboot request.
		EXEC_SYS_REBOOT msg = new EXEC_SYS_REBOOT();
		choice.selectExec_system_reboot(msg);
		msgChoiceType.selectSystem(choice);
		message.setMessage(msgChoiceType);
	}
}
