/*
 * Reports the pulse output 4 volume from the OPPWERT counter, using the same UNITVOLV code table
 * as pulse output 3. Codes 2 to 4 are given in thousandths of a litre and codes 5 to 7 in litres,
 * with the count multiplied by 1, 10 or 100 so that each group keeps one unit. Code 8 is cubic
 * metres without scaling. Any other code throws ParameterUnknownValueException, and in that case
 * no value is written to the parameter.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

import tec.uom.se.unit.Units;

public final class ContextPulseOut4ValueVolume {


	@Annotations.DeviceInject
	private IRamData ramData;


	@Annotations.RawGetter(EnumParameters.PULSEOUT_4_VALUE_VOLUME)
	private Long getRawValue() {
		// Returns the counter as read; the multiplier is chosen in getValue.
		return ramData.getOPPWERT().getTypeC(false).longValue();
	}

	@Annotations.ParameterGetter(EnumParameters.PULSEOUT_4_VALUE_VOLUME)
	public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue parameterValue) {

		final int temp =ramData.getUNITVOLV().getTypeC(false).intValue();


		switch (temp) {
			case 2: /* l /1000 */
				parameterValue.setValue(getRawValue());
				parameterValue.setUnit(Units.LITRE.divide(1000.0));
				break;
			case 3: /* l /100 */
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
				// Example: a raw count of 4 at code 7 becomes 400 litres.
				parameterValue.setValue(getRawValue() * 100L);
				parameterValue.setUnit(Units.LITRE);
				break;
			case 8: /* m3 */
				parameterValue.setValue(getRawValue());
				parameterValue.setUnit(Units.CUBIC_METRE);
				break;
			default:
				// Codes below 2 or above 8 are not handled and end here.
				throw new ParameterUnknownValueException(temp);
		}
		return parameterValue;
	}


}
