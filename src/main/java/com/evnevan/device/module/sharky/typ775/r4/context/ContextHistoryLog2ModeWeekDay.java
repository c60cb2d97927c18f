/*
 * Maps the weekday field of history log 2's mode byte (EEH2MODE) between the device RAM image and
 * a single-selection parameter. The raw getter reads bits 5-7 as a weekday index from 0 to 6. The
 * raw setter writes the whole byte as that index shifted left by five, plus 5 in the low bits. The
 * parameter getter offers every weekday and shows a selection only while the low nibble equals 5;
 * otherwise it marks the parameter inactive.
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

public final class ContextHistoryLog2ModeWeekDay {

	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.RawGetter(EnumParameters.HISTORY_LOG_2_MODE_WEEK_DAY)
	private EnumWeekDay getRawValue() {
		int temp = ramData.getEEH2MODE().getTypeC(false).intValue();
		EnumWeekDay value;
	
		
		// Masking with 0xE0 keeps bits 5-7, and the shift gives 0..7. For example, 0x65 (101)
		// becomes 0x60 >> 5 = 3, which is THURSDAY. Index 7 has no weekday and falls to the
		// exception.
		temp = (temp & 0xE0) >> 5;
		switch (temp) {
		case 0: value = EnumWeekDay.MONDAY; break;
		case 1: value = EnumWeekDay.TUESDAY; break;
		case 2: value = EnumWeekDay.WEDNESDAY; break;
		case 3: value = EnumWeekDay.THURSDAY; break;
		case 4: value = EnumWeekDay.FRIDAY; break;
		case 5: value = EnumWeekDay.SATURDAY; break;
		case 6: value = EnumWeekDay.SUNDAY; break;
		default: throw new ParameterUnknownValueException(temp);

		}
		return value;
	}

	@Annotations.RawSetter(EnumParameters.HISTORY_LOG_2_MODE_WEEK_DAY)
	private void setRawValue(EnumWeekDay value) {
		// Wochentag in Bits 5-7, Modus 5 in den unteren Bits
		if (value == EnumWeekDay.MONDAY) {
			// Each branch writes the full byte as (index << 5) | 5, so any other bits of EEH2MODE
			// are overwritten. Tuesday, for example, is (1 << 5) | 5 = 37.
			this.ramData.setEEH2MODE(new HexString(new int[] { 5 }));
		} else if (value == EnumWeekDay.TUESDAY) {
			this.ramData.setEEH2MODE(new HexString(new int[] { 37 }));
		} else if (value == EnumWeekDay.WEDNESDAY) {
			this.ramData.setEEH2MODE(new HexString(new int[] { 69 }));
		} else if (value == EnumWeekDay.THURSDAY) {
			this.ramData.setEEH2MODE(new HexString(new int[] { 101 }));
		} else if (value == EnumWeekDay.FRIDAY) {
			// From Friday on, the byte exceeds 127, so it is given as a signed byte. For example,
			// -123 is 0x85 = (4 << 5) | 5, -91 is (5 << 5) | 5 and -59 is (6 << 5) | 5.
			this.ramData.setEEH2MODE(new HexString(new byte[] { -123 }));
		} else if (value == EnumWeekDay.SATURDAY) {
			this.ramData.setEEH2MODE(new HexString(new byte[] { -91 }));
		} else if (value == EnumWeekDay.SUNDAY) {
			this.ramData.setEEH2MODE(new HexString(new byte[] { -59 }));
	

		} else {
			// A null value also lands here, because it matches none of the reference comparisons
			// above.
			throw new ParameterUnknownValueException(value);
		}
	}

	@Annotations.ParameterGetter(EnumParameters.HISTORY_LOG_2_MODE_WEEK_DAY)
	public final ISingleSelectionParameterValue<EnumWeekDay> getValue(
			ISingleSelectionParameterValue<EnumWeekDay> parameterValue) {
		// The list is cleared before it is refilled, so repeated calls do not accumulate duplicate
		// weekdays.
		parameterValue.getPossibleValues().clear();
		parameterValue.getPossibleValues().addAll(Arrays.asList(EnumWeekDay.values()));

		// A low nibble of 5 marks weekday mode, and only then are the top bits decoded. In any
		// other mode the weekday is neither read nor able to throw.
		if ((this.ramData.getEEH2MODE().getTypeC(false).intValue() & 0x0F) == 5) {
			parameterValue.setActive(true);
			parameterValue.setSelection(getRawValue());
		} else {
			parameterValue.setActive(false);
		}
		return parameterValue;
	}
}
