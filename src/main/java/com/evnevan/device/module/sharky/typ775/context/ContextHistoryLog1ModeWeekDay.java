/*
 * Maps the week-day setting of history log 1 to and from the mode byte EEH1MODE in device RAM.
 * That byte keeps a day index of 0 to 6 in its top three bits and the value 5 in its low nibble
 * when weekly mode is in effect. The raw getter and setter are bound to
 * HISTORY_LOG_1_MODE_WEEK_DAY by annotation. The parameter getter fills the selection list and,
 * only while the low nibble reads 5, sets the current day through the raw getter. The RAM accessor
 * arrives by field injection, so it must be set before any method runs.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.EnumWeekDay;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

import java.util.Arrays;

public final class ContextHistoryLog1ModeWeekDay {


	@Annotations.DeviceInject
	private IRamData ramData;

	/*
	 * *****************************************************************************************************************
	 * ***************************************************** Getter and Setter Definitions *****************************
	 * *****************************************************************************************************************
	 * The Raw Getter / Setter are used to access the parameters value.
	 */

	@Annotations.RawGetter(EnumParameters.HISTORY_LOG_1_MODE_WEEK_DAY)
	private EnumWeekDay getRawValue() {
		int temp;
		EnumWeekDay value;
		
		temp = ramData.getEEH1MODE().getTypeC(false).intValue();
		// Keeps bits 5 to 7 and shifts them down, so 0x65 (101) yields 3, Thursday; the result
		// always lies in 0 to 7.
		temp = (temp & 0xE0) >> 5;
		
		switch(temp) {
			case 0: value = EnumWeekDay.MONDAY;
					break;
			case 1: value = EnumWeekDay.TUESDAY;
					break;
			case 2: value = EnumWeekDay.WEDNESDAY;
					break;
			case 3: value = EnumWeekDay.THURSDAY;
					break;
			case 4: value = EnumWeekDay.FRIDAY;
					break;
			case 5: value = EnumWeekDay.SATURDAY;
					break;
			case 6: value = EnumWeekDay.SUNDAY;
					break;
			// Index 7 has no day and is reported as an unknown value.
			default: throw new ParameterUnknownValueException(temp);
		}
		return value;
	}

	/**
	 * Each branch writes the whole mode byte as (index << 5) + 5, so storing a day also sets the
	 * low nibble to 5, the mode that getValue tests for.
	 */
	@Annotations.RawSetter(EnumParameters.HISTORY_LOG_1_MODE_WEEK_DAY)
	private void setRawValue(EnumWeekDay day) {
		// From Friday on the sum exceeds the signed byte range, e.g. (4 << 5) + 5 is 133, so it is
		// cast and stored as -123 with the same bit pattern 0x85. Matching is by identity against
		// the enum constants, and a null day throws.
		EnumWeekDay value = day;
		if(value == EnumWeekDay.MONDAY)
			ramData.setEEH1MODE(new HexString(new int[] {(0x00 << 5) + 5}));
		else if(value == EnumWeekDay.TUESDAY)
			ramData.setEEH1MODE(new HexString(new int[] {(0x01 << 5) + 5}));
		else if(value == EnumWeekDay.WEDNESDAY)
			ramData.setEEH1MODE(new HexString(new int[] {(0x02 << 5) + 5}));
		else if(value == EnumWeekDay.THURSDAY)
			ramData.setEEH1MODE(new HexString(new int[] {(0x03 << 5) + 5}));
		else if(value == EnumWeekDay.FRIDAY)
			ramData.setEEH1MODE(new HexString(new byte[] {(byte)((0x04 << 5) + 5)}));
		else if(value == EnumWeekDay.SATURDAY)
			ramData.setEEH1MODE(new HexString(new byte[] {(byte)((0x05 << 5) + 5)}));
		else if(value == EnumWeekDay.SUNDAY)
			ramData.setEEH1MODE(new HexString(new byte[] {(byte)((0x06 << 5) + 5)}));
		else
			throw new ParameterUnknownValueException(value); 
	}

	@Annotations.ParameterGetter(EnumParameters.HISTORY_LOG_1_MODE_WEEK_DAY)
	public ISingleSelectionParameterValue<EnumWeekDay> getValue(final ISingleSelectionParameterValue<EnumWeekDay> value) {
		ISingleSelectionParameterValue<EnumWeekDay> parameterValue = value;
		// Cleared and refilled with every EnumWeekDay constant in declaration order on each call,
		// so repeated calls never duplicate entries.
		parameterValue.getPossibleValues().clear();
		parameterValue.getPossibleValues().addAll(Arrays.asList(EnumWeekDay.values()));
		// Only the low nibble is tested, so a byte such as 0xE5 counts as active, yet its index 7
		// makes getRawValue throw.
		if((ramData.getEEH1MODE().getTypeC(false).intValue() & 0x0f) == 5) {
			parameterValue.setActive(true);
			parameterValue.setSelection(getRawValue());
		}
		else {
			// No selection is set on this path.
			parameterValue.setActive(false);
		}
		return parameterValue;
	}
}
