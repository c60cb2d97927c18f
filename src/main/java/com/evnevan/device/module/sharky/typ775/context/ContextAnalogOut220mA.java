/*
 * Converts the second analog output's scaling value between raw RAM fields and an engineering-unit
 * parameter. The read path takes the stored magnitude AN202 and digit count ANDIGIT2. Depending on
 * the source code in ANSRC2, it divides by 80 for temperature sources, or shifts by the power or
 * flow decimal places (KOMMAP/KOMMAQ) minus the stored digits. The write path reverses this: it
 * chooses a magnitude and digit count, normalizes them into range and writes both fields as hex.
 * getValue wraps the read with a unit picked from the source and unit-selection fields.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.EnumHexStringErr;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.ParameterRuntimeException;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

import tec.uom.se.unit.Units;

public final class ContextAnalogOut220mA {

	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.RawGetter(EnumParameters.ANALOGOUT_2_20MA)
	private Double getRawValue() throws ParameterRuntimeException {
		double temp = ramData.getAN202().getTypeB(false).doubleValue();
		int mode = ramData.getANSRC2().getTypeC(false).intValue();
		int res = ramData.getANDIGIT2().getTypeC(false).intValue();
		// Source codes 0 to 2 are temperatures, 4 is power and 5 is flow; any other code,
		// including 3, throws here.
		switch (mode) {
		case 0: // Temperature difference
		case 1: // Cold temperature
		case 2: // Warm temperature
			// Temperature sources ignore ANDIGIT2; the stored value is the temperature times 80,
			// so a stored 1600 reads as 20.0.
			temp /= 80.;
			break;
		case 4: // Power
			// get nks and shift temp
			int nks = ramData.getKOMMAP().getTypeB(false).intValue();
			// Scales by 10^(res - nks): with nks 3 and res 1 the factor is 10^-2, so a stored 1234
			// reads as 12.34.
			temp *= Math.pow(10, -1 * (nks - res));
			break;
		case 5: // Flow
			// get nks and shift temp
			nks = ramData.getKOMMAQ().getTypeB(false).intValue();
			temp *= Math.pow(10, -1 * (nks - res));
			break;
		default:
			throw new ParameterUnknownValueException((Object) mode);
		}

		return temp;
	}

	@Annotations.RawSetter(EnumParameters.ANALOGOUT_2_20MA)
	private void setRawValue(Double newValue) throws ParameterRuntimeException, HexStringException {
		Double value = newValue;
		boolean isTemperature = false;
		int valueTemp;
		int resTemp;
		int temp = ramData.getANSRC2().getTypeC(false).intValue();
		switch (temp) {
		case 0: // Temperature difference
		case 1: // Cold temperature
		case 2: // Warm temperature
			isTemperature = true;
			// Mirrors the division by 80 in the getter and truncates toward zero with zero digits;
			// 20.5 becomes 1640.
			valueTemp = (int) (value * 80);
			resTemp = 0;
			break;
		// The cascade picks the finest decimal place whose digit is non-zero after rounding,
		// scales the value to it and sets the digit count to nks minus that place; places 10^-6 to
		// 10^-4 are tried only when PUMBTU is 1. With unit 0, nks 3 and 12.34: times 1000 gives
		// 12340 (last digit 0), times 100 gives 1234, so the result is 1234 with digits 1, which
		// the getter reads back as 12.34.
		case 4: // Power
			// get nks
			int nks = ramData.getKOMMAP().getTypeB(false).intValue();
			// get selected units
			int unit = ramData.getPUMBTU().getTypeC(false).intValue();
			// reduce to four digits and less
			if (unit == 1 && (int) Math.rint(value.doubleValue() * 1000000.) % 10 != 0) {
				valueTemp = (int) Math.rint(value * 1000000.);
				resTemp = nks - 6;
			} else if (unit == 1 && (int) Math.rint(value.doubleValue() * 100000.) % 10 != 0) {
				valueTemp = (int) Math.rint(value * 100000.);
				resTemp = nks - 5;
			} else if (unit == 1 && (int) Math.rint(value.doubleValue() * 10000.) % 10 != 0) {
				valueTemp = (int) Math.rint(value * 10000.);
				resTemp = nks - 4;
			} else if ((int) Math.rint(value.doubleValue() * 1000.) % 10 != 0) {
				valueTemp = (int) Math.rint(value * 1000.);
				resTemp = nks - 3;
			} else if ((int) Math.rint(value.doubleValue() * 100.) % 10 != 0) {
				valueTemp = (int) Math.rint(value * 100.);
				resTemp = nks - 2;
			} else if ((int) Math.rint(value.doubleValue() * 10.) % 10 != 0) {
				valueTemp = (int) Math.rint(value * 10.);
				resTemp = nks - 1;
			} else {
				// No non-zero digit was found in the tested places, so the value is truncated to
				// an int and keeps nks digits.
				valueTemp = value.intValue();
				resTemp = nks;
			}

			break;
		// Same cascade as power, but it reaches only 10^-3, uses KOMMAQ and does not depend on a
		// unit field.
		case 5: // Flow
			// get nks
			nks = ramData.getKOMMAQ().getTypeB(false).intValue();

			// reduce to four digits and less
			if ((int) Math.rint(value.doubleValue() * 1000.) % 10 != 0) {
				valueTemp = (int) Math.rint(value * 1000.);
				resTemp = nks - 3;
			} else if ((int) Math.rint(value.doubleValue() * 100.) % 10 != 0) {
				valueTemp = (int) Math.rint(value * 100.);
				resTemp = nks - 2;
			} else if ((int) Math.rint(value.doubleValue() * 10.) % 10 != 0) {
				valueTemp = (int) Math.rint(value * 10.);
				resTemp = nks - 1;
			} else {
				valueTemp = value.intValue();
				resTemp = nks;
			}

			break;
		default:
			throw new ParameterUnknownValueException((Object) temp);
		}

		// ensure resolution is not negative
		while (resTemp < 0) {
			// Each step drops the last digit by integer division to raise the digit count by one;
			// 1234 with digits -2 becomes 12 with digits 0.
			valueTemp /= 10;
			resTemp += 1;
		}

		// Temperature keeps zero digits and only has to fit a signed 16-bit value.
		if (isTemperature) {
			// is a two byte signed int
			if (valueTemp < Short.MIN_VALUE || valueTemp > Short.MAX_VALUE) {
				throw new HexStringException(EnumHexStringErr.CANNOT_PARSE_VALUE);
			}
		} else {
			// is an unsigned value with four digits max.
			while (valueTemp < 1000 && resTemp > 0) {
				// Pads with trailing zeros while digits remain, so small values use up to four
				// significant places; 12 with digits 3 becomes 1200 with digits 1.
				valueTemp *= 10;
				resTemp -= 1;
			}

			// Strips trailing zeros from values above 9999 while the digit count is below 16;
			// 123000 with digits 0 becomes 1230 with digits 2.
			while (valueTemp % 10 == 0 && valueTemp > 9999 && resTemp < 16) {
				valueTemp /= 10;
				resTemp += 1;
			}

			// A negative value, or one that still needs more than four digits, is rejected before
			// either field is written.
			if (valueTemp < 0 || valueTemp > 9999) {
				throw new HexStringException(EnumHexStringErr.CANNOT_PARSE_VALUE);
			}
		}

		// Magnitude and digit count are written as hex text of the integers, and only after every
		// check has passed.
		ramData.setAN202(new HexString(Integer.toHexString(valueTemp)));
		ramData.setANDIGIT2(new HexString(Integer.toHexString(resTemp)));
	}

	@Annotations.ParameterGetter(EnumParameters.ANALOGOUT_2_20MA)
	public IPrimitiveParameterValue getValue(IPrimitiveParameterValue parameterValue) throws ParameterRuntimeException {
		// The parameter starts active; only an unknown source turns it off.
		parameterValue.setActive(true);
		int src = ramData.getANSRC2().getTypeC(false).intValue();
		int unitP = ramData.getPUMBTU().getTypeC(false).intValue();
		int unitQ = ramData.getUNITVG().getTypeC(false).intValue();
		// Power is shown in kW when PUMBTU is 0 and in millions of BTU otherwise. Flow is shown in
		// m³/h when UNITVG is 0 and in US gal/min otherwise.
		switch (src) {
		case 0: // Temperature difference
		case 1: // Cold temperature
		case 2: // Warm temperature
			parameterValue.setValue(getRawValue());
			parameterValue.setUnit(Units.CELSIUS);
			break;
		case 4: // Power
			if (unitP == 0) {
				parameterValue.setValue(getRawValue());
				parameterValue.setUnit(Units.WATT.multiply(1000.0));
			} else {
				parameterValue.setValue(getRawValue());
				parameterValue.setUnit(AdvUnits.BTU.multiply(1000000.0));
			}
			break;
		case 5: // Flow
			if (unitQ == 0) {
				parameterValue.setValue(getRawValue());
				parameterValue.setUnit(Units.CUBIC_METRE.divide(Units.HOUR));
			} else {
				parameterValue.setValue(getRawValue());
				parameterValue.setUnit(AdvUnits.US_GALLON.divide(Units.MINUTE));
			}
			break;
		default:
			// Codes such as 3 leave the parameter inactive without calling getRawValue, so reading
			// them does not throw.
			parameterValue.setActive(false);
		}
		return parameterValue;
	}
}
