/*
 * Holds a flag, kept in this object and not in RAM, that says whether a battery replacement is
 * requested. Clearing it through the setter also clears the pending choice in
 * ContextReplacementBatteryType, and that class reads this flag to decide whether its own
 * parameter can be edited.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

public final class ContextReplaceBattery {
	@Annotations.DeviceInject
	private ContextReplacementBatteryType contextBatteryType;

	@Annotations.DeviceInject
	private IRamData ramData;

	private boolean isReplacementBattery;

	@Annotations.RawGetter(EnumParameters.REPLACE_BATTERY)
	public Boolean getRawValue() {
		return this.isReplacementBattery;
	}

	@Annotations.RawSetter(EnumParameters.REPLACE_BATTERY)
	public void setRawValue(Boolean raw) {
		// raw must not be null, because it is unboxed into the boolean field here.
		this.isReplacementBattery = raw;

		if (!this.isReplacementBattery) {
			// Only the setter passes the reset on. reset() below clears this flag alone and leaves
			// the battery type choice unchanged.
			this.contextBatteryType.reset();
		}
	}

	@Annotations.ParameterGetter(EnumParameters.REPLACE_BATTERY)
	public IPrimitiveParameterValue getReplaceBattery(IPrimitiveParameterValue value) {
		final IPrimitiveParameterValue parameterValue = value;
		// A PLEV value of 1 locks this flag against editing.
		final boolean fieldMode = this.ramData.getPLEV().getTypeC(false).intValue() == 1;

		parameterValue.setReadOnly(fieldMode);
		parameterValue.setValue(this.getRawValue());

		return parameterValue;
	}

	public void reset() {
		this.isReplacementBattery = false;
	}
}
