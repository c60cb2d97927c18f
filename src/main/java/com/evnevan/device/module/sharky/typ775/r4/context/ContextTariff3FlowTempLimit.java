/*
 * Converts the tariff 3 flow temperature limit between the raw TATFSW3 value, in twentieths of a
 * degree, and degrees Celsius, and reports it only when gate mode is 0 and count mode is below 4.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

import tec.uom.se.unit.Units;

public final class ContextTariff3FlowTempLimit {

	// RAM data inject
	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.RawGetter(value = EnumParameters.TARIFF_3_FLOWTEMP_LIMIT)
	private Double getRawValue() {
		double temp = ramData.getTATFSW3().getTypeB(false).doubleValue();
		// Example: a raw reading of 1200 gives 60.0 degrees.
		temp = temp / 20.0;	// LSB / LSB per degree
		return temp;
	}

	@Annotations.RawSetter(value = EnumParameters.TARIFF_3_FLOWTEMP_LIMIT)
	private void setRawValue(Double value) {
		// The cast truncates toward zero: 60.04 becomes 1200.8 and is stored as 1200, written as
		// the hex text 4b0.
		int valueTemp = (int) (value * 20); // degrees * LSB per degree
		ramData.setTATFSW3(new HexString(Integer.toHexString(valueTemp)));
	}

	@Annotations.ParameterGetter(value = EnumParameters.TARIFF_3_FLOWTEMP_LIMIT)
	public final IPrimitiveParameterValue getValue(IPrimitiveParameterValue parameterValue) {
		parameterValue.setReadOnly(false);
		parameterValue.setActive(true);
		int tagm3 = ramData.getTAGM3().getTypeC(false).intValue();
		int tacm3 = ramData.getTACM3().getTypeC(false).intValue();

		// Active only for gate mode 0 and count modes below 4
		if ((tagm3 == 0) && (tacm3 < 4)) {
			parameterValue.setValue(getRawValue());
			parameterValue.setUnit(Units.CELSIUS);
		} else {
			// Otherwise the parameter is marked inactive and no value or unit is set.
			parameterValue.setActive(false);
		}

		// Readonly if 3-level protection
		boolean readOnly = ((ramData.getPLEV().getTypeC(false).intValue() == 1)
				&& (ramData.getTA3PL().getTypeC(false).intValue() == 1));
		// Read-only is only ever switched on here; it starts false at the top of the method.
		if (readOnly) {
			parameterValue.setReadOnly(true);
		}

		return parameterValue;
	}
}
