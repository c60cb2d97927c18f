/*
 * Keeps an in-memory replace-battery flag that is not written to RAM. Clearing the flag through
 * the raw setter also resets the injected ContextReplacementBatteryType, which drops any battery
 * type chosen before. ContextReplacementBatteryType reads this flag to decide whether its own
 * parameter can be edited.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

public final class ContextReplaceBattery {


	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.DeviceInject
	private ContextReplacementBatteryType contextBatteryType;

	private boolean isReplacementBattery;


	@Annotations.RawGetter(EnumParameters.REPLACE_BATTERY)
	public Boolean getRawValue() {
		return this.isReplacementBattery;
	}

	@Annotations.RawSetter(EnumParameters.REPLACE_BATTERY)
	public void setRawValue(final Boolean value) {

		// The value must not be null, because storing it in the primitive field unboxes it.
		this.isReplacementBattery = value;

		if (value == false) {
			// The type context is reset only when the flag is cleared; setting it to true leaves
			// an earlier choice in place.
			contextBatteryType.reset();
		}
	}

	@Annotations.ParameterGetter(EnumParameters.REPLACE_BATTERY)
	public IPrimitiveParameterValue getReplaceBattery(final IPrimitiveParameterValue parameterValue) {

		final int readDeviceState = this.ramData.getPLEV().getTypeC(false).intValue();
		// The flag is locked as read-only only when PLEV reads exactly 1.
		parameterValue.setReadOnly(readDeviceState ==1);
		parameterValue.setValue(getRawValue());

		return parameterValue;
	}

	/**
	 * Unlike setRawValue(false), this clears the flag without resetting the battery type context.
	 */
	public void reset() {
		this.isReplacementBattery = false;
	}

}
