package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;

import tec.uom.se.unit.Units;

/**
 * The Class ContextPulseOut1Frequency.
 */
public final class ContextPulseOut1Frequency {

	/**
	 * The frequency is a fixed value.
	 *
	 * @return the raw value
	 */
	@Annotations.RawGetter(EnumParameters.PULSEOUT_1_FREQUENCY)
	private String getRawValue() {

		// The value is fixed and nothing is read from RAM. There is no setter, so it cannot
		// change.
		return "4";
	}

	/**
	 * Now define the given Parameteer for the ParameterCollection.
	 *
	 * @param value
	 *            the value
	 * @return the value
	 */
	@Annotations.ParameterGetter(EnumParameters.PULSEOUT_1_FREQUENCY)
	public final IPrimitiveParameterValue getValue(IPrimitiveParameterValue value) {

		value.setValue(getRawValue());
		// Paired with the fixed value this reads as 4 Hz.
		value.setUnit(Units.HERTZ);
		return value;
	}

}
