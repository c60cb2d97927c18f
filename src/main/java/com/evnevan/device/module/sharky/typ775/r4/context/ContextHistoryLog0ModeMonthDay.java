/*
 * Reads and writes a day of month, 1 to 31, kept in bits 3 to 7 of the EEH0MODE byte, with the low
 * three bits 001 marking month-day mode. getValue reports the day only in that mode. setRawValue
 * checks the range and writes the day and the mode bits together.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterValidationException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

public final class ContextHistoryLog0ModeMonthDay {

	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.RawGetter(EnumParameters.HISTORY_LOG_0_MODE_MONTH_DAY)
	private Long getRawValue() {
		// For example, 0x79 & 0xF8 = 0x78, and 0x78 >> 3 = 15. No range check is made when
		// reading, so 0 can come back.
		final int temp = (this.ramData.getEEH0MODE().getTypeC(false).intValue() & 0xF8) >> 3;

		return (long) temp;
	}

	@Annotations.RawSetter(EnumParameters.HISTORY_LOG_0_MODE_MONTH_DAY)
	private void setRawValue(final Long monthDay) throws ParameterValidationException {
		final Long value = monthDay;
		// Any day outside 1 to 31 is rejected before ramData is touched.
		if ((value.intValue() < 1) || (value.intValue() > 31)) {
			throw new ParameterValidationException(EnumParameterErrorMessage.VALUE_OUT_OF_RANGE, value);
		}
		int temp = value.intValue();
		// Moves the day above the three mode bits and adds mode 001, so day 15 gives 121, which is
		// written as the hex text "79".
		temp = (temp << 3) + 1;
		this.ramData.setEEH0MODE(new HexString(Integer.toHexString(temp)));
	}

	@SuppressWarnings("rawtypes")
	@Annotations.ParameterGetter(EnumParameters.HISTORY_LOG_0_MODE_MONTH_DAY)
	public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) {
		// Hour mode 0x0D has low three bits 101 and week-day mode 0x05 has 101, so neither counts
		// as month-day mode here.
		final int temp = this.ramData.getEEH0MODE().getTypeC(false).intValue() & 0x07;
		if (temp == 0x01) {
			value.setValue(this.getRawValue());
			value.setActive(true);
		} else {
			value.setActive(false);
		}
		return value;
	}
}
