/*
 * Converts the tariff 2 gate limit held in TASW2 between the stored byte and a displayed value.
 * Gate mode TAGM2 decides the meaning: temperature in modes 0 to 3, power in mode 4 scaled by
 * KOMMAP, and flow in mode 5 scaled by KOMMAQ. getValue picks activity and unit from the mode and
 * reads through getRawValue. setRawValue scales the input back and checks that it fits one byte;
 * for temperature limits it also stores an enthalpy chosen by count mode TACM2. The parameter is
 * locked when PLEV and TA2PL both read 1.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterValidationException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;
import com.evnevan.device.module.sharky.typ775.r4.util.EnthalpyUtil;

import tec.uom.se.unit.Units;

public final class ContextTariff2GateLimit {

	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.DeviceInject
    private EnthalpyUtil enthalpyUtil;
	
    // The tariff, gate limit value, as returned by the device
	@Annotations.RawGetter(EnumParameters.TARIFF_2_GATELIMIT)
	private Double getRawValue() {
		double temp = ramData.getTASW2().getTypeB(false).doubleValue();
		int gateMode = ramData.getTAGM2().getTypeC(false).intValue();
		// Power values are scaled by 10^(3 - KOMMAP); for example raw 50 with KOMMAP 2 gives 500.
		// In temperature modes the raw byte is returned unchanged.
		if (gateMode == 4) { // Power
			int nks = ramData.getKOMMAP().getTypeB(false).intValue();
			temp = temp * Math.pow(10, 3 - nks);
		} else if (gateMode == 5) { // Flow
			int nks = ramData.getKOMMAQ().getTypeB(false).intValue();
			// Flow values use 10^(2 - KOMMAQ); raw 50 with KOMMAQ 3 gives 5.0.
			temp = temp * Math.pow(10, 2 - nks);
		}
		return temp;
	}

	@Annotations.RawSetter(EnumParameters.TARIFF_2_GATELIMIT)
	private void setRawValue(Double value) throws ParameterValidationException {
		int gateMode = ramData.getTAGM2().getTypeC(false).intValue();
		int valueTemp;
		HexString enthalpy = null;
		switch (gateMode) {
		case 0: // temperature
		case 1:
		case 2:
		case 3:
			valueTemp = value.intValue();
			enthalpy = enthalpyUtil.getEnthalpy(valueTemp);
			break;

		case 4: // Power
			int nks = ramData.getKOMMAP().getTypeB(false).intValue();
			// This is the inverse of the getter's scaling, truncated to int. For example 500 with
			// KOMMAP 2 becomes 500 / 10 = 50, while with KOMMAP 4 it becomes 5000 and then fails
			// the range check.
			valueTemp = (int) (nks > 3 ? value * Math.pow(10, nks - 3) : value / (Math.pow(10, 3 - nks)));
			break;

		case 5: // Flow
			nks = ramData.getKOMMAQ().getTypeB(false).intValue();
			valueTemp = (int) (nks > 2 ? value * Math.pow(10, nks - 2) : value / (Math.pow(10, 2 - nks)));
			break;
		default:
			throw new ParameterUnknownValueException(value, gateMode);
		}
		// The range check runs before any RAM write, so a rejected value leaves both the enthalpy
		// registers and TASW2 untouched.
		if ((valueTemp < 0) || (valueTemp > 255)) {
			throw new ParameterValidationException(
					EnumParameterErrorMessage.VALUE_OUT_OF_RANGE, valueTemp);
		}
		if (enthalpy != null) {
			// The enthalpy goes to ENTHFE for count modes 4 and 5 and to ENTHRE for 6 and 7. Other
			// count modes store no enthalpy, but TASW2 is still written.
			int countmode = ramData.getTACM2().getTypeC(false).intValue();			
			switch(countmode)
			{
			case 0x04:
			case 0x05: // flow
				ramData.setENTHFE(enthalpy);
				break;
			case 0x06:
			case 0x07: // return
				ramData.setENTHRE(enthalpy);
				break;
			}			
		}
		ramData.setTASW2(new HexString(Integer.toHexString(valueTemp)));
	}

	/**
	 * Reads the Tariff 2 Gate Limit Parameter and return the value
	 */
	@Annotations.ParameterGetter(EnumParameters.TARIFF_2_GATELIMIT)
	public final IPrimitiveParameterValue getValue(
			IPrimitiveParameterValue parameterValue) {
		parameterValue.setReadOnly(false);
		parameterValue.setActive(true);
		int temp = ramData.getTAGM2().getTypeC(false).intValue();
		switch (temp) {
		case 0x00:
		case 0x01:
		case 0x02:
			parameterValue.setValue(getRawValue());
			parameterValue.setUnit(Units.CELSIUS);
			break;
		case 0x03: {
			int countmode = ramData.getTACM2().getTypeC().intValue();
			// In mode 3 the limit is shown only for count modes 4 to 7, which are the modes in
			// which the setter stores an enthalpy.
			if (countmode >= 4 && countmode <= 7) {
				parameterValue.setValue(getRawValue());
				parameterValue.setUnit(Units.CELSIUS);
			} else {
				parameterValue.setActive(false);
			}
		}
			break;
		case 0x04:
			parameterValue.setValue(getRawValue());
			parameterValue.setUnit(Units.WATT.multiply(1e3));
			break;
		case 0x05:
			parameterValue.setValue(getRawValue());
			parameterValue.setUnit(Units.CUBIC_METRE.divide(Units.HOUR));
			break;
		default:
			parameterValue.setActive(false);
			break;
		}
		
		if ((ramData.getPLEV().getTypeC(false).intValue() == 1)
				&& (ramData.getTA2PL().getTypeC(false).intValue() == 1)) {
			parameterValue.setReadOnly(true);
		}
		return parameterValue;

		
	}
	

}
