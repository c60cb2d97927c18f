/*
 * Exposes the averaged temperature difference, stored in TDAV in tenths of a degree, as a
 * temperature parameter. It is active only when the averaging mode TMVOLUME is 0, which
 * ContextAvValueMode maps to TIME.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

import tec.uom.se.unit.Units;

public final class ContextAvValueDifferenceTempValue {
	
	@Annotations.DeviceInject
	private IRamData ramData;
	
	@Annotations.RawGetter(EnumParameters.AVVALUE_DIFFERENCE_TEMP_VALUE)
	private Double getRawValue() {
		 // Multiplied by 10^-1 below, so a raw 253 reads as 25.3.
		 double value = ramData.getTDAV().getTypeB(false).doubleValue();
		/*tda*/ value *= Math.pow(10, -1); 
		return value;
	}
	
	@Annotations.ParameterGetter(EnumParameters.AVVALUE_DIFFERENCE_TEMP_VALUE)
	public IPrimitiveParameterValue getValue(IPrimitiveParameterValue parameterValue) {
		// Any other averaging mode leaves the parameter inactive with no value set.
		if (ramData.getTMVOLUME().getTypeC(false).intValue() == 0) {
			parameterValue.setValue(getRawValue());
			// TEMPUF 0 selects Celsius and any other value selects Fahrenheit; the number itself
			// is not converted.
			if (ramData.getTEMPUF().getTypeC(false).intValue() == 0) {
				parameterValue.setUnit(Units.CELSIUS);
			} else {
				parameterValue.setUnit(AdvUnits.FAHRENHEIT);
			}
		} else {
			parameterValue.setActive(false);
		}
		return parameterValue;
	}

}
