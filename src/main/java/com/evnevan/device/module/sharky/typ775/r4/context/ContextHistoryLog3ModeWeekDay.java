/*
 * Exposes the weekday used by the third history log's mode as a single-selection parameter, held
 * in bits 5 to 7 of the EEH3MODE byte. The setter writes the whole byte as the weekday index
 * shifted left by five, with 0x05 in the low nibble. getValue only reports a selection when that
 * low nibble is 0x05, so a byte written by the setter always reads back as active.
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

public final class ContextHistoryLog3ModeWeekDay
{

	/** Data accessor interface */
	@Annotations.DeviceInject
	private IRamData ramData;

	/** Meta data interface */
	@Annotations.DeviceInject
	private IDeviceModel deviceModel;

	/**
	 * Get value of parameter
	 *
	 * @return logging mode of log 3 at the corresponding weekday
	 */
	@Annotations.RawGetter(EnumParameters.HISTORY_LOG_3_MODE_WEEK_DAY)
	private EnumWeekDay getRawValue()
	{
		EnumWeekDay rv;
		int temp;
		temp = ramData.getEEH3MODE().getTypeC(false).intValue();
		// weekday is held in the upper three bits
		temp = (temp & 0xE0) >> 5;
		// Indexes 0 to 6 map Monday to Sunday; for example 0x85 masks to 0x80 and shifts to 4,
		// giving FRIDAY. Index 7 is not a weekday and throws ParameterUnknownValueException.
		switch (temp)
		{
		case 0:
			rv = EnumWeekDay.MONDAY;
			break;
		case 1:
			rv = EnumWeekDay.TUESDAY;
			break;
		case 2:
			rv = EnumWeekDay.WEDNESDAY;
			break;
		case 3:
			rv = EnumWeekDay.THURSDAY;
			break;
		case 4:
			rv = EnumWeekDay.FRIDAY;
			break;
		case 5:
			rv = EnumWeekDay.SATURDAY;
			break;
		case 6:
			rv = EnumWeekDay.SUNDAY;
			break;
		default:
			throw new ParameterUnknownValueException(temp);
		}
		return rv;
	}

	/**
	 * Set value of parameter
	 *
	 * @param value
	 *            Logging mode of Log 3 at the corresponding week day
	 */
	@Annotations.RawSetter(EnumParameters.HISTORY_LOG_3_MODE_WEEK_DAY)
	private void setRawValue(EnumWeekDay value)
	{
		// Each byte is the weekday index shifted into bits 5 to 7 plus 0x05, e.g. Thursday is 3 <<
		// 5 = 0x60, plus 0x05 gives 0x65. The whole mode byte is replaced, so no other bits of its
		// previous value survive.
		if (value == EnumWeekDay.MONDAY)
		{
			ramData.setEEH3MODE(new HexString(0x05));
		}
		else if (value == EnumWeekDay.TUESDAY)
		{
			ramData.setEEH3MODE(new HexString(0x25));
		}
		else if (value == EnumWeekDay.WEDNESDAY)
		{
			ramData.setEEH3MODE(new HexString(0x45));
		}
		else if (value == EnumWeekDay.THURSDAY)
		{
			ramData.setEEH3MODE(new HexString(0x65));
		}
		else if (value == EnumWeekDay.FRIDAY)
		{
			ramData.setEEH3MODE(new HexString((byte) 0x85));
		}
		else if (value == EnumWeekDay.SATURDAY)
		{
			ramData.setEEH3MODE(new HexString((byte) 0xa5));
		}
		else if (value == EnumWeekDay.SUNDAY)
		{
			ramData.setEEH3MODE(new HexString((byte) 0xC5));
		}
		else
			throw new ParameterUnknownValueException(value);

	}

	/**
	 * Get value of parameter
	 * HISTORY_LOG_3_MODE_WEEK_DAY
	 * 
	 * @param val
	 *            Parameter value
	 * @return Parameter value
	 */
	@Annotations.ParameterGetter(EnumParameters.HISTORY_LOG_3_MODE_WEEK_DAY)
	@SuppressWarnings("unused")
	public final ISingleSelectionParameterValue<EnumWeekDay> getValue(final ISingleSelectionParameterValue<EnumWeekDay> val)
	{
		// The option list is cleared and refilled on each call, so it always holds the EnumWeekDay
		// constants in declaration order with no duplicates from earlier calls.
		val.getPossibleValues().clear();
		val.getPossibleValues().addAll(Arrays.asList(EnumWeekDay.values()));
		// A low nibble other than 0x05 means the log is not in weekday mode, so the parameter is
		// made inactive and no selection is set. getRawValue is not called in that case, so it
		// cannot throw for that byte.
		if ((ramData.getEEH3MODE().getTypeC(false).intValue() & 0x0F) == 0x05)
		{
			val.setActive(true);
			val.setSelection(getRawValue());
		}
		else
		{
			val.setActive(false);
		}

		return val;
	} // getValue
}
