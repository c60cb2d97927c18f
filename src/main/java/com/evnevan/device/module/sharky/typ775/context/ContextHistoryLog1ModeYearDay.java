/*
 * Reads and writes the yearly date of history log 1 as a two-byte type G date. The EEH1MODE byte
 * chooses the RAM field: an exact mode of 0xBF selects ST1DATEN and any other mode selects
 * ST2DATEN, in both the raw getter and the raw setter. The mode must therefore be set before the
 * date, or the date lands in the other field. The parameter getter marks the value active when
 * every bit but bit 6 is set, which means 0xBF or 0xFF.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

public final class ContextHistoryLog1ModeYearDay {

	@Annotations.DeviceInject
	private IRamData ramData;

	/*
	 * *****************************************************************************************************************
	 * ***************************************************** Getter and Setter Definitions *****************************
	 * *****************************************************************************************************************
	 * The Raw Getter / Setter are used to access the parameters value.
	 */

	@Annotations.RawGetter(EnumParameters.HISTORY_LOG_1_MODE_YEAR_DAY)
	@SuppressWarnings("deprecation")
	private DatePoint getRawValue() {
		DatePoint value;
		int mode;
		
		// The exact comparison below makes 0xFF, which getValue also treats as active, read from
		// ST2DATEN.
		mode = ramData.getEEH1MODE().getTypeC(false).intValue();
		if(mode == 0xbf)
			value = ramData.getST1DATEN().getTypeG(false);
		else
			value = ramData.getST2DATEN().getTypeG(false);
		
		// years before 2000 are shifted forward by a century
		if(value.getYear() < 2000)
			value.setYear(value.getYear() + 100);
		
		// For example, a stored year decoded as 1998 comes back as 2098, while 2005 is returned
		// unchanged; setYear alters the DatePoint that getTypeG produced.
		return value;
	}

	@Annotations.RawSetter(EnumParameters.HISTORY_LOG_1_MODE_YEAR_DAY)
	private void setRawValue(DatePoint point) {
		DatePoint value = point;
		// A fresh two-byte buffer receives the type G encoding and is then handed whole to
		// whichever date field the mode selects.
		HexString tempValue = new HexString(new byte[2]);
		tempValue.setTypeG(value, false);

		int mode = ramData.getEEH1MODE().getTypeC(false).intValue();

		if (mode == 0xBF) {
			ramData.setST1DATEN(tempValue);
		} else {
			ramData.setST2DATEN(tempValue);
		}
	}

	@Annotations.ParameterGetter(EnumParameters.HISTORY_LOG_1_MODE_YEAR_DAY)
	public IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) {
		IPrimitiveParameterValue parameterValue = value;
		// Masking with 0xBF ignores bit 6, so both 0xBF and 0xFF count as active. 0xBF then reads
		// ST1DATEN and 0xFF reads ST2DATEN.
		if((ramData.getEEH1MODE().getTypeC(false).intValue() & 0xbf) == 0xbf) {
			parameterValue.setActive(true);
			parameterValue.setValue(getRawValue());
		}
		else {
			parameterValue.setActive(false);
		}
		return parameterValue;
	}
}
