/*
 * Maps the hour interval of history log 2 to and from EEH2MODE. The byte's high nibble holds the
 * number of hours, and a low nibble of 13 marks hourly mode. Seven fixed constants cover 1, 2, 3,
 * 4, 6, 8 and 12 hours. The raw getter decodes the high nibble into one of them, the raw setter
 * writes the matching full byte, and the parameter getter lists all seven and selects the current
 * one only while the low nibble is 13. ContextHistoryLog2Mode decodes the same byte, and every
 * code written here reads there as HOURS.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.SelectableTimeInterval;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

import tec.uom.se.unit.Units;

public final class ContextHistoryLog2ModeHour {

	/**
	 * The third constructor argument of each constant equals its hour count, which is also the
	 * high nibble the setter writes for it.
	 */
	@SuppressWarnings("unchecked")
	private static final SelectableTimeInterval<Integer> HRS_1 = new SelectableTimeInterval<Integer>( 1, Units.HOUR, 1);
	@SuppressWarnings("unchecked")
	private static final SelectableTimeInterval<Integer> HRS_2 = new SelectableTimeInterval<Integer>( 2, Units.HOUR, 2);
	@SuppressWarnings("unchecked")
	private static final SelectableTimeInterval<Integer> HRS_3 = new SelectableTimeInterval<Integer>( 3, Units.HOUR, 3);
	@SuppressWarnings("unchecked")
	private static final SelectableTimeInterval<Integer> HRS_4 = new SelectableTimeInterval<Integer>( 4, Units.HOUR, 4);
	@SuppressWarnings("unchecked")
	private static final SelectableTimeInterval<Integer> HRS_6 = new SelectableTimeInterval<Integer>( 6, Units.HOUR, 6);
	@SuppressWarnings("unchecked")
	private static final SelectableTimeInterval<Integer> HRS_8 = new SelectableTimeInterval<Integer>( 8, Units.HOUR, 8);
	@SuppressWarnings("unchecked")
	private static final SelectableTimeInterval<Integer> HRS_12 = new SelectableTimeInterval<Integer>( 12, Units.HOUR, 12);

	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.RawGetter(EnumParameters.HISTORY_LOG_2_MODE_HOUR)
	@SuppressWarnings("unchecked")
	private SelectableTimeInterval<Integer> getRawValue() {
		int temp;
		SelectableTimeInterval<Integer> value;
		
		temp = ramData.getEEH2MODE().getTypeC(false).intValue();
		// Keeps bits 4 to 7 as a count from 0 to 15, e.g. 0x6D gives 6.
		temp = (temp & 0xF0) >> 4;
		
		switch(temp) {
			case 1: value = HRS_1;
					break;
			case 2: value = HRS_2;
					break;
			case 3: value = HRS_3;
					break;
			case 4: value = HRS_4;
					break;
			case 6: value = HRS_6;
					break;
			case 8: value = HRS_8;
					break;
			case 12:value = HRS_12;
					break;
			// Counts with no constant, such as 0, 5, 7 or 10, are reported as unknown.
			default:throw new ParameterUnknownValueException(temp);
		}
		return value;
	}

	/**
	 * Writes (hours << 4) + 13 over the whole byte, which also switches the log into the mode that
	 * getValue tests for. Matching is by identity, so any instance other than these constants
	 * throws.
	 */
	@Annotations.RawSetter(EnumParameters.HISTORY_LOG_2_MODE_HOUR)
	private void setRawValue(SelectableTimeInterval<Integer> interval) {

		SelectableTimeInterval<Integer> value = interval;
		// From 8 hours on the sum exceeds 127, e.g. (8 << 4) + 13 is 141, so it is cast to byte
		// and stored as -115 with the same bit pattern 0x8D. 12 hours gives 205, stored as -51
		// (0xCD). The cast leaves 6 hours (109) unchanged.
		if(value == HRS_1)
			ramData.setEEH2MODE(new HexString(new int[] {(1 << 4) + 13}));
		else if(value == HRS_2)
			ramData.setEEH2MODE(new HexString(new int[] {(2 << 4) + 13}));
		else if(value == HRS_3)
			ramData.setEEH2MODE(new HexString(new int[] {(3 << 4) + 13}));
		else if(value == HRS_4)
			ramData.setEEH2MODE(new HexString(new int[] {(4 << 4) + 13}));
		else if(value == HRS_6)
			ramData.setEEH2MODE(new HexString(new byte[] {(byte)((6 << 4) + 13)}));
		else if(value == HRS_8)
			ramData.setEEH2MODE(new HexString(new byte[] {(byte)((8 << 4) + 13)}));
		else if(value == HRS_12)
			ramData.setEEH2MODE(new HexString(new byte[] {(byte)((12 << 4) + 13)}));
		else
			throw new ParameterUnknownValueException(value);
	}

	@Annotations.ParameterGetter(EnumParameters.HISTORY_LOG_2_MODE_HOUR)
	public final ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> getValue(
			final ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> value) {
		ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> parameterValue = value;
		// Cleared and refilled on each call with all seven hour choices in ascending order.
		parameterValue.getPossibleValues().clear();
		
		parameterValue.getPossibleValues().add(HRS_1);
		parameterValue.getPossibleValues().add(HRS_2);
		parameterValue.getPossibleValues().add(HRS_3);
		parameterValue.getPossibleValues().add(HRS_4);
		parameterValue.getPossibleValues().add(HRS_6);
		parameterValue.getPossibleValues().add(HRS_8);
		parameterValue.getPossibleValues().add(HRS_12);
		// Uses the same low-nibble test that ContextHistoryLog2Mode uses for HOURS. 0x2D is active
		// and selects HRS_2. 0x03 is inactive and gets no selection. 0x5D passes the test, but its
		// count of 5 makes getRawValue throw.
		if((ramData.getEEH2MODE().getTypeC(false).intValue() & 0x0f) == 13) {
			parameterValue.setActive(true);
			parameterValue.setSelection(getRawValue());
		}
		else {
			parameterValue.setActive(false);
		}
		return parameterValue;
	}

}
