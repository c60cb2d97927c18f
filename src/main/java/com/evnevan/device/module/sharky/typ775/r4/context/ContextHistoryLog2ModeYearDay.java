/*
 * Reads and writes history log 2's day of the year as a DatePoint. It is stored in one of two RAM
 * date fields chosen by the EEH2MODE byte: exactly 0xBF selects ST1DATEN, and any other value
 * selects ST2DATEN. The parameter is active only when every bit of 0xBF is set in the mode byte.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

public final class ContextHistoryLog2ModeYearDay {

	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.RawGetter(EnumParameters.HISTORY_LOG_2_MODE_YEAR_DAY)
	private DatePoint getRawValue() {
		int mode = ramData.getEEH2MODE().getTypeC(false).intValue();
		DatePoint value;

		if (mode == 0xbf) {
			value = this.ramData.getST1DATEN().getTypeG(false);
		} else {
			value = this.ramData.getST2DATEN().getTypeG(false);
		}
		// Decoded years below 2000 are moved forward one century, so a stored 1999 is reported as
		// 2099.
		if (value.getYear() < 2000) {
			value.setYear(value.getYear() + 100);
		}
		return value;
	}

	@Annotations.RawSetter(EnumParameters.HISTORY_LOG_2_MODE_YEAR_DAY)
	private void setRawValue(DatePoint value) {
		// The two-byte buffer is filled with the type G encoding of the date. The target field is
		// chosen by the same mode test as the getter, so a written date is read back from the same
		// field.
		HexString dateBytes = new HexString(new byte[2]);
		dateBytes.setTypeG(value, false);

		int mode = ramData.getEEH2MODE().getTypeC(false).intValue();
		if (mode == 0xbf) {
			this.ramData.setST1DATEN(dateBytes);
		} else {
			this.ramData.setST2DATEN(dateBytes);
		}
	}

	@Annotations.ParameterGetter(EnumParameters.HISTORY_LOG_2_MODE_YEAR_DAY)
	public final IPrimitiveParameterValue getValue(IPrimitiveParameterValue parameterValue) {
		parameterValue.setActive(true);
		// This mask ignores bit 6, so both 0xBF and 0xFF activate the parameter. In the 0xFF case,
		// getRawValue reads ST2DATEN, not ST1DATEN.
		if ((this.ramData.getEEH2MODE().getTypeC(false).intValue() & 0xBF) == 0xBF) {
			parameterValue.setValue(getRawValue());
		} else {
			parameterValue.setActive(false);
		}
		return parameterValue;
	}
}
