/*
 * Reports a fixed pulse width of 125 for pulse output 1 in thousandths of a second, that is 125
 * ms, without reading device memory.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;

import tec.uom.se.unit.Units;

public final class ContextPulseOut1PulseWidth {

	@Annotations.RawGetter(EnumParameters.PULSEOUT_1_PULSE_WIDTH)
	private String getRawValue() {
		return "125";
	}

	@Annotations.ParameterGetter(EnumParameters.PULSEOUT_1_PULSE_WIDTH)
	public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) {
		value.setValue(getRawValue());
		// Dividing seconds by 1000 makes the value read as milliseconds.
		value.setUnit(Units.SECOND.divide(1000.0));
		return value;
	}
}
