/*
 * Reads and writes the accounting-date-1 weekday in the ST1MODE byte. The day index, 0 for Monday
 * through 6 for Sunday, sits in bits 5 to 7 above the week pattern 00101. Setting a weekday
 * rewrites the whole byte and so also selects WEEK mode. The parameter getter offers every weekday
 * and reports a selection only while the byte carries the week pattern.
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

public final class ContextAccountingDate1ModeWeekDay {
	@Annotations.DeviceInject
	private IRamData ramData;

	/* ******************************************************************* *
	 * Accounting Date 1 week day
	 * ******************************************************************* */
	@Annotations.RawSetter(EnumParameters.ACCOUNTING_DATE_1_MODE_WEEK_DAY)
	private void setRawValue(EnumWeekDay value) {
		// Each byte is the day index shifted left by 5 plus 0x05; for example, Thursday is 3 * 32
		// + 5 = 0x65.
		if (value == EnumWeekDay.MONDAY) {
			ramData.setST1MODE(new HexString(new int[] { 0x05 }));
		} else if (value == EnumWeekDay.TUESDAY) {
			ramData.setST1MODE(new HexString(new int[] { 0x25 }));
		} else if (value == EnumWeekDay.WEDNESDAY) {
			ramData.setST1MODE(new HexString(new int[] { 0x45 }));
		} else if (value == EnumWeekDay.THURSDAY) {
			ramData.setST1MODE(new HexString(new int[] { 0x65 }));
		} else if (value == EnumWeekDay.FRIDAY) {
			ramData.setST1MODE(new HexString(new byte[] { (byte) 0x85}));
		} else if (value == EnumWeekDay.SATURDAY) {
			ramData.setST1MODE(new HexString(new byte[] { (byte) 0xA5}));
		} else if (value == EnumWeekDay.SUNDAY) {
			ramData.setST1MODE(new HexString(new byte[] { (byte) 0xC5}));
		} else {
			throw new ParameterUnknownValueException(value);
		}
	}

	@Annotations.RawGetter(EnumParameters.ACCOUNTING_DATE_1_MODE_WEEK_DAY)
	private EnumWeekDay getRawValue() {
		int temp = ramData.getST1MODE().getTypeC(false).intValue();

		// For example, 0xC5 & 0xE0 = 0xC0, and 0xC0 >> 5 = 6, which is Sunday. Index 7, as in byte
		// 0xE5, has no day and throws.
		temp = ((temp & 0xE0) >> 5);
		EnumWeekDay value;
		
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
		default:
			throw new ParameterUnknownValueException(temp);
		}

		return value;
	}

	@Annotations.ParameterGetter(EnumParameters.ACCOUNTING_DATE_1_MODE_WEEK_DAY)
	public ISingleSelectionParameterValue<EnumWeekDay> getValue(
			ISingleSelectionParameterValue<EnumWeekDay> prop) {
		// Cleared before the refill so that repeated calls do not duplicate entries. The list
		// follows the order of EnumWeekDay.values().
		prop.getPossibleValues().clear();
		prop.getPossibleValues().addAll(Arrays.asList(EnumWeekDay.values()));
		
		// Activate or deactivate ?
		int temp = ramData.getST1MODE().getTypeC(false).intValue();
		
		// Only the low four bits are tested here. For example, 0x45 is active and selects
		// Wednesday.
		if ((temp & 0x0F) == 0x05) {
			prop.setActive(true);
			prop.setSelection(getRawValue());
		} else {
			prop.setActive(false);
		}
		
		return prop;
	}

}
