/*
 * Exposes the date used by the third history log's mode, stored in either ST1DATEN or ST2DATEN
 * depending on the EEH3MODE byte. Both raw accessors pick the register by the same test, so a date
 * set under one mode byte is read back from the same register.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

public final class ContextHistoryLog3ModeYearDay
{

	/** Data accessor interface */
	@Annotations.DeviceInject
	private IRamData ramData;

	/** Meta data interface */
	@Annotations.DeviceInject
	private IDeviceModel deviceModel;

	@Annotations.RawGetter(EnumParameters.HISTORY_LOG_3_MODE_YEAR_DAY)
	private DatePoint getRawValue()
	{
		DatePoint dp;
		int mode = ramData.getEEH3MODE().getTypeC(false).intValue();
		// Only a mode byte of exactly 0xBF selects ST1DATEN; every other value, including 0xFF,
		// uses ST2DATEN.
		if (mode == 0xbf)
		{
			dp = ramData.getST1DATEN().getTypeG(false);
		}
		else
		{
			dp = ramData.getST2DATEN().getTypeG(false);
		}
		// Decoded years below 2000 are moved forward a century, so 1998 becomes 2098; the
		// DatePoint returned by the register is changed in place.
		if (dp.getYear() < 2000)
		{
			dp.setYear(dp.getYear() + 100);
		}
		return dp;
	}

	@Annotations.RawSetter(EnumParameters.HISTORY_LOG_3_MODE_YEAR_DAY)
	private void setRawValue(DatePoint date)
	{
		// The date is encoded into a fresh two-byte buffer before the register is chosen.
		HexString valueDate = new HexString(new byte[2]);
		valueDate.setTypeG(date, false);
		int mode = ramData.getEEH3MODE().getTypeC(false).intValue();
		if (mode == 0xbf)
		{
			ramData.setST1DATEN(valueDate);
		}
		else
		{
			ramData.setST2DATEN(valueDate);
		}
	}

	/**
	 * Get value of parameter
	 * HISTORY_LOG_3_MODE_YEAR_DAY
	 * 
	 * @param val
	 *            Parameter value
	 * @return Parameter value
	 */
	@Annotations.ParameterGetter(EnumParameters.HISTORY_LOG_3_MODE_YEAR_DAY)
	@SuppressWarnings("unused")
	public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue val)
	{
		val.setActive(true);
		// Masking with 0xBF matches both 0xBF and 0xFF, so the date is shown for either mode byte
		// and read from the register chosen in getRawValue. Any other mode byte turns the
		// parameter inactive again.
		if ((ramData.getEEH3MODE().getTypeC(false).intValue() & 0xBF) == 0xBF)
		{
			val.setValue(getRawValue());
		}
		else
		{
			val.setActive(false);
		}

		return val;
	} // getValue
}
