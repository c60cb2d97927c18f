/*
 * Builds the request that asks the device for its system time. The request has no payload, so
 * encoding only places an empty GET_SYS_TIME in the system branch of the PDU message choice, and
 * decoding reads nothing back. Each call to getExpectedResponseTelegram returns a new
 * SystemTimeResponseTelegram to decode the reply.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.system;

import com.bridetra.metering.asn1.ti2.GET_SYS_TIME;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

import org.bn.coders.IASN1PreparedElement;

/**
 * <b>SystemTimeGetTelegram</b> is used to get the information about the system
 * time.
 * <p>
 * The system response telegram is always {@link SystemTimeResponseTelegram}.
 */
public final class SystemTimeGetTelegram extends AbstractTertiaryRequestTelegram<GET_SYS_TIME> {
	/**
	 * {@inheritDoc}
	 */
	@Override
	public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
		return new SystemTimeResponseTelegram();
	}

	@Override
	public int getType() {
		return 0x00;
	}

	@Override
	public Class<GET_SYS_TIME> getMessageType() {
		return GET_SYS_TIME.class;
	}

	@Override
	protected GET_SYS_TIME performExtractFromAsn1(final PDU message) {
		// Walks the PDU from its message choice into the system branch and returns the
		// get-system-time element that performMappingFromAsn1 then receives.
		return message.getMessage().getSystem().getGet_system_time();
	}

	@Override
	protected void performMappingFromAsn1(final GET_SYS_TIME message) {
		// Nothing to do. The message has no payload.
	}

	@Override
	protected void performMappingToAsn1(final PDU message) {
		final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
		final PDU.MessageChoiceType.SystemChoiceType choice = new PDU.MessageChoiceType.SystemChoiceType();
		final GET_SYS_TIME msg = new GET_SYS_TIME();

		// Choices are nested from inner to outer: the empty element is selected in the system
		// choice, that choice in the message choice, and the result is set on the PDU.
		choice.selectGet_system_time(msg);
		msgChoiceType.selectSystem(choice);
		message.setMessage(msgChoiceType);
	}
}
