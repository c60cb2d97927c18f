/*
 * Reads and writes the date for the year-day mode of history log 4. The date is kept in one of two
 * registers chosen by the mode byte EEH4MODE: exactly 0xBF selects ST1DATEN, and any other value
 * selects ST2DATEN.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

public final class ContextHistoryLog4ModeYearDay {

	@Annotations.DeviceInject
	private IDeviceModel deviceModel;

	@Annotations.DeviceInject
	private IRamData ramData;

	/**
	 * Years before 2000 get 100 added through setYear before the date is returned, so a decoded
	 * 1998 comes back as 2098.
	 */
	@Annotations.RawGetter(EnumParameters.HISTORY_LOG_4_MODE_YEAR_DAY)
	private DatePoint getRawValue() {
		final int mode = ramData.getEEH4MODE().getTypeC(false).intValue();
		final DatePoint value;
		if (mode == 0xBF) {
			value = ramData.getST1DATEN().getTypeG(false);
		} else {
			value = ramData.getST2DATEN().getTypeG(false);
		}

		if (value.getYear() < 2000) {
			value.setYear(value.getYear() + 100);
		}
		return value;
	}

	/**
	 * This method never writes EEH4MODE, so the mode byte must already be set for the date to land
	 * in the intended register. The date is encoded into a fresh two-byte buffer.
	 */
	@Annotations.RawSetter(EnumParameters.HISTORY_LOG_4_MODE_YEAR_DAY)
	private void setRawValue(final DatePoint input) {
		final HexString tempValue = new HexString(new byte[2]);

		tempValue.setTypeG(input, false);
		final int mode = ramData.getEEH4MODE().getTypeC(false).intValue();
		if (mode == 0xBF) {
			ramData.setST1DATEN(tempValue);
		} else {
			ramData.setST2DATEN(tempValue);
		}
	}

	@Annotations.ParameterGetter(EnumParameters.HISTORY_LOG_4_MODE_YEAR_DAY)
	public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) {

		// The parameter is active when bits 0 to 5 and bit 7 are all set, that is, for 0xBF or
		// 0xFF. For 0xFF, getRawValue reads ST2DATEN.
		value.setActive(true);
		// check mode
		if ((ramData.getEEH4MODE().getTypeC(false).intValue() & 0xBF) == 0xBF) {
			value.setValue(getRawValue());
		} else {
			value.setActive(false);
		}
		return value;
	}

}
