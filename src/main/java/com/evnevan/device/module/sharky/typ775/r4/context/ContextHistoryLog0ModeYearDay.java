/*
 * Reads and writes a date held in one of two date fields, chosen by the EEH0MODE byte. Exactly
 * 0xBF selects ST1DATEN, and any other value selects ST2DATEN. The date passes through the G-type
 * encoding of a two-byte HexString in both directions.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

public final class ContextHistoryLog0ModeYearDay {

	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.RawGetter(EnumParameters.HISTORY_LOG_0_MODE_YEAR_DAY)
	private DatePoint getRawValue() {
		final int mode = this.ramData.getEEH0MODE().getTypeC(false).intValue();
		final DatePoint value;
		// Only the exact value 0xBF picks ST1DATEN. A byte of 0xFF still passes the check in
		// getValue but reads ST2DATEN.
		if (mode == (0xBF)) {
			value = this.ramData.getST1DATEN().getTypeG(false);
		} else {
			value = this.ramData.getST2DATEN().getTypeG(false);
		}
		// Jahre vor 2000 um ein Jahrhundert verschieben
		if (value.getYear() < 2000) {
			// For example, a stored year of 1995 is returned as 2095.
			value.setYear(value.getYear() + 100);
		}
		return value;
	}

	@Annotations.RawSetter(EnumParameters.HISTORY_LOG_0_MODE_YEAR_DAY)
	private void setRawValue(final DatePoint point) {
		final DatePoint value = point;
		// Encodes the date into a new two-byte buffer before the target field is chosen.
		final HexString tempValue = new HexString(new byte[2]);
		tempValue.setTypeG(value, false);
		final int mode = this.ramData.getEEH0MODE().getTypeC(false).intValue();
		// Uses the same test as getRawValue, so a read and a later write under the same mode byte
		// touch the same field.
		if (mode == (0xBF)) {
			this.ramData.setST1DATEN(tempValue);
		} else {
			this.ramData.setST2DATEN(tempValue);
		}
	}

	@SuppressWarnings("rawtypes")
	@Annotations.ParameterGetter(EnumParameters.HISTORY_LOG_0_MODE_YEAR_DAY)
	public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) {

		value.setActive(true);
		// The mask keeps every bit except bit 6, so both 0xBF and 0xFF leave the parameter active.
		// Any other byte switches it back off and keeps its earlier value.
		final int temp = this.ramData.getEEH0MODE().getTypeC(false).intValue() & 0xBF;
		if (temp == 0xBF) {
			value.setValue(this.getRawValue());
		} else {
			value.setActive(false);
		}
		return value;
	}
}
