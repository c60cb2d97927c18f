package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.EnumHexStringErr;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

import tec.uom.se.unit.Units;

/**
 * Computes the tariff limit according to the table below.
 *
 * Mapping table for flow temperature:
 *
 * <pre>
 *
 *  TEMPERATURE
 *  (HEX)           (DEZ)           (VALUE)         (UNIT)
 *  0000 - 0fff     0000 - 4095     (0) - (204.75)  ([G]C)
 *  1000 - 1fff     4096 - 8191     (204.80) - (409.55)
 *  2000 - 2fff     8192 - 12287    (409.60) - (614.35)
 *  3000 - 3fff     12288 - 16383   (614.40) - (819.15)
 *  4000 - 4fff     16384 - 20479   (819.20) - (1024.0)
 *  5000 - 5fff     20480 - 24575   (1024.0) - (1228.75)
 *  6000 - 6fff     24576 - 28671   (1228.80) - (1433.55)
 *  7000 - 7fff     28672 - 32767   (1433.60) - (1638.35)
 *  FFFF            65535           (3276,75)  O.L.
 *
 * ZW(Value)    = BCD-Value to double / 20
 *
 * Calorie (GJ)
 *
 *  00.01
 *
 * Power (KW)
 *
 *  0000.10
 *
 * Volume (cubic metre / h)
 *
 *  00.01
 *
 *</pre>
 *
 */
public final class ContextTariff3GateLimit {

	@Annotations.DeviceInject
	private IRamData ramData;

	/**
	 *
	 * Converts BCD to double then scales it by the decimal places of the
	 * gate mode's unit (power and volume).
	 *
	 * @return raw value
	 */
	@Annotations.RawGetter(EnumParameters.TARIFF_3_GATELIMIT)
	private Double getRawValue() {
		// In gate modes other than 4 and 5 the TASW3 value is returned unscaled.
		double value = ramData.getTASW3().getTypeB(false).doubleValue();
		final int gatemode = ramData.getTAGM3().getTypeC(false).intValue();

		if (gatemode == 4) {
			// Power Quadrant 1 [kW] 00000.10
			// Power Calorie 4 [GJ] 00.01
			final int nks = ramData.getKOMMAP().getTypeB(false).intValue();
			// Power is scaled by 10^(3 - KOMMAP). For example, raw 25 with KOMMAP 1 gives 25 * 100
			// = 2500.
			value = value * Math.pow(10, (3 - nks));
		}
		else if (gatemode == 5) {
			// Volume [mł] 00.01
			// Volume [Calorie 4] [GJ] 00.01
			final int nks = ramData.getKOMMAQ().getTypeB(false).intValue();
			// Volume is scaled by 10^(2 - KOMMAQ). For example, raw 25 with KOMMAQ 3 gives 2.5.
			value = value * Math.pow(10, (2 - nks));
		}

		return value;
	}

	/**
	 * @param value to set
	 *
	 */
	@Annotations.RawSetter(EnumParameters.TARIFF_3_GATELIMIT)
	private void setRawValue(final Double value) {
		int valueTemp;
		// Inverse of getRawValue. Gate modes 0 to 3 store the value truncated to an integer. Modes
		// 4 and 5 divide by the same power of ten, then truncate. Every other mode throws.
		final int temp = ramData.getTAGM3().getTypeC(false).intValue();

		// Convert value to bcd to store in device
		switch (temp) {
		case 0:
		case 1:
		case 2:
		case 3:
			valueTemp = value.intValue();
			break;
		case 4:
			// Power Quadrant 1 [kW] 00000.10
			// Power Calorie 4 [GJ] 00.01
			final int nks = ramData.getKOMMAP().getTypeB(false).intValue();
			valueTemp = (int) (nks > 3 ? value * Math.pow(10, (nks - 3)) : value / Math.pow(10, (3 - nks)));
			break;
		case 5:
			// Volume [mł] 00.01
			// Volume [Calorie 4] [GJ] 00.01
			final int nks2 = ramData.getKOMMAQ().getTypeB(false).intValue();
			valueTemp = (int) (nks2 > 2 ? value * Math.pow(10, (nks2 - 2)) : value / Math.pow(10, (2 - nks2)));
			break;
		default:
			throw new ParameterUnknownValueException(temp);
		}

		// TASW3 holds one byte. Any result outside 0 to 255 is rejected before writing, e.g. 2600
		// with KOMMAP 1 gives 26 and is accepted.
		if ((valueTemp < 0) || (valueTemp > 255)) {
			throw new HexStringException(EnumHexStringErr.CANNOT_PARSE_VALUE);
		}
		ramData.setTASW3(new HexString(Integer.toHexString(valueTemp)));
	}

	/**
	 * @param value as IParameterValue object under which the value should be
	 *              persisted
	 * @return populated IParameterValue object
	 */
	@Annotations.ParameterGetter(EnumParameters.TARIFF_3_GATELIMIT)
	public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) {
		// Set active up front. The default branch switches it off again.
		value.setActive(true);
		final int temp = ramData.getTAGM3().getTypeC(false).intValue();

		// Gate modes 0 to 2 report °C, 4 reports kW and 5 reports m³/h. Mode 3 and every other
		// mode leave the parameter inactive.
		switch (temp) {
		case 0: /* Temperature */
		case 1:
		case 2:
			value.setValue(getRawValue());
			value.setUnit(Units.CELSIUS);
			break;
		case 4:
			value.setValue(getRawValue());
			value.setUnit(Units.WATT.multiply(1000));
			break;
		case 5:
			value.setValue(getRawValue());
			value.setUnit(Units.CUBIC_METRE.divide(Units.HOUR));
			break;
		default:
			value.setActive(false);
			break;
		}

		value.setReadOnly(false);
		if ((ramData.getPLEV().getTypeC(false).intValue() == 1) && (ramData.getTA3PL().getTypeC(false).intValue() == 1)) {
			value.setReadOnly(true);
		}

		return value;
	}

}
