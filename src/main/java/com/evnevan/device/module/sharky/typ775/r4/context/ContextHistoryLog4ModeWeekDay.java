/*
 * Maps the weekday of history log 4 to the mode byte EEH4MODE. A low nibble of 0x5 marks weekday
 * mode, and bits 5 to 7 hold the day, from 0 for Monday to 6 for Sunday. getValue offers every
 * EnumWeekDay constant and decodes the selection only in that mode. setRawValue writes the whole
 * byte, so it also selects the mode.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.EnumWeekDay;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

import java.util.Arrays;

public final class ContextHistoryLog4ModeWeekDay {

	@Annotations.DeviceInject
	private IDeviceModel deviceModel;

	@Annotations.DeviceInject
	private IRamData ramData;

	/**
	 * Masks with 0xE0 and shifts right by five, so 0x85 gives 4, which is Friday. A value of 7
	 * throws ParameterUnknownValueException, and bit 4 is not checked.
	 */
	@Annotations.RawGetter(EnumParameters.HISTORY_LOG_4_MODE_WEEK_DAY)
	private EnumWeekDay getRawValue() {
		int temp = ramData.getEEH4MODE().getTypeC(false).intValue();
		temp &= (0x7 << 5);
		temp >>= 5;
		final EnumWeekDay value;

		// Monday 0, Tuesday 1, Wednesday 2, Thursday 3, Friday 4, Saturday 5,
		// Sunday 6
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

	/**
	 * Each byte is the day number shifted left by five plus 0x05, so Sunday is 6 times 32 plus 5,
	 * which is 0xC5. Null, or any other constant, throws.
	 */
	@Annotations.RawSetter(EnumParameters.HISTORY_LOG_4_MODE_WEEK_DAY)
	private void setRawValue(final EnumWeekDay day) {
		if (day == EnumWeekDay.MONDAY) {
			ramData.setEEH4MODE(new HexString(new int[] { 0x05 }));
		} else if (day == EnumWeekDay.TUESDAY) {
			ramData.setEEH4MODE(new HexString(new int[] { 0x25 }));
		} else if (day == EnumWeekDay.WEDNESDAY) {
			ramData.setEEH4MODE(new HexString(new int[] { 0x45 }));
		} else if (day == EnumWeekDay.THURSDAY) {
			ramData.setEEH4MODE(new HexString(new int[] { 0x65 }));
		} else if (day == EnumWeekDay.FRIDAY) {
			ramData.setEEH4MODE(new HexString(new byte[] { (byte) 0x85 }));
		} else if (day == EnumWeekDay.SATURDAY) {
			ramData.setEEH4MODE(new HexString(new byte[] { (byte) 0xA5 }));
		} else if (day == EnumWeekDay.SUNDAY) {
			ramData.setEEH4MODE(new HexString(new byte[] { (byte) 0xC5 }));
		} else {
			throw new ParameterUnknownValueException(day);
		}
	}

	/**
	 * The choice list is rebuilt from EnumWeekDay.values() in declaration order. A low nibble
	 * other than 0x5 leaves the parameter inactive without calling getRawValue.
	 */
	@Annotations.ParameterGetter(EnumParameters.HISTORY_LOG_4_MODE_WEEK_DAY)
	public final ISingleSelectionParameterValue<EnumWeekDay> getValue(
			final ISingleSelectionParameterValue<EnumWeekDay> value) {

		value.getPossibleValues().clear();
		value.getPossibleValues().addAll(Arrays.asList(EnumWeekDay.values()));

		// check mode
		if ((ramData.getEEH4MODE().getTypeC(false).intValue() & 0x0F) == 0x05) {
			value.setActive(true);
			value.setSelection(getRawValue());

		} else {
			value.setActive(false);
		}
		return value;
	}

}
