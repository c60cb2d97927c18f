/*
 * Supplies the constant raw value "125" for the first pulse output's pulse width, without reading
 * any device data.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;

public final class ContextPulseOut1PulseWidth {

	@Annotations.RawGetter(EnumParameters.PULSEOUT_1_PULSE_WIDTH)
	private String getRawValue() {
		return "125";
	}
}
