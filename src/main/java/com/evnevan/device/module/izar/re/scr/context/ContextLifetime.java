package com.evnevan.device.module.izar.re.scr.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.common.utils.NumHelper;
import com.evnevan.device.module.izar.re.scr.Annotations;
import com.evnevan.device.module.izar.re.scr.EnumParameters;
import com.evnevan.device.module.izar.re.scr.IRamData;
import com.evnevan.device.module.util.internal.LifetimeCalculator;

import tec.uom.se.unit.Units;

/**
 * The function calculates the estimated lifetime.
 */
public class ContextLifetime {

	@Annotations.DeviceInject
	private IRamData ramData;

	/**
	 * Long.MIN_VALUE means "not read yet". The first raw read stores a baseline that later
	 * estimates are scaled from.
	 */
	private long oldComPeriod = Long.MIN_VALUE;
	private long oldHfSendPeriod = Long.MIN_VALUE;
	private long oldLifeDaysLeft = Long.MIN_VALUE;

	/**
	 * The function calculates the lifetime.
	 * 
	 * @return the calculated lifetime
	 */
	private long calculateLifetime(long oldLifeDays, long oldComPeriod, long oldHfSendPeriod, long newComPeriod,
			long newHfSendPeriod) {
		// The com periods pass through NumHelper.truncateInInterval with bounds 1 and 24 * 60
		// before being used as divisors.
		final long newComPeriodF = NumHelper.truncateInInterval(newComPeriod, 1, 24 * 60, Long.MAX_VALUE);
		final long oldComPeriodF = NumHelper.truncateInInterval(oldComPeriod, 1, 24 * 60, Long.MAX_VALUE);

		long newHfSendPeriodF = matchHfSendPeriod((byte) newHfSendPeriod);
		// A code that maps to 0 is treated as Long.MAX_VALUE. This drops its send term to about
		// zero instead of dividing by zero.
		if (newHfSendPeriodF == 0) {
			newHfSendPeriodF = Long.MAX_VALUE;
		}
		long oldHfSendPeriodF = matchHfSendPeriod((byte) oldHfSendPeriod);
		if (oldHfSendPeriodF == 0) {
			oldHfSendPeriodF = Long.MAX_VALUE;
		}

		// Example: send period 8 and com period 1440 give (10.6 + 10 + 0.7) * 24 = 511.2. Send
		// period 16 gives 391.2, so 1000 days scale to 1306.
		final double oldFactor = (10.6 + 10 * (8d / oldHfSendPeriodF) + 0.7 * ((24d * 60) / oldComPeriodF)) * 24;
		final double newFactor = (10.6 + 10 * (8d / newHfSendPeriodF) + 0.7 * ((24d * 60) / newComPeriodF)) * 24;
		// The scaled lifetime is truncated, not rounded.
		return (long) (oldLifeDays * (oldFactor / newFactor));
	}

	/**
	 * The function return the raw value of the parameter LIFETIME
	 * 
	 * @return the raw value of the parameter LIFETIME
	 */
	@Annotations.RawGetter(EnumParameters.LIFETIME)
	@SuppressWarnings("unused")
	private Double getRawValue() {
		final HexString hLifetime;
		if (oldLifeDaysLeft == Long.MIN_VALUE) {
			oldLifeDaysLeft = ramData.getLifeDaysLeft().getTypeB(false).longValue();
		}
		if (oldComPeriod == Long.MIN_VALUE) {
			oldComPeriod = ramData.getComPeriod().getTypeB(false).longValue();
		}
		if (oldHfSendPeriod == Long.MIN_VALUE) {
			// The send period byte is taken unsigned, so values above 127 stay positive.
			oldHfSendPeriod = (long) ramData.getHfSendPeriod().getByteArray()[0] & 0xff;
		}

		final int newHfSendPeriod = ramData.getHfSendPeriod().getByteArray()[0] & 0xff;
		final long newComPeriod = ramData.getComPeriod().getTypeB(false).longValue();

		long lifetime = calculateLifetime(oldLifeDaysLeft, oldComPeriod, oldHfSendPeriod, newComPeriod,
				newHfSendPeriod);
		// The new lifetime is written to RAM only when it differs from the value in RAM. The
		// baseline itself is never replaced, so repeated reads do not compound.
		if (lifetime != ramData.getLifeDaysLeft().getTypeB(false).longValue()) {
			hLifetime = new HexString(new byte[2]);
			hLifetime.setTypeB(Long.valueOf(lifetime), false);
			ramData.setLifeDaysLeft(hLifetime);
		}
		// The day count is passed through LifetimeCalculator.roundDaysToSemester, and getValue
		// labels the result in years.
		return LifetimeCalculator.roundDaysToSemester(lifetime);
	}

	/**
	 * The function "converts" the byte value of HF_SEND_PERIOD to an integer
	 * value.
	 * 
	 * @param sendperiod
	 *            the byte value to convert
	 * @return the integer value of for the send period
	 */
	private int matchHfSendPeriod(byte sendperiod) {
		int result = 0;
		// Only the low three bits count. 0 and 1 give 8, 2 to 6 give 16 up to 256, and 7 gives 0.
		switch (sendperiod & 0x07) {
		case 2:
			result = 16;
			break;
		case 3:
			result = 32;
			break;
		case 4:
			result = 64;
			break;
		case 5:
			result = 128;
			break;
		case 6:
			result = 256;
			break;
		case 0:
		case 1:
			result = 8;
			break;
		default:
			break;
		}
		return result;
	}

	/**
	 * The function returns the value of the parameter LIFETIME
	 * 
	 * @return the value of the parameter LIFETIME
	 */
	@Annotations.ParameterGetter(EnumParameters.LIFETIME)
	@SuppressWarnings("unused")
	public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue aValue) {
		final IPrimitiveParameterValue value = aValue;
		value.setValue(getRawValue());
		value.setUnit(Units.YEAR);
		return value;
	}
}
