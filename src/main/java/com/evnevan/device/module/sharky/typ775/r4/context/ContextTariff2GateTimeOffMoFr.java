package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

/**
 * Switch times are stored as quarter-hour counts, one byte per weekday. This parameter covers the
 * Monday to Friday slots 0 to 4.
 */
public final class ContextTariff2GateTimeOffMoFr {

	@SuppressWarnings("unused")
	@Annotations.DeviceInject
	private IRamData ramData;

	/**
	 * Reads the Tariff Gate Time Switch off Monday to Friday value from the device
	 */
	@Annotations.RawGetter(EnumParameters.TARIFF_2_GATETIMEOFF_MOFR)
	private TimePoint getRawValue() {
		TimePoint value = new TimePoint(0, 0, 0);
		int temp = ramData.getT2GM6OFF0().getTypeC(false).intValue();
		// Example: stored 34 gives 34 * 15 = 510 minutes, which is 08:30.
		value.addMinutes(temp * 15);
		return value;
		
	}

	/**
	 * Sets the Tariff Gate Time Switch off Monday to Friday value in the context and to the device
	 */
	@Annotations.RawSetter(EnumParameters.TARIFF_2_GATETIMEOFF_MOFR)
	private void setRawValue(TimePoint value) {
		// Minutes are truncated to the quarter hour, so 08:44 also stores 34. Seconds are dropped.
		int valueTemp = value.getHour() * 4 + value.getMinute() / 15;
		// All five weekday slots get the same value, while the getter reads only slot 0.
		ramData.setT2GM6OFF0(new HexString(Integer.toHexString(valueTemp)));
		ramData.setT2GM6OFF1(new HexString(Integer.toHexString(valueTemp)));
		ramData.setT2GM6OFF2(new HexString(Integer.toHexString(valueTemp)));
		ramData.setT2GM6OFF3(new HexString(Integer.toHexString(valueTemp)));
		ramData.setT2GM6OFF4(new HexString(Integer.toHexString(valueTemp)));
	}

	/**
	 * Reads the Tariff Gate Time Switch off Monday to Friday value from the context and return the value
	 */
	@Annotations.ParameterGetter(EnumParameters.TARIFF_2_GATETIMEOFF_MOFR)
	public final IPrimitiveParameterValue getValue(
			IPrimitiveParameterValue parameterValue) {
		parameterValue.setActive(true);
		int gatemode2 = ramData.getTAGM2().getTypeC(false).intValue();
		int gatemode4 = ramData.getTAGM4().getTypeC(false).intValue();
		// The time is shown only when TAGM2 or TAGM4 is 6.
		if ((gatemode2 == 6) || (gatemode4 == 6)) {
			parameterValue.setValue(getRawValue());
		} else {
			parameterValue.setActive(false);
		}
		return parameterValue;
	}

}
