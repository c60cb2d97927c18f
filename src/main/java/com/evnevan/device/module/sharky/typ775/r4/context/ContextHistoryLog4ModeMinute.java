/*
 * Maps the minute interval of history log 4 to and from the mode byte EEH4MODE. Bits 0 and 1 both
 * clear mark minute mode, and bits 2 to 7 hold the minute count. getValue lists eleven choices
 * from 1 to 30 minutes and decodes the selection only in minute mode. setRawValue writes the
 * interval's byte value as the whole mode byte.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.SelectableTimeInterval;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

import tec.uom.se.unit.Units;

public final class ContextHistoryLog4ModeMinute {

	/**
	 * The third argument is four times the minutes, that is, the count shifted left by two with
	 * the low two bits clear. This matches the layout getRawValue decodes; for example, 15 minutes
	 * gives 60, or 0x3C.
	 */
	private static final SelectableTimeInterval<Integer> MIN_01 = new SelectableTimeInterval<Integer>(1, Units.MINUTE,
			4);
	private static final SelectableTimeInterval<Integer> MIN_02 = new SelectableTimeInterval<Integer>(2, Units.MINUTE,
			8);
	private static final SelectableTimeInterval<Integer> MIN_03 = new SelectableTimeInterval<Integer>(3, Units.MINUTE,
			12);
	private static final SelectableTimeInterval<Integer> MIN_04 = new SelectableTimeInterval<Integer>(4, Units.MINUTE,
			16);
	private static final SelectableTimeInterval<Integer> MIN_05 = new SelectableTimeInterval<Integer>(5, Units.MINUTE,
			20);
	private static final SelectableTimeInterval<Integer> MIN_06 = new SelectableTimeInterval<Integer>(6, Units.MINUTE,
			24);
	private static final SelectableTimeInterval<Integer> MIN_10 = new SelectableTimeInterval<Integer>(10, Units.MINUTE,
			40);
	private static final SelectableTimeInterval<Integer> MIN_12 = new SelectableTimeInterval<Integer>(12, Units.MINUTE,
			48);
	private static final SelectableTimeInterval<Integer> MIN_15 = new SelectableTimeInterval<Integer>(15, Units.MINUTE,
			60);
	private static final SelectableTimeInterval<Integer> MIN_20 = new SelectableTimeInterval<Integer>(20, Units.MINUTE,
			80);
	private static final SelectableTimeInterval<Integer> MIN_30 = new SelectableTimeInterval<Integer>(30, Units.MINUTE,
			120);

	@Annotations.DeviceInject
	private IDeviceModel deviceModel;

	@Annotations.DeviceInject
	private IRamData ramData;

	/**
	 * Masks with 0xFC and shifts right by two, giving 0 to 63, so 0x3C becomes 15 and maps to
	 * MIN_15. Only 1 to 6, 10, 12, 15, 20 and 30 are accepted; anything else throws
	 * ParameterUnknownValueException.
	 */
	@Annotations.RawGetter(EnumParameters.HISTORY_LOG_4_MODE_MINUTE)
	private SelectableTimeInterval<Integer> getRawValue() {
		int temp = ramData.getEEH4MODE().getTypeC(false).intValue();
		temp &= (0x3F << 2);
		temp >>= 2;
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
		default:
			throw new ParameterUnknownValueException(temp);
		}

		return value;
	}

	/**
	 * There is no range check: the byte value goes straight into EEH4MODE. A later read only
	 * round-trips when that byte carries the count in bits 2 to 7 with bits 0 and 1 clear, as the
	 * constants above do. A null interval fails on the getByteValue call.
	 */
	@Annotations.RawSetter(EnumParameters.HISTORY_LOG_4_MODE_MINUTE)
	private void setRawValue(final SelectableTimeInterval<Integer> interval) {
		ramData.setEEH4MODE(new HexString(new int[] { interval.getByteValue().intValue() }));
	}

	/**
	 * The list is rebuilt on each call. If either low bit of the mode byte is set, the parameter
	 * is marked inactive and getRawValue is skipped, so another mode's byte cannot throw here.
	 */
	@Annotations.ParameterGetter(EnumParameters.HISTORY_LOG_4_MODE_MINUTE)
	public final ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> getValue(
			final ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> value) {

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

		// check mode
		if ((ramData.getEEH4MODE().getTypeC(false).intValue() & 0x03) == 0x00) {
			value.setActive(true);
			value.setSelection(getRawValue());
		} else {
			value.setActive(false);
		}
		return value;
	}

}
