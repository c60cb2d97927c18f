/*
 * Maps the day of month for history log 4 to the mode byte EEH4MODE. The value 001 in the low
 * three bits marks this mode, and bits 3 to 7 hold the day.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.EnumHexStringErr;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

public final class ContextHistoryLog4ModeMonthDay {

	@Annotations.DeviceInject
	private IRamData ramData;

	/**
	 * Masks with 0xF8 and shifts right by three, giving 0 to 31 with no further check.
	 */
	@Annotations.RawGetter(EnumParameters.HISTORY_LOG_4_MODE_MONTH_DAY)
	private Long getRawValue() {
		int temp = ramData.getEEH4MODE().getTypeC(false).intValue();
		temp &= (0x1F << 3);
		temp >>= 3;

		return (long) temp;
	}

	/**
	 * Values outside 0 to 31 throw. For 15, the byte is 15 shifted left by three plus one, which
	 * is 121 or 0x79, passed as the hex text "79".
	 */
	@Annotations.RawSetter(EnumParameters.HISTORY_LOG_4_MODE_MONTH_DAY)
	private void setRawValue(final Long input) {
		if (input.intValue() < 0 || input.intValue() > 31) {
			throw new HexStringException(EnumHexStringErr.CANNOT_PARSE_VALUE);
		}
		int temp = input.intValue();
		temp <<= 3;
		temp += 1;
		ramData.setEEH4MODE(new HexString(Integer.toHexString(temp)));
	}

	@Annotations.ParameterGetter(EnumParameters.HISTORY_LOG_4_MODE_MONTH_DAY)
	public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) {

		// Starts active and turns inactive only when the low three bits are not 001.
		value.setActive(true);
		// check mode
		if ((ramData.getEEH4MODE().getTypeC(false).intValue() & 0x07) == 0x01) {
			value.setValue(getRawValue());
		} else {
			value.setActive(false);
		}
		return value;
	}

}
