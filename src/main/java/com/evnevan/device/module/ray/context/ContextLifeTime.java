/*
 * Estimates battery lifetime in years from consumption settings in device RAM and stores it back
 * as days. On a parameter or RAM change, propertyChange reads capacity, daily and radio costs, the
 * rapid-read month mask and two control bits. It derives a radio cost per 256 units with
 * getHfQuant256 and averages radio use per day with calculateQuantsPerDay. Capacity divided by
 * total daily use is rounded through LifetimeCalculator, capped at 15 and written with
 * setRawValue. getRawValue reads the stored days and passes them through the same rounding.
 */
package com.evnevan.device.module.ray.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.evnevan.device.module.ray.Annotations;
import com.evnevan.device.module.ray.EnumParameters;
import com.evnevan.device.module.ray.IRamData;
import com.evnevan.device.module.util.internal.LifetimeCalculator;

public final class ContextLifeTime {
	@Annotations.DeviceInject
	private IRamData ramData;

	/**
	 * Example: 12 slow months, no rapid months, slowtime 15 and Quant256 256 give 96 reads per
	 * day, 96*30*12 = 34560, divided by 30*12 = 96 units per day; the factors of 30 cancel.
	 */
	private long calculateQuantsPerDay(final long slowmonths,
			final long rapidmonths, final long slowtime, final long rapidtime,
			final long Quant256) {
		double SlowPerDay = 0;
		// A zero interval contributes no reads, and zero total months leave the result at 0,
		// avoiding a division by zero.
		if (slowtime > 0) {
			SlowPerDay = 1440.0 / (double) slowtime;
		}

		double RapidPerDay = 0;
		if (rapidtime > 0) {
			RapidPerDay = 86400.0 / (double) rapidtime;
		}
		double SlowQuants = (SlowPerDay / 256.0) * Quant256;
		double RapidQuants = (RapidPerDay / 256.0) * Quant256;
		SlowQuants = SlowQuants * 30.0 * (double) (slowmonths);
		RapidQuants = RapidQuants * 30.0 * (double) (rapidmonths);
		long quantsperday = 0;
		if (rapidmonths + slowmonths > 0) {
			quantsperday = (long) ((SlowQuants + RapidQuants) / (30 * (rapidmonths + slowmonths)));
		}
		return quantsperday;
	}

	private long getHfQuant256(final byte setDataRec,
			final boolean metertypeKEZ, final long HfQuant) {

		// Data field lengths per bit of the set data record
		final int[] EEZ = { 6, 5, 10, 8, 6, 5, 12, 12 };
		final int[] KEZ = { 13, 5, 22, 8, 13, 5, 24, 24 };
		int[] bytelengths;
		// Each set bit i of setDataRec adds entry i of the chosen table, and then 23 is added.
		long lengthfield = 0;
		if (metertypeKEZ) {
			bytelengths = KEZ;
		} else {
			bytelengths = EEZ;
		}
		byte mask = 1;
		for (int i = 0; i < 8; i++) {
			if ((setDataRec & mask) == mask) {
				lengthfield += bytelengths[i];
			}
			// Shifting a byte mask reaches 0x80 as a negative byte, and the sign-extended
			// comparison still matches when bit 7 of setDataRec is set.
			mask = (byte) (mask << 1);
		}
		lengthfield += 23;

		// Approximation of the radio consumption per 256 quants
		long hfQuant256 = ((HfQuant * (25 + lengthfield)) / 1000);
		return hfQuant256;
	}

	@Annotations.RawGetter(EnumParameters.LIFETIME)
	private Double getRawValue() {
		double days = ramData.getLifetime().getTypeB(false);
		return LifetimeCalculator.roundDaysToSemester(days);
	}

	@Annotations.RawSetter(EnumParameters.LIFETIME)
	private void setRawValue(Double value) {
		HexString hvalue = new HexString(new byte[2]);
		// Years become whole days, truncated, so 7.5 years is stored as 2737 days.
		hvalue.setTypeB((long) (value * 365), false);
		ramData.setLifetime(hvalue);
	}

	@Annotations.ParameterChange(EnumParameters.LIFETIME)
	@Annotations.RamChange(EnumParameters.LIFETIME)
	public final void propertyChange() {

		double batCap = ramData.getBatCap().getTypeB(false).doubleValue();
		long HfQuant = ramData.getHfQuant().getTypeB(false);
		long dayQuant = ramData.getDayQuant().getTypeB(false);
		HexString RapidMonth = ramData.getHfRapidMonth();
		// Masking with 0xFF reads the interval bytes unsigned, which keeps values from 128 to 255
		// from turning negative.
		long HfRapidTime = ramData.getHfRapidTime().getByteArray()[0]&0xFF;
		long HfSlowTime = ramData.getHfSlowTime().getByteArray()[0]&0xFF;

		byte setDataRec = ramData.getSetDataRec().getByteArray()[0];
		HexString hfcontrol = ramData.getHfControl();
		HexString control1 = ramData.getControl1();

		// Masking leaves either 0 or the single tested bit, which the switches below map to the
		// meter type and the radio state.
		int mcontrol = HexString.getMasked(control1, new HexString("02"))
				.getByteArray()[0]&0xFF;
		int rcontrol = HexString.getMasked(hfcontrol, new HexString("01"))
				.getByteArray()[0]&0xFF;
		boolean meterTypeKEZ;
		switch (mcontrol) {
		case 0:
			meterTypeKEZ = false; // EEZ
			break;
		case 2:
			meterTypeKEZ = true;
			break;
		default:
			throw new ParameterUnknownValueException(new Object[] { mcontrol });
		}
		boolean radioon;
		switch (rcontrol) {
		case 0:
			radioon = false;
			break;
		case 1:
			radioon = true;
			break;
		default:
			throw new ParameterUnknownValueException(new Object[] { rcontrol });
		}
		// Count the months with and without RapidRead
		// "fast read in this month"
		long rapidmonths = 0;
		// "slow read in this month"
		long slowmonths = 0;
		// The low four bits of the first byte and all of the second form a 12-bit month mask.
		int months = ((RapidMonth.getByteArray()[0] << 8) & 0x00000F00)
				| (RapidMonth.getByteArray()[1] & 0x000000FF);
		// The loop tests the bits from 1 up to 2048, one per month, so rapidmonths plus slowmonths
		// is always 12; bytes 0x00,0x03 give 2 rapid and 10 slow months.
		for (int i = 1; i < 4096; i <<= 1) {
			int value = months & i;
			if (value > 0) {
				rapidmonths++; // it is a month with RapidRead set
			} else {
				slowmonths++; // no fast read
			}
		}
		long HfQuant256 = getHfQuant256(setDataRec, meterTypeKEZ, HfQuant);
		long RfQuantsPerDay = calculateQuantsPerDay(slowmonths, rapidmonths,
				HfSlowTime, HfRapidTime, HfQuant256);
		double lifetimeDays;
		// With the radio off, only the daily base consumption divides the capacity.
		if (radioon) {
			lifetimeDays = batCap / (RfQuantsPerDay + dayQuant);
		} else {
			lifetimeDays = batCap / dayQuant;
		}
		/*
		 * Calculate the lifetime in remaining years, rounded to semesters
		 */

		double lifetimeYears = LifetimeCalculator
				.roundDaysToSemester(lifetimeDays);
		// The cap bounds the stored value at 15*365 = 5475 days.
		if (lifetimeYears > 15.0)
			lifetimeYears = 15.0;
		setRawValue(lifetimeYears);
	}
}
