/*
 * Sends a new system time to the device as a POSIX-time value and expects an AckTelegram in reply.
 * The time is held in one long field, filled by setSystemTime before encoding or by
 * performMappingFromAsn1 when decoding. performMappingToAsn1 wraps it as UINT32 inside POSIX_TIME
 * inside SET_SYS_TIME, then nests that in the system branch of the PDU message choice.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.system;

import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.POSIX_TIME;
import com.bridetra.metering.asn1.ti2.SET_SYS_TIME;
import com.bridetra.metering.asn1.ti2.UINT32;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.confirmation.AckTelegram;

import org.bn.coders.IASN1PreparedElement;

/**
 * <b>SystemTimeSetTelegram</b> is used to change the system time on the device.
 * <p>
 * The system response telegram is always {@link AckTelegram}.
 */
public final class SystemTimeSetTelegram extends AbstractTertiaryRequestTelegram<SET_SYS_TIME> {

	/**
	 * Defaults to 0, so encoding without a prior setSystemTime call sends a time of 0.
	 */
	private long systemTime;

	/**
	 * @return the system time as POSIX time.
	 */
	public long getSystemTime() {
		return this.systemTime;
	}

	/**
	 * @param systemTime
	 *            The system time to set as POSIX time.
	 */
	public void setSystemTime(final long systemTime) {
		this.systemTime = systemTime;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
		return new AckTelegram();
	}

	@Override
	public int getType() {
		return 0x01;
	}

	@Override
	public Class<SET_SYS_TIME> getMessageType() {
		return SET_SYS_TIME.class;
	}

	@Override
	protected SET_SYS_TIME performExtractFromAsn1(final PDU message) {
		return message.getMessage().getSystem().getSet_system_time();
	}

	@Override
	protected void performMappingFromAsn1(final SET_SYS_TIME msg) {
		// Unwraps three layers in turn: SET_SYS_TIME to POSIX_TIME, POSIX_TIME to UINT32, and
		// UINT32 to its numeric value.
		this.systemTime = msg.getValue().getValue().getValue();
	}

	@Override
	protected void performMappingToAsn1(final PDU message) {
		final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
		final PDU.MessageChoiceType.SystemChoiceType choice = new PDU.MessageChoiceType.SystemChoiceType();
		final SET_SYS_TIME msg = new SET_SYS_TIME();
		final POSIX_TIME time = new POSIX_TIME();

		// Reverses the decoding nesting: for example, 1000 becomes UINT32(1000), inside a
		// POSIX_TIME, inside the SET_SYS_TIME.
		time.setValue(new UINT32(this.systemTime));
		msg.setValue(time);
		choice.selectSet_system_time(msg);
		msgChoiceType.selectSystem(choice);
		message.setMessage(msgChoiceType);
	}

}
