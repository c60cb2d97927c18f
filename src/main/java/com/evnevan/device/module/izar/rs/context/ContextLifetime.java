/*
 * Estimates remaining battery life from values in RAM: battery capacity, daily consumption, radio
 * interval, protocol and selected data records. getRawValue gathers them, getTelegramLength turns
 * protocol and record selection into a telegram size, and calculateRemainingDays routes to the
 * Mbus or Prios formula. Each read also writes the result, masked to 15 bits, back to RAM as
 * remaining days, then rounds it to semesters for display in years.
 */
package com.evnevan.device.module.izar.rs.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.izar.rs.Annotations;
import com.evnevan.device.module.izar.rs.EnumParameters;
import com.evnevan.device.module.izar.rs.IRamData;
import com.evnevan.device.module.util.internal.LifetimeCalculator;

import tec.uom.se.unit.Units;

public final class ContextLifetime {

	@Annotations.DeviceInject
	private IRamData ramData;

	/**
	 * For protocol 0x01, each set bit of the record byte adds its record size, so 0x05 (bits 0 and
	 * 2) gives 6 + 12 = 18; bit 7 is ignored. For 0x02 the byte selects one fixed size, and
	 * unlisted values fall back to 24. Other protocols give 0.
	 */
	public long getTelegramLength(final byte pprot, final byte pHfrecordbyte) {
		long hfrecordbytes = 0;

		if (pprot == (byte) 0x01) {
			// Mbus:
			if ((pHfrecordbyte & (byte) 0b00000001) == (byte) 0b00000001) {
				// Type A: 6 Bytes
				hfrecordbytes += 6;
			}
			if ((pHfrecordbyte & (byte) 0b00000010) == (byte) 0b00000010) {
				// Type D: 10 Bytes
				hfrecordbytes += 10;
			}
			if ((pHfrecordbyte & (byte) 0b00000100) == (byte) 0b00000100) {
				// Type B: 12 Bytes
				hfrecordbytes += 12;
			}
			if ((pHfrecordbyte & (byte) 0b00001000) == (byte) 0b00001000) {
				// Type B1 : 12 Bytes
				hfrecordbytes += 12;
			}
			if ((pHfrecordbyte & (byte) 0b00010000) == (byte) 0b00010000) {
				// Type M1-V: 5 Bytes
				hfrecordbytes += 5;
			}
			if ((pHfrecordbyte & (byte) 0b00100000) == (byte) 0b00100000) {
				// Type M1-VW: 6 Bytes
				hfrecordbytes += 6;
			}
			if ((pHfrecordbyte & (byte) 0b01000000) == (byte) 0b01000000) {
				// Type G: 4 Bytes
				hfrecordbytes += 4;
			}
		} else if (pprot == (byte) 0x02) {
			// Prios:
			if (pHfrecordbyte == (byte) 0x01) {
				// only pulses; hfrecordbyte = 0b1: 24 Bytes
				hfrecordbytes = 24;
			} else if (pHfrecordbyte == (byte) 0x02) {
				// only pulses and temperature
				// hfrecordbyte = 0b10: 30 Bytes
				hfrecordbytes = 30;
			} else if (pHfrecordbyte == (byte) 0x04) {
				// all possible data
				// hfrecordbyte = 0b100: 48 Bytes
				hfrecordbytes = 48;
			} else {
				hfrecordbytes = 24;
			}
		}
		return hfrecordbytes;
	}

	public long calculateRemainingDays(final long batcap, final long hfquant, final long t1, final long period_sec,
			final byte pprot, final byte pHfrecordbyte) {
		// Long.MIN_VALUE marks an unknown protocol or, from the Mbus path, a telegram that is too
		// long; the 15-bit mask in getRawValue turns it into 0 days.
		long newRemainingDays = Long.MIN_VALUE;
		if (pprot == (byte) 0x01) {
			// Mbus:
			final long hfrecordbytes = getTelegramLength(pprot, pHfrecordbyte);
			newRemainingDays = calculateRemainingDaysRealData(batcap, hfquant, t1, period_sec, hfrecordbytes);
		} else if (pprot == (byte) 0x02) {
			// Prios:
			final int senddatabytes = (int) getTelegramLength(pprot, pHfrecordbyte);
			newRemainingDays = calculateRemainingDaysPrios(batcap, hfquant, t1, period_sec, senddatabytes);
		} else {
			// default:
			// nothing to do -> newRemainingDays is still Long.MIN_VALUE
		}

		return newRemainingDays;
	}

	private static long calculateRemainingDaysPrios(final long _batcap, final long _hfquant, final long _t1,
			final long _period_sec, final int _senddatabytes) {

		// Telegram bytes are scaled by 1.5 and then 11 is added, so 24 becomes 47; the daily radio
		// term is computed in floating point.
		final double realSenddatabytes = (_senddatabytes) * 1.5 + 11;

		double rfenergyperday_mWh;
		final long _period_sec_d = _period_sec;
		long batcap = _batcap;

		// A zero interval means nothing is sent, so capacity is divided by the daily quant alone;
		// a zero _t1 here throws ArithmeticException.
		if (_period_sec_d == 0) {
			// radio is switched off, nothing is sent
			batcap = batcap / _t1;
		} else {
			rfenergyperday_mWh = 86400.0 / (_period_sec_d * realSenddatabytes * _hfquant);
			batcap = (long) ((batcap) / (rfenergyperday_mWh + _t1));
		}
		return batcap;
	}

	private static long calculateRemainingDaysRealData(final long _batcap, final long _hfquant, final long _t1,
			final long _period_sec, final long _hfrecordbytes) {

		long senddatabytes = _hfrecordbytes;
		long batcap = _batcap;

		// Adds overhead by size: 1 to 11 bytes gets +2, up to 27 gets +4, and up to 40 gets +6. A
		// size of 0 falls into the +4 branch, and anything over 40 yields Long.MIN_VALUE.
		if (senddatabytes > 0 && senddatabytes <= 11) {
			senddatabytes += 2;
		} else if (senddatabytes <= 27) {
			senddatabytes += 4;
		} else if (senddatabytes <= 40) {
			senddatabytes += 6;
		} else {
			// telegram too long
			batcap = Long.MIN_VALUE;
		}
		if (batcap != Long.MIN_VALUE) {
			if (_period_sec == 0) {
				batcap = batcap / _t1;
			} else {
				final long l = senddatabytes + 17;
				senddatabytes = l;

				// For 18 record bytes: 18 + 4 + 17 = 39, and times 1.5 this truncates to 58. The
				// next division is an integer division, so once interval × 58 × _hfquant exceeds
				// 86400 the radio term is 0 and only _t1 remains.
				senddatabytes = (long) (senddatabytes * 1.5);
				final long rfdata_per_tag_mWh = 86400L / (_period_sec * senddatabytes * _hfquant);
				batcap = batcap / (rfdata_per_tag_mWh + _t1);
			}
		}
		return batcap;
	}

	@Annotations.RawGetter(EnumParameters.LIFETIME)
	private Double getRawValue() {

		final long dayQuant = this.ramData.getDayQuants().getTypeB(false);
		final long hfQuants = this.ramData.getHfQuants().getTypeB(false);
		final long batcap = this.ramData.getBatteryCapacity().getTypeB(false);
		final long hfinterval = this.ramData.getHfTransmissionIntervalInSec().getTypeB(false);
		// The record selection comes from the second byte and the protocol from the first.
		final byte hfrecordbyte = this.ramData.getHfSelectedDataRecords().getByteArray()[1];
		final byte protocol = this.ramData.getHfProtocol().getByteArray()[0];
		Long newremainingdayslong;

		// Argument order matters: hfQuants goes to hfquant, dayQuant to t1 and the interval to
		// period_sec.
		final long newremainingdays = calculateRemainingDays(batcap, hfQuants, dayQuant, hfinterval, protocol,
				hfrecordbyte);

		// Keeps only the low 15 bits: 40000 becomes 7232, a negative result becomes non-negative,
		// and Long.MIN_VALUE becomes 0.
		newremainingdayslong = newremainingdays & 0x7FFFL; // convert to positive
														   // short

		final HexString newremainingdayshex = new HexString("", 2);
		newremainingdayshex.setTypeB(newremainingdayslong, false);

		// Every read of the parameter writes the recalculated days to RAM as a side effect.
		ramData.setRemainingDays(newremainingdayshex);

		return LifetimeCalculator.roundDaysToSemester(newremainingdayslong.doubleValue());
	}

	@Annotations.ParameterGetter(EnumParameters.LIFETIME)
	public IPrimitiveParameterValue getValue(final IPrimitiveParameterValue pParameterValue) {
		pParameterValue.setValue(getRawValue());
		pParameterValue.setUnit(Units.YEAR);
		return pParameterValue;
	}
}
