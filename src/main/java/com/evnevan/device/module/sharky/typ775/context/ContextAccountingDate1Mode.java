/*
 * Maps the accounting-date-1 reading interval to and from the ST1MODE byte of the injected RAM
 * data. The setter writes one fixed byte per interval. The getter decodes by exact values and bit
 * masks, so bytes that the week-day and month-day contexts write into ST1MODE still read as WEEK
 * or MONTH. The parameter getter lists the five intervals and selects the decoded one.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.EnumDueDateReadingInterval;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

public final class ContextAccountingDate1Mode {
	/**
	 * Not assigned in this class; it is filled through the DeviceInject annotation, which has to
	 * happen before any method here is called.
	 */
	@Annotations.DeviceInject
	private IRamData ramData;

	/* ******************************************************************* *
	 * Accounting Date 1 - Mode
	 * ******************************************************************* */
	@Annotations.RawSetter(EnumParameters.ACCOUNTING_DATE_1_MODE)
	public void setRawValue(EnumDueDateReadingInterval value) {
		// Each interval replaces the whole byte, so any day chosen earlier is lost. MONTH writes
		// 0xF9, which the month-day context reads as day 31, and WEEK writes 0x05, which the
		// week-day context reads as Monday.
		if (value == EnumDueDateReadingInterval.DAY) {
			ramData.setST1MODE(new HexString(new int[] { 0x03 }));
		} else if (value == EnumDueDateReadingInterval.WEEK) {
			ramData.setST1MODE(new HexString(new int[] { 0x05 }));
		} else if (value == EnumDueDateReadingInterval.TWICE_A_MONTH) {
			ramData.setST1MODE(new HexString(new byte[] { (byte) 0xF7 }));
		} else if (value == EnumDueDateReadingInterval.MONTH) {
			ramData.setST1MODE(new HexString(new byte[] { (byte) 0xF9 }));
		} else if (value == EnumDueDateReadingInterval.YEAR) {
			ramData.setST1MODE(new HexString(new byte[] { (byte) 0xBF }));
		} else {
			throw new ParameterUnknownValueException(value);
		}
	}

	@Annotations.RawGetter(EnumParameters.ACCOUNTING_DATE_1_MODE)
	public EnumDueDateReadingInterval getRawValue() {
		EnumDueDateReadingInterval value;
		int temp = ramData.getST1MODE().getTypeC(false).intValue();

		// Only 0x03 is DAY. A week byte ends in bits 00101, a month byte ends in 001, and a year
		// byte has every 0xBF bit set. For example, 0x65 gives WEEK and 0x79 gives MONTH; anything
		// else throws.
		if (temp == 0x03) {
			value = EnumDueDateReadingInterval.DAY;
		} else if ((temp & 0x1F) == 0x05) {
			value = EnumDueDateReadingInterval.WEEK;
		} else if (temp == 0xF7) {
			value = EnumDueDateReadingInterval.TWICE_A_MONTH;
		} else if ((temp & 0x07) == 0x01) {
			value = EnumDueDateReadingInterval.MONTH;
		} else if ((temp & 0xBF) == 0xBF) {
			value = EnumDueDateReadingInterval.YEAR;
		} else {
			throw new ParameterUnknownValueException(temp);
		}

		return value;
	}

	@Annotations.ParameterGetter(EnumParameters.ACCOUNTING_DATE_1_MODE)
	public ISingleSelectionParameterValue<EnumDueDateReadingInterval> getParameterValue(
			ISingleSelectionParameterValue<EnumDueDateReadingInterval> prop) {
		// Cleared first so that repeated calls on the same object do not pile up duplicates. An
		// undecodable byte makes getRawValue throw out of this method.
		prop.getPossibleValues().clear();
		prop.getPossibleValues().add(EnumDueDateReadingInterval.DAY);
		prop.getPossibleValues().add(EnumDueDateReadingInterval.WEEK);
		prop.getPossibleValues().add(EnumDueDateReadingInterval.TWICE_A_MONTH);
		prop.getPossibleValues().add(EnumDueDateReadingInterval.MONTH);
		prop.getPossibleValues().add(EnumDueDateReadingInterval.YEAR);
		
		prop.setSelection(getRawValue());
		
		return prop;
	}

}
