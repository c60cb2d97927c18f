/*
 * Fills the pulse-output-3 energy parameter from two codes in the injected RAM data, both read
 * again on each call: UNITVOLE chooses the numeric value and ZCEINH chooses the unit. getValue
 * fills the parameter object it is given and returns that same object, and it sets the value
 * before the unit check, which can throw.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

import tec.uom.se.unit.Units;

public final class ContextPulseOut3ValueEnergy {
	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.RawGetter(EnumParameters.PULSEOUT_3_VALUE_ENERGY)
	private Long getRawValue(){
		Long value;
		// UNITVOLE becomes a power of ten: 0 gives 10000, 1 gives 1000 and 2 gives 100. Every
		// other code, including negative ones, falls back to 10 and does not fail.
		final int temp = this.ramData.getUNITVOLE().getTypeC(false).intValue();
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
		}

		return value;
	}

	@Annotations.ParameterGetter(EnumParameters.PULSEOUT_3_VALUE_ENERGY)
	public final IPrimitiveParameterValue getValue(IPrimitiveParameterValue value) {
		final IPrimitiveParameterValue parameterValue = value;
		parameterValue.setValue(this.getRawValue());

		final int temp = this.ramData.getZCEINH().getTypeC(false).intValue();
		// ZCEINH codes 0 and 4 both give watt-hours. Any code outside 0 to 4 throws
		// ParameterUnknownValueException carrying the code, after the value has already been set
		// on the object.
		switch (temp) {
			case 0:
			case 4:
				parameterValue.setUnit(Units.WATT.multiply(Units.HOUR));
				break;

			case 1:
				parameterValue.setUnit(Units.JOULE.multiply(1000d));
				break;

			case 2:
				parameterValue.setUnit(AdvUnits.BTU);
				break;

			case 3:
				parameterValue.setUnit(AdvUnits.CALORIE.multiply(1000d));
				break;

			default:
				throw new ParameterUnknownValueException(temp);
		}

		return parameterValue;
	}
}
