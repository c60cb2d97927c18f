/*
 * Fills the PULSEOUT_3_VALUE_ENERGY_PULSEIN_VOLUME parameter with a power of ten chosen from
 * UNITVOLE, and the unit is always litres.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

import tec.uom.se.unit.Units;

public final class ContextPulseOut3ValueEnergyPulseInVolume {
	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.RawGetter(EnumParameters.PULSEOUT_3_VALUE_ENERGY_PULSEIN_VOLUME)
	private Long getRawValue(){
		Long value;
		// These are the same UNITVOLE codes as in the energy value, but each result is one decade
		// lower: 0 gives 1000, 1 gives 100, 2 gives 10 and anything else gives 1. An unknown code
		// never raises an error here.
		final int temp = this.ramData.getUNITVOLE().getTypeC(false).intValue();
		switch (temp) {
			case 0:
				value = 1000L;
				break;

			case 1:
				value = 100L;
				break;

			case 2:
				value = 10L;
				break;

			default:
				value = 1L;
		}

		return value;
	}

	@Annotations.ParameterGetter(EnumParameters.PULSEOUT_3_VALUE_ENERGY_PULSEIN_VOLUME)
	public final IPrimitiveParameterValue getValue(IPrimitiveParameterValue value) {
		final IPrimitiveParameterValue parameterValue = value;
		parameterValue.setValue(this.getRawValue());
		// The unit is fixed, and no unit code is read for it.
		parameterValue.setUnit(Units.LITRE);

		return parameterValue;
	}
}
