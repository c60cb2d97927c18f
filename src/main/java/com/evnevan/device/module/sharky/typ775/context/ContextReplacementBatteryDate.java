/*
 * Exposes the battery date read from BATDATE, and keeps a one-way flag that deactivates the
 * parameter once replacementDone has been called. No method here clears the flag, so it stays set
 * for the life of the instance.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

/**
 * Battery replacement date
 */
public final class ContextReplacementBatteryDate {

	@Annotations.DeviceInject
	private IRamData ramData;

	private boolean batteryReplacementDone;

	@Annotations.RawGetter(EnumParameters.REPLACEMENT_BATTERY_DATE)
	public DatePoint getRawValue() {
		// Read from RAM on every call, so the value is never cached.
		return this.ramData.getBATDATE().getTypeG(false);
	}

	@Annotations.ParameterGetter(EnumParameters.REPLACEMENT_BATTERY_DATE)
	public IPrimitiveParameterValue getReplacementBatteryDate(final IPrimitiveParameterValue parameterValue) {
		parameterValue.setActive(!this.batteryReplacementDone);
		parameterValue.setValue(getRawValue());
		return parameterValue;
	}

	public void replacementDone() {
		this.batteryReplacementDone = true;
	}


}
