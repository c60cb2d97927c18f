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

/**
 * Scales the one-byte tariff 3 gate limit (TASW3) by the gate mode in TAGM3. Power and flow use
 * the KOMMAP/KOMMAQ decimal counts, and the temperature modes use the byte as it is.
 */
public final class ContextTariff3GateLimit
{
	@Annotations.DeviceInject
	private IRamData ramData;
	@Annotations.DeviceInject
	private EnthalpyUtil enthalpyUtil;

	// Additional getter to modify the read value
	@Annotations.RawGetter(EnumParameters.TARIFF_3_GATELIMIT)
	private Double getRawValue()
	{
		double temp;
		int nks;
		temp = ramData.getTASW3().getTypeB(false).doubleValue();
		int gateMode = ramData.getTAGM3().getTypeC(false).intValue();
		if (gateMode == 4) // power
		{
			nks = ramData.getKOMMAP().getTypeB(false).intValue();
			// For example, raw 25 with KOMMAP 1 reads as 25 * 10^2 = 2500. With KOMMAP 3 it reads
			// as 25.
			temp *= Math.pow(10, 3 - nks);// scale by decimal places of power
		} else if (gateMode == 5) // flow
		{
			nks = ramData.getKOMMAQ().getTypeB(false).intValue();
			// For example, raw 25 with KOMMAQ 3 reads as 25 * 10^-1 = 2.5.
			temp *= Math.pow(10, 2 - nks);// scale by decimal places of flow
		}
		return temp;
	}

	// Additional setter to modify the written parameters
	@Annotations.RawSetter(EnumParameters.TARIFF_3_GATELIMIT)
	private void setRawValue(Double value) throws ParameterValidationException
	{
		int valueTemp;
		int nks;

		int gateMode = ramData.getTAGM3().getTypeC(false).intValue();
		HexString enthalpy = null;

		// Read enthalpy (enthalpyUtil), so it can be written together with tariff bytes
		switch (gateMode)
		{
		case 0: // "temperature 0"
		case 1: // "temperature 1"
		case 2: // "temperature 2"
		case 3: // "temperature 3"
			// Temperature modes keep only the whole-number part. The enthalpy is derived from that
			// same truncated value, so both writes agree.
			valueTemp = value.intValue();
			enthalpy = enthalpyUtil.getEnthalpy(valueTemp);
			break;
		case 4: // power
			nks = ramData.getKOMMAP().getTypeB(false).intValue();
			// This is the inverse of the getter's scaling. With KOMMAP 1, 2599 becomes 25.99 and
			// is stored as 25, so it reads back as 2500.
			valueTemp = (int) (nks > 3 ? value * Math.pow(10, nks - 3) : value / Math.pow(10, 3 - nks)); // truncated to int
			break;
		case 5: // flow
			nks = ramData.getKOMMAQ().getTypeB(false).intValue();
			// The cast truncates toward zero, so a result between -1 and 0 becomes 0 and passes
			// the range check.
			valueTemp = (int) (nks > 2 ? value * Math.pow(10, nks - 2) : value / Math.pow(10, 2 - nks)); // truncated to int
			break;
		default:
			// Gate modes outside 0..5 reject the write before any RAM is touched.
			throw new ParameterUnknownValueException(value, gateMode);
		}

		// TASW3 holds one byte. This check runs before any RAM write, so a rejected value leaves
		// both the enthalpy and TASW3 unchanged.
		if (valueTemp < 0 || valueTemp > 255)
		{
			throw new ParameterValidationException(EnumParameterErrorMessage.VALUE_OUT_OF_RANGE, valueTemp);
		}

		if (enthalpy != null)
		{
			// The enthalpy is stored only for count modes 4..7: 4 and 5 go to ENTHFE, 6 and 7 go
			// to ENTHRE. Any other count mode discards it.
			int countmode = ramData.getTACM3().getTypeC(false).intValue();
			switch (countmode)
			{
			case 4:
			case 5: // Forward
				ramData.setENTHFE(enthalpy);
				break;
			case 6:
			case 7: // Reverse
				ramData.setENTHRE(enthalpy);
				break;
			default:
				break;
			}
		}

		// Setter
		ramData.setTASW3(new HexString(Integer.toHexString(valueTemp)));
	}

	// Modify the returned object of a parameter getter - e.g. add unit
	@Annotations.ParameterGetter(EnumParameters.TARIFF_3_GATELIMIT)
	public final IPrimitiveParameterValue getValue(IPrimitiveParameterValue parameterValue)
	{

		// Read-only is reset on every call. Only the plomb check after the switch can set it back
		// to true, and that check also applies when the parameter is inactive.
		boolean readonly = false;

		parameterValue.setReadOnly(readonly);
		parameterValue.setActive(true);

		int temp = ramData.getTAGM3().getTypeC(false).intValue();

		// Get with active/readonly/visible logic
		switch (temp)
		{
		case 0: // temperature
		case 1: // temperature
		case 2: // temperature
		{
			parameterValue.setValue(getRawValue());
			parameterValue.setUnit(Units.CELSIUS);
			break;
		}
		case 3: // Enthalpy
		{
			int countmode = ramData.getTACM3().getTypeC().intValue();
			if (countmode >= 4 && countmode <= 7)
			{
				parameterValue.setValue(getRawValue());
				parameterValue.setUnit(Units.CELSIUS);
			} else
			{
				parameterValue.setActive(false);
			}
			break;
		}
		case 4: // power
		{
			parameterValue.setValue(getRawValue());
			parameterValue.setUnit(Units.WATT.multiply(1000)); // Kilowatts
			break;
		}
		case 5: // flow
		{
			parameterValue.setValue(getRawValue());
			parameterValue.setUnit(Units.CUBIC_METRE.divide(Units.HOUR));
			break;
		}
		// Unknown gate modes only deactivate the parameter and leave the value unset. The setter
		// throws in that case.
		default: // none
		{
			parameterValue.setActive(false);
			break;
		}
		}

		parameterValue.setReadOnly(false);
		// If plomb is active and this parameter is flagged for it, set to readonly
		if (ramData.getPLEV().getTypeC(false).intValue() == 1)
		{
			if (ramData.getTA3PL().getTypeC(false).intValue() == 1)
			{
				parameterValue.setReadOnly(true);
			}
		}
		return parameterValue;
	}

}
