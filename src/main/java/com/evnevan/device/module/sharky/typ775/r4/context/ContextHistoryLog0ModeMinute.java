/*
 * Maps bits 2 to 7 of the EEH0MODE byte to a choice of 1, 2, 3, 4, 5, 6, 10, 12, 15, 20 or 30
 * minutes for the history log 0 minute parameter. Minute mode is marked by both low bits being
 * zero, so the byte holds the minute count times four. getRawValue decodes the count into a shared
 * constant, and setRawValue writes the constant's byte value. getValue lists the choices and sets
 * the selection only in minute mode. All three methods are tied to HISTORY_LOG_0_MODE_MINUTE and
 * share the injected ramData.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.SelectableTimeInterval;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

import tec.uom.se.unit.Units;

public final class ContextHistoryLog0ModeMinute {

	/**
	 * The third argument is the minute count times four, which is the count shifted left two bits
	 * with the low mode bits zero. This is the same layout getRawValue decodes, so 15 minutes
	 * gives 60, which is 0x3C.
	 */
	private static final SelectableTimeInterval<Integer> MIN_01 = new SelectableTimeInterval<Integer>(1, Units.MINUTE, 4);
	private static final SelectableTimeInterval<Integer> MIN_02 = new SelectableTimeInterval<Integer>(2, Units.MINUTE, 8);
	private static final SelectableTimeInterval<Integer> MIN_03 = new SelectableTimeInterval<Integer>(3, Units.MINUTE, 12);
	private static final SelectableTimeInterval<Integer> MIN_04 = new SelectableTimeInterval<Integer>(4, Units.MINUTE, 16);
	private static final SelectableTimeInterval<Integer> MIN_05 = new SelectableTimeInterval<Integer>(5, Units.MINUTE, 20);
	private static final SelectableTimeInterval<Integer> MIN_06 = new SelectableTimeInterval<Integer>(6, Units.MINUTE, 24);
	private static final SelectableTimeInterval<Integer> MIN_10 = new SelectableTimeInterval<Integer>(10, Units.MINUTE, 40);
	private static final SelectableTimeInterval<Integer> MIN_12 = new SelectableTimeInterval<Integer>(12, Units.MINUTE, 48);
	private static final SelectableTimeInterval<Integer> MIN_15 = new SelectableTimeInterval<Integer>(15, Units.MINUTE, 60);
	private static final SelectableTimeInterval<Integer> MIN_20 = new SelectableTimeInterval<Integer>(20, Units.MINUTE, 80);
	private static final SelectableTimeInterval<Integer> MIN_30 = new SelectableTimeInterval<Integer>(30, Units.MINUTE, 120);

	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.RawGetter(EnumParameters.HISTORY_LOG_0_MODE_MINUTE)
	private SelectableTimeInterval<Integer> getRawValue() {
		// Drops the two mode bits, so 0x28 & 0xFC = 0x28, and shifting right two gives 10, which
		// selects MIN_10.
		final int temp = (this.ramData.getEEH0MODE().getTypeC(false).intValue() & 0xFC) >> 2;

		final SelectableTimeInterval<Integer> value;
		switch (temp) {
			case 1:
				value = MIN_01;
				break;
			case 2:
				value = MIN_02;
				break;
			case 3:
				value = MIN_03;
				break;
			case 4:
				value = MIN_04;
				break;
			case 5:
				value = MIN_05;
				break;
			case 6:
				value = MIN_06;
				break;
			case 10:
				value = MIN_10;
				break;
			case 12:
				value = MIN_12;
				break;
			case 15:
				value = MIN_15;
				break;
			case 20:
				value = MIN_20;
				break;
			case 30:
				value = MIN_30;
				break;
			// Every count from 0 to 63 other than the eleven listed throws, including 0.
			default:
				throw new ParameterUnknownValueException(temp);
		}
		return value;
	}

	@Annotations.RawSetter(EnumParameters.HISTORY_LOG_0_MODE_MINUTE)
	private void setRawValue(final SelectableTimeInterval<Integer> interval) {
		final SelectableTimeInterval<Integer> value = interval;
		// Writes the interval's byte value as is, with no comparison against the listed constants.
		// A null interval fails at the getByteValue call.
		this.ramData.setEEH0MODE(new HexString(value.getByteValue().intValue()));
	}

	@Annotations.ParameterGetter(EnumParameters.HISTORY_LOG_0_MODE_MINUTE)
	public final ISingleSelectionParameterValue<SelectableTimeInterval<Integer>>
			getValue(final ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> value) {
		// Clearing first keeps repeated calls from duplicating the eleven entries.
		value.getPossibleValues().clear();
		value.getPossibleValues().add(MIN_01);
		value.getPossibleValues().add(MIN_02);
		value.getPossibleValues().add(MIN_03);
		value.getPossibleValues().add(MIN_04);
		value.getPossibleValues().add(MIN_05);
		value.getPossibleValues().add(MIN_06);
		value.getPossibleValues().add(MIN_10);
		value.getPossibleValues().add(MIN_12);
		value.getPossibleValues().add(MIN_15);
		value.getPossibleValues().add(MIN_20);
		value.getPossibleValues().add(MIN_30);
		// Only the two low bits decide minute mode. Any byte with both bits clear, such as 0x3C,
		// activates the parameter. Hour mode 0x0D has low bits 01, so it leaves the parameter
		// inactive with its selection unchanged.
		final int temp = this.ramData.getEEH0MODE().getTypeC(false).intValue() & 0x03;
		if (temp == 0x00) {
			value.setActive(true);
			value.setSelection(this.getRawValue());
		} else {
			value.setActive(false);
		}
		return value;
	}
}
