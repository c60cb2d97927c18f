/*
 * Exposes the averaged return temperature, stored in TRAV in tenths of a degree, as a temperature
 * parameter. It is always shown, and its unit follows TEMPUF.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

import tec.uom.se.unit.Units;

public final class ContextAvValueReturnTempValue {
	
	@Annotations.DeviceInject
	private IRamData ramData;
	
	@Annotations.RawGetter(EnumParameters.AVVALUE_RETURN_TEMP_VALUE)
	private Double getRawValue() {
		 // Multiplied by 10^-1 below, so a raw 402 reads as 40.2.
		 double value = ramData.getTRAV().getTypeB(false).doubleValue();
		/*tra*/ value *= Math.pow(10, -1); 
		return value;
	}
	
	@Annotations.ParameterGetter(EnumParameters.AVVALUE_RETURN_TEMP_VALUE)
	public IPrimitiveParameterValue getValue(IPrimitiveParameterValue parameterValue) {
		parameterValue.setValue(getRawValue());
		// TEMPUF 0 selects Celsius and any other value selects Fahrenheit; the number is passed
		// through unchanged.
		if (ramData.getTEMPUF().getTypeC(false).intValue() == 0) {
			parameterValue.setUnit(Units.CELSIUS);
		} else {
			parameterValue.setUnit(AdvUnits.FAHRENHEIT);
		}
		return parameterValue;
	}

}
