/*
 * Fills the pulse-output-3 volume parameter from PPWERT, scaling it and giving it a unit according
 * to the UNITVOLV code read on each call. Codes 2 to 4 use millilitres, codes 5 to 7 use litres
 * and code 8 uses cubic metres. Within each group the raw value is multiplied by 1, 10 or 100.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

import tec.uom.se.unit.Units;

public final class ContextPulseOut3ValueVolume {
	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.RawGetter(EnumParameters.PULSEOUT_3_VALUE_VOLUME)
	private Long getRawValue() {
		return this.ramData.getPPWERT().getTypeC(false).longValue();
	}

	@Annotations.ParameterGetter(EnumParameters.PULSEOUT_3_VALUE_VOLUME)
	public final IPrimitiveParameterValue getValue(IPrimitiveParameterValue value) {
		final IPrimitiveParameterValue parameterValue = value;
		// The parameter is marked active before the code check, so an unknown code throws after
		// the flag has already been set on the object it was given.
		parameterValue.setActive(true);

		// Example: PPWERT 25 with code 6 becomes 250 litres, and with code 3 it becomes 250 in
		// litre divided by 1000. Codes outside 2 to 8 throw ParameterUnknownValueException.
		final int temp = this.ramData.getUNITVOLV().getTypeC(false).intValue();
		switch (temp) {
			case 2:
				parameterValue.setValue(this.getRawValue());
				parameterValue.setUnit(Units.LITRE.divide(1000d));
				break;

			case 3:
				parameterValue.setValue(this.getRawValue() * 10L);
				parameterValue.setUnit(Units.LITRE.divide(1000d));
				break;

			case 4:
				parameterValue.setValue(this.getRawValue() * 100L);
				parameterValue.setUnit(Units.LITRE.divide(1000d));
				break;

			case 5:
				parameterValue.setValue(this.getRawValue());
				parameterValue.setUnit(Units.LITRE);
				break;

			case 6:
				parameterValue.setValue(this.getRawValue() * 10L);
				parameterValue.setUnit(Units.LITRE);
				break;

			case 7:
				parameterValue.setValue(this.getRawValue() * 100L);
				parameterValue.setUnit(Units.LITRE);
				break;

			case 8:
				parameterValue.setValue(this.getRawValue());
				parameterValue.setUnit(Units.CUBIC_METRE);
				break;

			default:
				throw new ParameterUnknownValueException(temp);
		}

		return parameterValue;
	}
}
