/*
 * Maps the hour interval of history log 4 to and from the single mode byte EEH4MODE. A low nibble
 * of 0xD marks hour mode, and the upper nibble holds the hour count. getValue fills the seven
 * allowed choices and reads the selection through getRawValue only in hour mode. setRawValue
 * writes the whole byte, so it also switches the mode to hours.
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

public final class ContextHistoryLog4ModeHour {

	/**
	 * These are shared instances, and only the counts 1, 2, 3, 4, 6, 8 and 12 exist. setRawValue
	 * compares by identity, so it accepts only these exact objects.
	 */
	private static final SelectableTimeInterval<Integer> HRS_1 = new SelectableTimeInterval<Integer>(1, Units.HOUR, 1);
	private static final SelectableTimeInterval<Integer> HRS_2 = new SelectableTimeInterval<Integer>(2, Units.HOUR, 2);
	private static final SelectableTimeInterval<Integer> HRS_3 = new SelectableTimeInterval<Integer>(3, Units.HOUR, 3);
	private static final SelectableTimeInterval<Integer> HRS_4 = new SelectableTimeInterval<Integer>(4, Units.HOUR, 4);
	private static final SelectableTimeInterval<Integer> HRS_6 = new SelectableTimeInterval<Integer>(6, Units.HOUR, 6);
	private static final SelectableTimeInterval<Integer> HRS_8 = new SelectableTimeInterval<Integer>(8, Units.HOUR, 8);
	private static final SelectableTimeInterval<Integer> HRS_12 = new SelectableTimeInterval<Integer>(12, Units.HOUR, 12);

	@Annotations.DeviceInject
	private IDeviceModel deviceModel;

	@Annotations.DeviceInject
	private IRamData ramData;

	/**
	 * Takes bits 4 to 7 of the mode byte: 0x6D masked with 0xF0 is 0x60, and shifting right by
	 * four gives 6, so the result is HRS_6. Counts 0, 5, 7, 9 to 11 and 13 to 15 throw
	 * ParameterUnknownValueException, and the low nibble is not checked here.
	 */
	@Annotations.RawGetter(EnumParameters.HISTORY_LOG_4_MODE_HOUR)
	private SelectableTimeInterval<Integer> getRawValue() {
		int temp = ramData.getEEH4MODE().getTypeC(false).intValue();
		temp &= (0xF << 4);
		temp >>= 4;
		final SelectableTimeInterval<Integer> value;
		switch (temp) {
		case 1:
			value = HRS_1;
			break;
		case 2:
			value = HRS_2;
			break;
		case 3:
			value = HRS_3;
			break;
		case 4:
			value = HRS_4;
			break;
		case 6:
			value = HRS_6;
			break;
		case 8:
			value = HRS_8;
			break;
		case 12:
			value = HRS_12;
			break;
		default:
			throw new ParameterUnknownValueException(temp);
		}

		return value;
	}

	/**
	 * Each choice is written with the hours in the upper nibble and 0xD in the lower, so 12 gives
	 * 0xCD. Null, or any instance other than these constants, throws.
	 */
	@Annotations.RawSetter(EnumParameters.HISTORY_LOG_4_MODE_HOUR)
	private void setRawValue(final SelectableTimeInterval<Integer> interval) {
		if (interval == HRS_1) {
			ramData.setEEH4MODE(new HexString(new int[] { 0x1D }));
		} else if (interval == HRS_2) {
			ramData.setEEH4MODE(new HexString(new int[] { 0x2D }));
		} else if (interval == HRS_3) {
			ramData.setEEH4MODE(new HexString(new int[] { 0x3D }));
		} else if (interval == HRS_4) {
			ramData.setEEH4MODE(new HexString(new int[] { 0x4D }));
		} else if (interval == HRS_6) {
			ramData.setEEH4MODE(new HexString(new byte[] { 0x6D }));
		} else if (interval == HRS_8) {
			ramData.setEEH4MODE(new HexString(new byte[] { (byte) 0x8D }));
		} else if (interval == HRS_12) {
			ramData.setEEH4MODE(new HexString(new byte[] { (byte) 0xCD }));
		} else {
			throw new ParameterUnknownValueException(interval);
		}
	}

	/**
	 * The choice list is rebuilt in ascending order on each call. If the low nibble is not 0xD,
	 * the parameter is marked inactive and getRawValue is never called, so a byte written by
	 * another mode does not throw here.
	 */
	@Annotations.ParameterGetter(EnumParameters.HISTORY_LOG_4_MODE_HOUR)
	public final ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> getValue(
			final ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> value) {

		value.getPossibleValues().clear();
		value.getPossibleValues().add(HRS_1);
		value.getPossibleValues().add(HRS_2);
		value.getPossibleValues().add(HRS_3);
		value.getPossibleValues().add(HRS_4);
		value.getPossibleValues().add(HRS_6);
		value.getPossibleValues().add(HRS_8);
		value.getPossibleValues().add(HRS_12);

		// check mode
		if ((ramData.getEEH4MODE().getTypeC(false).intValue() & 0x0F) == 0x0D) {
			value.setActive(true);
			value.setSelection(getRawValue());
		} else {
			value.setActive(false);
		}
		return value;
	}

}
