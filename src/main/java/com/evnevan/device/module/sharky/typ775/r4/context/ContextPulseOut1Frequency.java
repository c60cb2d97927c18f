/*
 * Reports the pulse output 1 frequency as a constant string; it reads no RAM and has no setter.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;

/**
 * Frequency of pulse output 1, reported as a fixed value.
 */
public final class ContextPulseOut1Frequency {

	@Annotations.RawGetter(EnumParameters.PULSEOUT_1_FREQUENCY)
	private String getRawValue() {
		// The trailing space is part of the returned text and is passed to the parameter
		// unchanged.
		return "4 ";
	}

	/**
	 * Get current frequency
	 */
	@Annotations.ParameterGetter(value = EnumParameters.PULSEOUT_1_FREQUENCY)
	public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) {
		value.setValue(getRawValue());
		return value;
	}
}
