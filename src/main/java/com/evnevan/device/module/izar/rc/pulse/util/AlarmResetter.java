/*
 * Clears the alarm state held in an IRamData image. It keeps only the low five bits of the
 * AlResLifeTime value, zeroes the alarm byte, and resets the leak, blocked, overflow, underflow
 * and backflow counters.
 */
package com.evnevan.device.module.izar.rc.pulse.util;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.evnevan.device.module.izar.rc.pulse.IRamData;

public final class AlarmResetter {

	private AlarmResetter() {

	}

	public static void resetAlarms(final IRamData ramData) {
		// Masking clears the top three bits, so a stored 0xE5 becomes 0x05.
		final HexString mask = new HexString(new byte[] { (byte)0b00011111 });
		HexString lifeTime = ramData.getAlResLifeTime();
		lifeTime = HexString.getMasked(lifeTime, mask);
		ramData.setAlResLifeTime(lifeTime);
		ramData.setAlarm(new HexString(new byte[] { 0 }));
		final HexString onebyte = new HexString(new byte[] { 0 });
		// Counters given twobyte receive two zero bytes; the others receive one.
		final HexString twobyte = new HexString(new byte[] { 0, 0 });
		ramData.setLeakDurationTimer(onebyte);
		ramData.setLeakRateTimers(onebyte);
		ramData.setBlockedDurationCounter(twobyte);
		ramData.setOverflowDurationCounterOverflow(onebyte);
		ramData.setUnderflowDurationCounter(twobyte);
		ramData.setUnderflowPulsesCounter(twobyte);
		ramData.setBackflowCount(onebyte);
	}
}
