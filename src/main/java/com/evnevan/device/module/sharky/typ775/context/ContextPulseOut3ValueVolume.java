/*
 * Reports the pulse output 3 volume from the PPWERT counter, scaled by the UNITVOLV resolution
 * code. Codes 2 to 4 all use thousandths of a litre and codes 5 to 7 all use litres, with the raw
 * count multiplied by 1, 10 or 100 so that each group shares one unit. Code 8 uses cubic metres
 * unscaled. Any code outside 2 to 8 throws ParameterUnknownValueException before a value is set.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

import tec.uom.se.unit.Units;

public final class ContextPulseOut3ValueVolume {


	@Annotations.DeviceInject
	private IRamData ramData;


	@Annotations.RawGetter(EnumParameters.PULSEOUT_3_VALUE_VOLUME)
	private Long getRawValue() {
		// Returns the unscaled counter; getValue applies the multiplier for the resolution code.
		return ramData.getPPWERT().getTypeC(false).longValue();
	}

	@Annotations.ParameterGetter(EnumParameters.PULSEOUT_3_VALUE_VOLUME)
	public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue parameterValue) {

		final int temp =ramData.getUNITVOLV().getTypeC(false).intValue();

		switch (temp) {
			case 2: /* l /1000 */
				parameterValue.setValue(getRawValue());
				parameterValue.setUnit(Units.LITRE.divide(1000.0));
				break;
			case 3: /* l /100 */
				// Example: a raw count of 25 at code 3 becomes 250 thousandths of a litre, which
				// is 0.25 litre.
				parameterValue.setValue(getRawValue() * 10L);
				parameterValue.setUnit(Units.LITRE.divide(1000.0));
				break;
			case 4: /* l /10 */
				parameterValue.setValue(getRawValue() * 100L);
				parameterValue.setUnit(Units.LITRE.divide(1000.0));
				break;
			case 5: /* l */
				parameterValue.setValue(getRawValue());
				parameterValue.setUnit(Units.LITRE);
				break;
			case 6: /* l *10 */
				parameterValue.setValue(getRawValue() * 10L);
				parameterValue.setUnit(Units.LITRE);
				break;
			case 7: /* l *100 */
				parameterValue.setValue(getRawValue() * 100L);
				parameterValue.setUnit(Units.LITRE);
				break;
			case 8: /* m3 */
				parameterValue.setValue(getRawValue());
				parameterValue.setUnit(Units.CUBIC_METRE);
				break;
			default:
				// Codes 0, 1 and anything above 8 have no mapping and end here.
				throw new ParameterUnknownValueException(temp);
		}
		return parameterValue;

	}


}
