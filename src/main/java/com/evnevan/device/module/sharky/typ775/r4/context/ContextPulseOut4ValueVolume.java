/*
 * Fills the pulse-output-4 volume parameter from OPPWERT and reads the UNITVOLV code twice:
 * getRawValue uses it to pick the multiplier and getValue uses it to pick the unit, so both reads
 * must see the same code. Unknown codes do not throw here; they give a NaN number together with a
 * null unit.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

import java.math.BigDecimal;
import java.math.RoundingMode;

import javax.measure.Unit;
import javax.measure.quantity.Volume;

import tec.uom.se.unit.MetricPrefix;
import tec.uom.se.unit.Units;

public final class ContextPulseOut4ValueVolume {
	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.RawGetter(EnumParameters.PULSEOUT_4_VALUE_VOLUME)
	private DmNumber getRawValue() {
		final long temp = this.ramData.getOPPWERT().getTypeC(false).longValue();
		final int unit = this.ramData.getUNITVOLV().getTypeC(false).intValue();

		// error marks a UNITVOLV code outside 2 to 8. factor is set to 0 in that case only so that
		// it is always assigned.
		boolean error = false;
		long factor;
		// The multiplier depends on a code's position within its group: 2, 5 and 8 give 1, 3 and 6
		// give 10, and 4 and 7 give 100. Example: OPPWERT 12 with code 7 gives 1200.
		switch (unit) {
			case 2:
			case 5:
			case 8:
				factor = 1L;
				break;

			case 3:
			case 6:
				factor = 10L;
				break;

			case 4:
			case 7:
				factor = 100L;
				break;

			default:
				factor = 0L;
				error = true;
				break;
		}

		DmNumber number;
		if (error) {
			number = new DmNumber(Double.valueOf(Double.NaN), 0, 0, false, RoundingMode.DOWN);
		} else {
			// The product is computed as a long first, so BigDecimal receives the integer that is
			// already scaled.
			number = new DmNumber(new BigDecimal(temp * factor), 0, 0, false, RoundingMode.DOWN);
		}

		return number;
	}

	@Annotations.ParameterGetter(EnumParameters.PULSEOUT_4_VALUE_VOLUME)
	public IPrimitiveParameterValue getValue(IPrimitiveParameterValue value) {
		final IPrimitiveParameterValue parameterValue = value;

		final int unitHex = this.ramData.getUNITVOLV().getTypeC(false).intValue();

		Unit<Volume> unit;
		// The unit groups match the factor groups: codes 2 to 4 give millilitre, 5 to 7 give litre
		// and 8 gives cubic metre.
		switch (unitHex) {
			case 2:
			case 3:
			case 4:
				unit = MetricPrefix.MILLI(Units.LITRE);
				break;

			case 5:
			case 6:
			case 7:
				unit = Units.LITRE;
				break;

			case 8:
				unit = Units.CUBIC_METRE;
				break;

			default:
				unit = null;
		}

		parameterValue.setValue(this.getRawValue());
		parameterValue.setUnit(unit);

		return parameterValue;
	}
}
