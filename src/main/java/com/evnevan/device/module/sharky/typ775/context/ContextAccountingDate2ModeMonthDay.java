/*
 * Reads and writes the accounting-date-2 day of month inside the ST2MODE byte as day << 3 plus the
 * low pattern 001 that marks month mode. Storing a day thus also puts the mode in MONTH. The
 * parameter getter marks the value active and reads it only while that pattern is there.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.EnumHexStringErr;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

public final class ContextAccountingDate2ModeMonthDay {
	@Annotations.DeviceInject
	private IRamData ramData;
	
	/* ***************************************************************************************** *
	 * Accounting date 2 - mode = month - day. 
	 * This is the day, when accounting occurs.
	 * ***************************************************************************************** */
	@Annotations.RawSetter(EnumParameters.ACCOUNTING_DATE_2_MODE_MONTH_DAY)
	private void setRawValue(final Long value) {
        // Only 0 to 31 fit above the three pattern bits. For example, day 20 gives 20 << 3 = 160,
        // plus 1 = 161, stored as hex "a1".
        if (value.intValue() < 0 || value.intValue() > 31) {
            throw new HexStringException(EnumHexStringErr.CANNOT_PARSE_VALUE);
        }

        int temp = value.intValue() << 3;
        temp++;
		
		ramData.setST2MODE(new HexString(Integer.toHexString(temp)));
	}
	
	@Annotations.RawGetter(EnumParameters.ACCOUNTING_DATE_2_MODE_MONTH_DAY)
	private Long getRawValue() {
		long temp = ramData.getST2MODE().getTypeC(false).longValue();
		// Drops the pattern bits: 0xA1 & 0xF8 = 0xA0, and 0xA0 >> 3 = 20.
		temp = (temp & 0xF8) >> 3;
		
		return temp;
	}
	
	@Annotations.ParameterGetter(EnumParameters.ACCOUNTING_DATE_2_MODE_MONTH_DAY)
	public IPrimitiveParameterValue getValue(IPrimitiveParameterValue value) {
		// Activate or deactivate ?
		int temp = ramData.getST2MODE().getTypeC(false).intValue();
		
		// Bytes of other modes, such as 0xBF for a year, make the parameter inactive without
		// reading a day.
		if ((temp & 0x07) == 0x01) {
			value.setActive(true);
			value.setValue(getRawValue());
		} else {
			value.setActive(false);
		}
		
		return value;
	}

}
