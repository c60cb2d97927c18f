/*
 * Reads and writes the accounting-date-1 date in the separate ST1DATEN field and leaves the
 * ST1MODE byte untouched. The parameter getter shows the date only while ST1MODE is in year mode,
 * so the mode context must set YEAR before this value becomes active.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

public final class ContextAccountingDate1ModeYearDay {
	@Annotations.DeviceInject
	private IRamData ramData;

	/* ***************************************************************************************** *
	 * Accounting date 1 - mode = year - day. 
	 * ***************************************************************************************** */
	@Annotations.RawSetter(EnumParameters.ACCOUNTING_DATE_1_MODE_YEAR_DAY)
	private void setRawValue(final DatePoint value) {
		HexString tempValue = new HexString(new byte[2]);
		tempValue.setTypeG(value, false);
		
		ramData.setST1DATEN(tempValue);
	}
	
	@Annotations.RawGetter(EnumParameters.ACCOUNTING_DATE_1_MODE_YEAR_DAY)
	private DatePoint getRawValue() {
		// A decoded year of 1905 becomes 2005; years from 2000 on are kept as they are.
		DatePoint value = ramData.getST1DATEN().getTypeG(false);
		
		if (value.getYear() < 2000) {
			// Years before 2000 are shifted forward by a century.
			value.setYear(value.getYear() + 100);
		}
		
		return value;
	}
	
	@Annotations.ParameterGetter(EnumParameters.ACCOUNTING_DATE_1_MODE_YEAR_DAY)
	public IPrimitiveParameterValue getValue(IPrimitiveParameterValue value) {
		// Activate or deactivate ?
		int temp = ramData.getST1MODE().getTypeC(false).intValue();
		
		// Every bit of 0xBF must be set. The 0xBF written for YEAR passes, while 0xF9 for MONTH
		// gives 0xB9 and fails.
		if ((temp & 0xBF) == 0xBF) {
			value.setActive(true);
			value.setValue(getRawValue());
		} else {
			value.setActive(false);
		}
		
		return value;
	}

}
