/*
 * Derives the pulse output 2 frequency in hertz from the device's minimum pulse time PULSTMIN,
 * counted in units of 1/32768 s, and returns it as a whole-number string.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

import tec.uom.se.unit.Units;

public final class ContextPulseOut2Frequency {

	@Annotations.DeviceInject
	private IRamData ramData;

	/**
	 * Example: PULSTMIN 16 gives 32768 / 32 = 1024 Hz. Fractions are truncated, so 3 gives 5461. A
	 * zero PULSTMIN yields Infinity, which the int cast turns into Integer.MAX_VALUE.
	 */
	@Annotations.RawGetter(EnumParameters.PULSEOUT_2_FREQUENCY)
	private String getRawValue() {

		// minimum pulse time (TPS MIN)
		int temp = ramData.getPULSTMIN().getTypeC(false).intValue();

		// frequency (Hz) = 1 / [2 (tps par / 32768)]
		temp = (int) (32768.0 / (2.0 * temp));

		final String value = String.valueOf(temp);

		return value;
	}

	@Annotations.ParameterGetter(EnumParameters.PULSEOUT_2_FREQUENCY)
	public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) {

		value.setValue(getRawValue());
		value.setUnit(Units.HERTZ);

		return value;
	}
}
