package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

/**
 * Switch-on time for weekdays, stored as quarter-hour counts in the Monday to Friday slots 0 to 4.
 */
public final class ContextTariff2GateTimeOnMoFr {

	@SuppressWarnings("unused")
	@Annotations.DeviceInject
	private IRamData ramData;

	/**
	 * Reads the Tariff Gate Time Switch on Monday to Friday value from the device
	 */
	@Annotations.RawGetter(EnumParameters.TARIFF_2_GATETIMEON_MOFR)
	private TimePoint getRawValue() {
		TimePoint value = new TimePoint(0, 0, 0);
		int temp = ramData.getT2GM6ON0().getTypeC(false).intValue();
		// Example: stored 28 gives 28 * 15 = 420 minutes, which is 07:00.
		value.addMinutes(temp * 15);
		return value;
	}

	/**
	 * Sets the Tariff Gate Time Switch on Monday to Friday value in the context and to the device
	 */
	@Annotations.RawSetter(EnumParameters.TARIFF_2_GATETIMEON_MOFR)
	private void setRawValue(TimePoint value) {
		// Minutes are truncated to the quarter hour, so 07:14 stores 28. Seconds are dropped.
		int valueTemp = value.getHour() * 4 + value.getMinute() / 15;
		// All five weekday slots get the same value, while the getter reads only slot 0.
		ramData.setT2GM6ON0(new HexString(Integer.toHexString(valueTemp)));
		ramData.setT2GM6ON1(new HexString(Integer.toHexString(valueTemp)));
		ramData.setT2GM6ON2(new HexString(Integer.toHexString(valueTemp)));
		ramData.setT2GM6ON3(new HexString(Integer.toHexString(valueTemp)));
		ramData.setT2GM6ON4(new HexString(Integer.toHexString(valueTemp)));
	}

	/**
	 * Reads the Tariff Gate Time Switch on Monday to Friday value from the context and return the value
	 */
	@Annotations.ParameterGetter(EnumParameters.TARIFF_2_GATETIMEON_MOFR)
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
