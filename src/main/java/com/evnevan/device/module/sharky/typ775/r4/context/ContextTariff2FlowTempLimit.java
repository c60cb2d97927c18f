/*
 * Exposes the tariff 2 flow-temperature limit TATFSW2 in degrees Celsius, stored in 1/20 degree
 * steps. The value is shown only when the gate mode is 0 and the count mode is below 4.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

import tec.uom.se.unit.Units;

public final class ContextTariff2FlowTempLimit {

	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.RawGetter(EnumParameters.TARIFF_2_FLOWTEMP_LIMIT)

	private Double getRawValue() {
		double temp;

		temp = ramData.getTATFSW2().getTypeB(false).doubleValue();

		// Rohwert in Schritten von 1/20 Grad
		temp = (temp / 20.0);

		return temp;

	}

	@Annotations.RawSetter(EnumParameters.TARIFF_2_FLOWTEMP_LIMIT)
	private void setRawValue(Double flowTemp) {

		// The cast truncates toward zero: 65.57 gives 1311.4, which is written as 1311, the hex
		// string 51f. A null argument fails on unboxing.
		final int valueTemp = (int) (flowTemp * 20.0); // Wert von Grad in T-Wert umrechnen

		this.ramData.setTATFSW2(
				new HexString(Integer.toHexString(valueTemp)));
	}

	@Annotations.ParameterGetter(EnumParameters.TARIFF_2_FLOWTEMP_LIMIT)
	public final IPrimitiveParameterValue getValue(IPrimitiveParameterValue val) {

		val.setReadOnly(false);
		val.setActive(true);
		final int gatemode =ramData.getTAGM2().getTypeC(false).intValue();
		final int countmode =ramData.getTACM2().getTypeC(false).intValue();

		// Outside gate mode 0 with count modes 0x00 to 0x03, the parameter is inactive and no
		// value or unit is set.
		if (gatemode == 0 && countmode < 4) {
			val.setValue(getRawValue());
			val.setUnit(Units.CELSIUS);
		} else {
			val.setActive(false);
		}

		// Read-only is applied independently of the active check, so an inactive value can still
		// be marked read-only.
		if (this.ramData.getPLEV().getTypeC(false).intValue() == 0x01 && this.ramData.getTA2PL().getTypeC(false).intValue() == 0x01) {
			val.setReadOnly(true);
		}

		return val;
	}

}
