/*
 * Estimates battery lifetime and stores it in the LIFETIME RAM field. propertyChange counts rapid
 * and slow months from a 12-bit mask and scales the radio quantity with getHfQuant256. It averages
 * daily radio use over those months with calculateQuantsPerDay, then divides battery capacity by
 * daily consumption. The result is rounded by LifetimeCalculator and written through setRawValue.
 * getValue reads the stored day count back and rounds it the same way.
 */
package com.evnevan.device.module.corona.er.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.corona.er.Annotations;
import com.evnevan.device.module.corona.er.EnumParameters;
import com.evnevan.device.module.corona.er.IRamData;
import com.evnevan.device.module.corona.er.SimpleRawValues;
import com.evnevan.device.module.util.internal.LifetimeCalculator;

import tec.uom.se.unit.Units;

public final class ContextLifeTime {

	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.DeviceInject
	private SimpleRawValues simpleRawValues;

	private long calculateQuantsPerDay(long slowmonths, long rapidmonths, long slowtime, long rapidtime,
			long Quant256) {
		double slowPerDay = 0.0;
		if (slowtime > 0) {
			// The daily counts are 1440 / slowtime and 86400 / rapidtime, and a zero interval adds
			// nothing instead of dividing by zero. Example: a slowtime of 15 gives 96.
			slowPerDay = (24.0 * 60.0) / slowtime;
		}
		double rapidPerDay = 0.0;
		if (rapidtime > 0) {
			rapidPerDay = (24.0 * 60.0 * 60.0) / (double) rapidtime;
		}
		double SlowQuants = (slowPerDay / 256.0) * Quant256;
		double RapidQuants = (rapidPerDay / 256.0) * Quant256;
		SlowQuants *= 30.0 * slowmonths;
		RapidQuants *= 30.0 * rapidmonths;
		// This is a month-weighted average of the two daily rates, and the 30.0 factors cancel.
		// With 3 rapid and 9 slow months it gives (3*rapid + 9*slow)/12, truncated to long.
		return rapidmonths + slowmonths <= 0 ? 0 : (long) ((SlowQuants + RapidQuants) / ((rapidmonths + slowmonths) * 30.0));
	}
	private long getHfQuant256(byte setDataRec, long HfQuant) {
		long lengthfield = 0;

		int[] bytelengths = new int[6];
		bytelengths[0] = 6;
		bytelengths[1] = 6;
		bytelengths[2] = 10;
		bytelengths[3] = 12;
		bytelengths[4] = 12;
		bytelengths[5] = 5;

		byte mask = 1;
		// Each of bits 0 to 5 of setDataRec adds the length at the same index. Example: setDataRec
		// 0x03 gives 6+6+23 = 35, and an HfQuant of 500 then gives 500*60/1000 = 30 by integer
		// division.
		for (int i = 0; i < bytelengths.length; ++i) {
			if ((setDataRec & mask) == mask) {
				lengthfield += bytelengths[i];
			}
			mask <<= 1;
		}
		lengthfield += (16 + 7);
		long HfQuant256 = HfQuant * (lengthfield + 25) / 1000;
		return HfQuant256;
	}

	@Annotations.RawGetter(EnumParameters.LIFETIME)
	private Double getRawValue() {
		// this is of format B
		long timerunning = ramData.getLifetime().getTypeB(false);

		// round lifetime to nearest semester
		return LifetimeCalculator.roundDaysToSemester((double) timerunning);
	}

	@Annotations.RawSetter(EnumParameters.LIFETIME)
	private void setRawValue(Double value) {
		HexString hvalue = new HexString(new byte[2]);
		// The value is multiplied by 365 and truncated to a whole number before it is encoded into
		// two bytes.
		hvalue.setTypeB((long) (value * 365), false);

		ramData.setLifetime(hvalue);
	}

	/** reads value from RAM and pushes it to the service framework. */
	@Annotations.ParameterGetter(EnumParameters.LIFETIME)
	public final IPrimitiveParameterValue getValue(IPrimitiveParameterValue parameterValue) {
		// update the raw value
		parameterValue.setValue(getRawValue());
		parameterValue.setUnit(Units.YEAR);
		return parameterValue;
	}

	@Annotations.ParameterChange(EnumParameters.LIFETIME)
	@Annotations.RamChange(EnumParameters.LIFETIME)
	public final void propertyChange() {

		double lifetimeDays;
		double batCap = ramData.getBatCap().getTypeB(false);

		// calculate RF quantities per day
		long HfQuant = ramData.getHfQuant().getTypeB(false);
		long DayQuant = ramData.getDayQuant().getTypeB(false);
		HexString RapidMonth = ramData.getHfRapidMonth();
		long hfRapidTime = ramData.getHfRapidTime().getByteArray()[0] & 0xff;
		long hfSlowTime = ramData.getHfSlowTime().getByteArray()[0] & 0xff;
		byte setDataRec = ramData.getSetDataRec().getByteArray()[0];
		boolean radioon = simpleRawValues.getRadio();

		long rapidmonths = 0;
		long slowmonths = 0;
		// count rapid and slow months from the 12-bit month mask
		int months = (RapidMonth.getByteArray()[0] << 8) & 0xF00 | RapidMonth.getByteArray()[1] & 0xFF;
		for (long i = 1; i < 4096; i <<= 1) {
			int value = months & (int) i;
			if (value > 0) {
				++rapidmonths;
			} else {
				++slowmonths;
			}
		}

		long HfQuant256 = getHfQuant256(setDataRec, HfQuant);
		long rfquantsperday = calculateQuantsPerDay(slowmonths, rapidmonths, hfSlowTime, hfRapidTime, HfQuant256);

		// When the radio is off, only the base consumption DayQuant is counted.
		if (radioon) {
			lifetimeDays = batCap / (rfquantsperday + DayQuant);
		} else {
			lifetimeDays = batCap / DayQuant;
		}
		double lifetimeYears = LifetimeCalculator.roundDaysToSemester(lifetimeDays);
		setRawValue(lifetimeYears);

	}

}
