package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

/**
 * Switch-off time for the weekend, stored as quarter-hour counts in slots 5 (Saturday) and 6
 * (Sunday).
 */
public final class ContextTariff2GateTimeOffSaSu {

	@SuppressWarnings("unused")
	@Annotations.DeviceInject
	private IRamData ramData;

	/**
	 * Reads the Tariff Gate Time Switch off Saturday to Sunday value from the device
	 */
	@Annotations.RawGetter(EnumParameters.TARIFF_2_GATETIMEOFF_SASU)
	private TimePoint getRawValue() {
		TimePoint value = new TimePoint(0, 0, 0);
		int temp = ramData.getT2GM6OFF5().getTypeC(false).intValue();
		// Example: stored 88 gives 88 * 15 = 1320 minutes, which is 22:00.
		value.addMinutes(temp * 15);
		return value;
		 
	}

	/**
	 * Sets the Tariff Gate Time Switch off Saturday to Sunday value in the context and to the device
	 */
	@Annotations.RawSetter(EnumParameters.TARIFF_2_GATETIMEOFF_SASU)
	private void setRawValue(TimePoint value) {
		// Minutes are truncated to the quarter hour, so 22:10 stores 88.
		int valueTemp = value.getHour() * 4 + value.getMinute() / 15;
		// Both weekend slots get the same value, while the getter reads only slot 5.
		ramData.setT2GM6OFF5(new HexString(Integer.toHexString(valueTemp)));
		ramData.setT2GM6OFF6(new HexString(Integer.toHexString(valueTemp)));
	}

	/**
	 * Reads the Tariff Gate Time Switch off Saturday to Sunday value from the context and return the value
	 */
	@Annotations.ParameterGetter(EnumParameters.TARIFF_2_GATETIMEOFF_SASU)
	public final IPrimitiveParameterValue getValue(
			IPrimitiveParameterValue parameterValue) {
		parameterValue.setActive(true);
		int gatemode2 = ramData.getTAGM2().getTypeC(false).intValue();
		int gatemode4 = ramData.getTAGM4().getTypeC(false).intValue();
		// The time is active only when TAGM2 or TAGM4 is 6.
		if ((gatemode2 == 6) || (gatemode4 == 6)) {
			parameterValue.setValue(getRawValue());
		} else {
			parameterValue.setActive(false);
		}
		return parameterValue;
	}

}
