/*
 * Supplies the pulse-in volume of pulse output 3 in litres, as a factor picked from the UNITVOLE
 * code. For the same code, each factor is one tenth of the energy factor in
 * ContextPulseOut3ValueEnergy.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

import tec.uom.se.unit.Units;

public final class ContextPulseOut3ValueEnergyPulseInVolume {


	@Annotations.DeviceInject
	private IRamData ramData;


	@Annotations.RawGetter(EnumParameters.PULSEOUT_3_VALUE_ENERGY_PULSEIN_VOLUME)
	private Long getRawValue() {
		final Long value;
		// Code 0 gives 1000 and 2 gives 10; any code other than 0, 1 or 2, including out-of-range
		// ones, gives 1 rather than an error.
		final int temp =ramData.getUNITVOLE().getTypeC(false).intValue();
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
				break;
		}
		return value;
	}

	@Annotations.ParameterGetter(EnumParameters.PULSEOUT_3_VALUE_ENERGY_PULSEIN_VOLUME)
	public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue parameterValue) {
		parameterValue.setValue(getRawValue());
		// The unit is litres for every code, so only the factor carries the UNITVOLE setting.
		parameterValue.setUnit(Units.LITRE);
		return parameterValue;
	}

}
