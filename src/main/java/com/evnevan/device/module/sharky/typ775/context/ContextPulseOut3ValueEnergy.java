/*
 * Supplies the pulse output 3 energy parameter: the value is a power-of-ten factor picked from the
 * UNITVOLE code, and the unit is picked from the ZCEINH code. getValue stores the factor first and
 * then sets the unit, so an unknown ZCEINH code throws after the value has already been written to
 * the passed object.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

import tec.uom.se.unit.Units;

public final class ContextPulseOut3ValueEnergy {


	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.RawGetter(EnumParameters.PULSEOUT_3_VALUE_ENERGY)
	private Long getRawValue() {

		// Code 0 gives 10000 and each later code divides by ten; any code other than 0, 1 or 2
		// falls to 10 instead of raising an error.
		final int temp =ramData.getUNITVOLE().getTypeC(false).intValue();
		final Long value;
		switch (temp) {
			case 0:
				value = 10000L;
				break;
			case 1:
				value = 1000L;
				break;
			case 2:
				value = 100L;
				break;
			default:
				value = 10L;
				break;
		}
		return value;
	}

	@Annotations.ParameterGetter(EnumParameters.PULSEOUT_3_VALUE_ENERGY)
	public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue parameterValue) {
		parameterValue.setValue(getRawValue());

		final int temp =ramData.getZCEINH().getTypeC(false).intValue();

		// Codes 0 and 4 share the same watt-hour unit; the other units follow the case comments,
		// and any code outside 0 to 4 is rejected.
		switch (temp) {
			case 0: /* kWh */
			case 4: /* kWh */
				parameterValue.setUnit(Units.WATT.multiply(Units.HOUR));
				break;
			case 1: /* MJ */
				parameterValue.setUnit(Units.JOULE.multiply(1000.0));
				break;
			case 2: /* MBtu */
				parameterValue.setUnit(AdvUnits.BTU);
				break;
			case 3: /* Mcal */
				parameterValue.setUnit(AdvUnits.CALORIE.multiply(1000.0));
				break;
			default:
				throw new ParameterUnknownValueException(temp);
		}
		return parameterValue;
	}


}
