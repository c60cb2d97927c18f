package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.system;

import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.POSIX_TIME;
import com.bridetra.metering.asn1.ti2.RESP_SYS_TIME;
import com.bridetra.metering.asn1.ti2.UINT32;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

/**
 * <b>SystemTimeResponseTelegram</b> is the response telegram for
 * {@link SystemTimeGetTelegram}.
 * <p>
 * The payload field contains the system time value.
 */
public final class SystemTimeResponseTelegram extends AbstractTertiaryResponseTelegram<RESP_SYS_TIME> {

	/**
	 * Holds the time as POSIX time. It stays 0 until it is set or decoded.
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

	@Override
	public Class<RESP_SYS_TIME> getMessageType() {
		return RESP_SYS_TIME.class;
	}

	@Override
	protected RESP_SYS_TIME performExtractFromAsn1(final PDU message) {
		return message.getMessage().getSystem().getResponse_system_time();
	}

	@Override
	protected void performMappingFromAsn1(final RESP_SYS_TIME msg) {
		// Unwraps RESP_SYS_TIME to POSIX_TIME to UINT32 to long. There is no null check, unlike
		// SystemSshSetTelegram, so a null msg throws NullPointerException.
		this.systemTime = msg.getValue().getValue().getValue();
	}

	@Override
	protected void performMappingToAsn1(final PDU message) {
		final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
		final PDU.MessageChoiceType.SystemChoiceType choice = new PDU.MessageChoiceType.SystemChoiceType();
		final RESP_SYS_TIME msg = new RESP_SYS_TIME();
		final POSIX_TIME time = new POSIX_TIME();

		// The long goes into UINT32 without a range check here. Values outside 0..4294967295 are
		// handed on unchanged.
		time.setValue(new UINT32(this.systemTime));
		msg.setValue(time);
		choice.selectResponse_system_time(msg);
		msgChoiceType.selectSystem(choice);
		message.setMessage(msgChoiceType);
	}
}
