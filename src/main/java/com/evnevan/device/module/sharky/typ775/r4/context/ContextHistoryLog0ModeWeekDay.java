/*
 * Reads and writes a weekday kept in bits 5 to 7 of the EEH0MODE byte, with the low nibble 0x05
 * marking week-day mode. getRawValue turns the three-bit index 0 to 6 into MONDAY to SUNDAY.
 * setRawValue writes that index together with 0x05 in one byte. getValue lists every EnumWeekDay
 * constant and sets the selection only in week-day mode.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.EnumWeekDay;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

import java.util.Arrays;

public final class ContextHistoryLog0ModeWeekDay {

	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.RawGetter(EnumParameters.HISTORY_LOG_0_MODE_WEEK_DAY)
	private EnumWeekDay getRawValue() {
		// For example, 0x65 & 0xE0 = 0x60, and shifting right five gives 3, which is THURSDAY. Bit
		// 4 is ignored here.
		final int temp = (this.ramData.getEEH0MODE().getTypeC(false).intValue() & 0xE0) >> 5;

		final EnumWeekDay value;
		switch (temp) {
			case 0:
				value = EnumWeekDay.MONDAY;
				break;
			case 1:
				value = EnumWeekDay.TUESDAY;
				break;
			case 2:
				value = EnumWeekDay.WEDNESDAY;
				break;
			case 3:
				value = EnumWeekDay.THURSDAY;
				break;
			case 4:
				value = EnumWeekDay.FRIDAY;
				break;
			case 5:
				value = EnumWeekDay.SATURDAY;
				break;
			case 6:
				value = EnumWeekDay.SUNDAY;
				break;
			// Index 7, found in bytes such as 0xE5, has no day and throws.
			default:
				throw new ParameterUnknownValueException(temp);
		}

		return value;
	}

	@Annotations.RawSetter(EnumParameters.HISTORY_LOG_0_MODE_WEEK_DAY)
	private void setRawValue(final EnumWeekDay day) {
		final EnumWeekDay value = day;
		// Each byte is the day index shifted left five plus 0x05, so SUNDAY is 6 × 32 + 5 = 0xC5.
		// A null day reaches the exception.
		if (value == EnumWeekDay.MONDAY) {
			this.ramData.setEEH0MODE(new HexString(0x05));
		} else if (value == EnumWeekDay.TUESDAY) {
			this.ramData.setEEH0MODE(new HexString(0x25));
		} else if (value == EnumWeekDay.WEDNESDAY) {
			this.ramData.setEEH0MODE(new HexString(0x45));
		} else if (value == EnumWeekDay.THURSDAY) {
			this.ramData.setEEH0MODE(new HexString(0x65));
		} else if (value == EnumWeekDay.FRIDAY) {
			// The cast makes the argument a byte, so 0x85, 0xA5 and 0xC5 are passed as negative
			// values.
			this.ramData.setEEH0MODE(new HexString((byte) 0x85));
		} else if (value == EnumWeekDay.SATURDAY) {
			this.ramData.setEEH0MODE(new HexString((byte) 0xA5));
		} else if (value == EnumWeekDay.SUNDAY) {
			this.ramData.setEEH0MODE(new HexString((byte) 0xC5));
		} else {
			throw new ParameterUnknownValueException(value);
		}
	}

	@Annotations.ParameterGetter(EnumParameters.HISTORY_LOG_0_MODE_WEEK_DAY)
	public final ISingleSelectionParameterValue<EnumWeekDay> getValue(final ISingleSelectionParameterValue<EnumWeekDay> value) {

		value.getPossibleValues().clear();
		// Clears the list first so repeated calls do not duplicate entries, then adds the
		// constants in enum declaration order.
		value.getPossibleValues().addAll(Arrays.asList(EnumWeekDay.values()));
		// Checks the whole low nibble, so bit 4 must be clear as well as the low three bits being
		// 101.
		final int temp = this.ramData.getEEH0MODE().getTypeC(false).intValue() & 0x0F;
		if (temp == 0x05) {
			value.setActive(true);
			value.setSelection(this.getRawValue());
		} else {
			value.setActive(false);
		}
		return value;
	}
}
