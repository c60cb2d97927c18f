/*
 * Reports the first stored due date reading from RAM as a quantity in litres, and overwrites it
 * when its RAM change hook fires.
 */
package com.evnevan.device.module.izar.rs.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.izar.rs.Annotations;
import com.evnevan.device.module.izar.rs.EnumParameters;
import com.evnevan.device.module.izar.rs.IRamData;

import tec.uom.se.unit.Units;

public final class ContextDueDateValue1 {

	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.RawGetter(EnumParameters.DUE_DATE_VALUE_1)
	private Long getRawValue() {
		return this.ramData.getDueDateValue1().getTypeB(false);
	}

	@Annotations.ParameterGetter(EnumParameters.DUE_DATE_VALUE_1)
	public IPrimitiveParameterValue getValue(final IPrimitiveParameterValue pParameterValue) {
		// The raw number is decoded with getTypeB and passed on as is; only the unit is attached
		// here.
		pParameterValue.setValue(getRawValue());
		pParameterValue.setUnit(Units.LITRE);
		return pParameterValue;
	}

	@Annotations.RamChange(EnumParameters.DUE_DATE_VALUE_1)
	public void changeDueDateType() {
		// Registered through RamChange for DUE_DATE_VALUE_1; it replaces the stored reading with
		// an all-zero hex string of eight digits.
		this.ramData.setDueDateValue1(new HexString("00000000"));
	}
}
