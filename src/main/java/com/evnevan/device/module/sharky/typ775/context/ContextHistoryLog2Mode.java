/*
 * Maps the recording interval of history log 2 to and from the mode byte EEH2MODE through eight
 * fixed SelectableTimeInterval constants. The raw getter tests bit masks in a set order, the raw
 * setter writes one fixed byte per constant, and the parameter getter lists all eight choices and
 * selects the decoded one. Each code the setter writes decodes back to the same constant.
 * ContextHistoryLog2ModeHour reads and writes the same byte, so a write from either class replaces
 * what the other decodes.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.evnevan.device.module.common.types.SelectableTimeInterval;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

import tec.uom.se.unit.Units;

public final class ContextHistoryLog2Mode {

	/**
	 * Shared -1 argument of the five intervals built from text labels; DAY, WEEK and MONTH pass
	 * the number 1 instead.
	 */
	private static final int BYTE = -1;

	@SuppressWarnings("unchecked")
	private static final SelectableTimeInterval<Integer> MINUTES = new SelectableTimeInterval<Integer>("X", Units.MINUTE, BYTE);
	@SuppressWarnings("unchecked")
	private static final SelectableTimeInterval<Integer> HOURS = new SelectableTimeInterval<Integer>("X", Units.HOUR, BYTE);
	@SuppressWarnings("unchecked")
	private static final SelectableTimeInterval<Integer> DAY = new SelectableTimeInterval<Integer>(1, Units.DAY);
	@SuppressWarnings("unchecked")
	private static final SelectableTimeInterval<Integer> WEEK = new SelectableTimeInterval<Integer>(1, Units.WEEK);
	@SuppressWarnings("unchecked")
	private static final SelectableTimeInterval<Integer> MONTH_TWICE = new SelectableTimeInterval<Integer>(BYTE, "TWICE", "A", "MONTH");
	@SuppressWarnings("unchecked")
	private static final SelectableTimeInterval<Integer> MONTH = new SelectableTimeInterval<Integer>(1, AdvUnits.MONTH);
	@SuppressWarnings("unchecked")
	private static final SelectableTimeInterval<Integer> YEAR_DUE_DATE_1 = new SelectableTimeInterval<Integer>(BYTE, "YEAR", "WITH", "DUE", "DATE",
			"1");
	@SuppressWarnings("unchecked")
	private static final SelectableTimeInterval<Integer> YEAR_DUE_DATE_2 = new SelectableTimeInterval<Integer>(BYTE, "YEAR", "WITH", "DUE", "DATE",
			"2");

	@Annotations.DeviceInject
	private IRamData ramData;

	/*
	 * *****************************************************************************************************************
	 * ***************************************************** Getter and Setter Definitions *****************************
	 * *****************************************************************************************************************
	 * The Raw Getter / Setter are used to access the parameters value.
	 */

	@Annotations.ParameterGetter(EnumParameters.HISTORY_LOG_2_MODE)
	public ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> getValue(
			final ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> value) {
		ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> parameterValue = value;

		// Cleared first, so each call leaves exactly these eight choices in this order.
		parameterValue.getPossibleValues().clear();
		parameterValue.getPossibleValues().add(MINUTES);
		parameterValue.getPossibleValues().add(HOURS);
		parameterValue.getPossibleValues().add(DAY);
		parameterValue.getPossibleValues().add(WEEK);
		parameterValue.getPossibleValues().add(MONTH_TWICE);
		parameterValue.getPossibleValues().add(MONTH);
		parameterValue.getPossibleValues().add(YEAR_DUE_DATE_1);
		parameterValue.getPossibleValues().add(YEAR_DUE_DATE_2);
		// The selection comes straight from the raw byte, so an unrecognised code makes this
		// getter throw. The active flag is not touched here.
		parameterValue.setSelection(getRawValue());
		return parameterValue;
	}

	@Annotations.RawGetter(EnumParameters.HISTORY_LOG_2_MODE)
	@SuppressWarnings("unchecked")
	private SelectableTimeInterval<Integer> getRawValue() {
		int temp;
		SelectableTimeInterval<Integer> value;

		temp = ramData.getEEH2MODE().getTypeC(false).intValue();
		// The first matching test wins, so the order matters. 0x04 has low bits 00 and is MINUTES.
		// 0x1D has low nibble 13 and is HOURS. 0x03 reaches DAY after failing both. 0x05 fails the
		// nibble test and matches WEEK by its low five bits. 0xF9 reaches MONTH because its low
		// five bits are 25 and its low three bits are 1. 0xF7, 0xBF and 0xFF match only exactly.
		if ((temp & 0x03) == 0)
			value = MINUTES;
		else if ((temp & 0x0F) == 13)
			value = HOURS;
		else if (temp == 3)
			value = DAY;
		else if ((temp & 0x1F) == 5)
			value = WEEK;
		else if (temp == 247)
			value = MONTH_TWICE;
		else if ((temp & 0x07) == 1)
			value = MONTH;
		else if (temp == 191)
			value = YEAR_DUE_DATE_1;
		else if (temp == 255)
			value = YEAR_DUE_DATE_2;
		else
			throw new ParameterUnknownValueException(temp);

		return value;
	}

	/**
	 * Each branch replaces the whole mode byte. Choosing HOURS writes 0x1D, which
	 * ContextHistoryLog2ModeHour reads as a one-hour interval.
	 */
	@Annotations.RawSetter(EnumParameters.HISTORY_LOG_2_MODE)
	private void setRawValue(SelectableTimeInterval<Integer> interval) {

		SelectableTimeInterval<Integer> value = interval;
		// Matching is by identity, so only this class's constants are accepted; any other instance
		// throws, even one with equal contents. The byte literals -9, -7, -65 and -1 are the
		// two's-complement forms of 0xF7, 0xF9, 0xBF and 0xFF, the codes getRawValue matches for
		// those intervals.
		if (value == MINUTES)
			ramData.setEEH2MODE(new HexString(new int[] { 0x04 }));
		else if (value == HOURS)
			ramData.setEEH2MODE(new HexString(new int[] { 0x1D }));
		else if (value == DAY)
			ramData.setEEH2MODE(new HexString(new int[] { 0x03 }));
		else if (value == WEEK)
			ramData.setEEH2MODE(new HexString(new int[] { 0x05 }));
		else if (value == MONTH_TWICE)
			ramData.setEEH2MODE(new HexString(new byte[] { -9 }));
		else if (value == MONTH)
			ramData.setEEH2MODE(new HexString(new byte[] { -7 }));
		else if (value == YEAR_DUE_DATE_1)
			ramData.setEEH2MODE(new HexString(new byte[] { -65 }));
		else if (value == YEAR_DUE_DATE_2)
			ramData.setEEH2MODE(new HexString(new byte[] { -1 }));
		else
			throw new ParameterUnknownValueException(value);
	}
}
