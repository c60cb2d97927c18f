/*
 * Exposes the battery date stored in BATDATE and deactivates the parameter once replacementDone
 * has been called. The date is read from RAM on every call. Only the active state depends on the
 * flag, and nothing here clears that flag again.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

public final class ContextReplacementBatteryDate {
	@Annotations.DeviceInject
	private IRamData ramData;

	private boolean batteryReplacementDone;

	@Annotations.RawGetter(EnumParameters.REPLACEMENT_BATTERY_DATE)
	public DatePoint getRawValue() {
		final DatePoint date = this.ramData.getBATDATE().getTypeG(false);

		return date;
	}

	@Annotations.ParameterGetter(EnumParameters.REPLACEMENT_BATTERY_DATE)
	public IPrimitiveParameterValue getReplacementBatteryDate(IPrimitiveParameterValue value) {
		final IPrimitiveParameterValue parameterValue = value;
		// After replacementDone the parameter is inactive, but its value is still filled in.
		parameterValue.setActive(!this.batteryReplacementDone);
		parameterValue.setValue(this.getRawValue());

		return parameterValue;
	}

	public void replacementDone() {
		this.batteryReplacementDone = true;
	}
}
