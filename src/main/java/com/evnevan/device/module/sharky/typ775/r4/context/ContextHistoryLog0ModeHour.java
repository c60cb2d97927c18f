/*
 * Maps the high nibble of the EEH0MODE byte to a choice of 1, 2, 3, 4, 6, 8 or 12 hours for the
 * history log 0 hour parameter, with the low nibble 0x0D marking hour mode. getRawValue decodes
 * the high nibble into one of the shared constants. setRawValue writes that nibble back together
 * with 0x0D in a single byte. getValue fills the choice list and sets the selection only when hour
 * mode is set and the variant is facelift 2 or later. All three methods are tied by annotation to
 * HISTORY_LOG_0_MODE_HOUR and share the injected ramData.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.sharky.ISharkyVariant;
import com.evnevan.device.module.common.types.SelectableTimeInterval;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

import tec.uom.se.unit.Units;

public final class ContextHistoryLog0ModeHour {

	/**
	 * These are shared constants, and the setter compares by reference, so only these exact
	 * instances are accepted. The first and third arguments equal the hour count, which is also
	 * the high nibble stored in EEH0MODE.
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
	@Annotations.DeviceInject
	private ISharkyVariant variant;

	@Annotations.RawGetter(EnumParameters.HISTORY_LOG_0_MODE_HOUR)
	private SelectableTimeInterval<Integer> getRawValue() {
		// Keeps bits 4 to 7, so a byte of 0x6D gives 0x60 >> 4 = 6, which selects HRS_6.
		final int temp = (this.ramData.getEEH0MODE().getTypeC(false).intValue() & 0xF0) >> 4;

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
			// High nibbles 0, 5, 7, 9, 10, 11, 13, 14 and 15 have no constant and throw here.
			default:
				throw new ParameterUnknownValueException(temp);
		}
		return value;
	}

	@Annotations.RawSetter(EnumParameters.HISTORY_LOG_0_MODE_HOUR)
	private void setRawValue(final SelectableTimeInterval<Integer> interval) {
		final SelectableTimeInterval<Integer> value = interval;
		// This is an identity comparison, so an equal-valued SelectableTimeInterval that is not
		// one of these constants, or null, falls through to the exception.
		if (value == HRS_1) {
			// Each byte is the hour count in the high nibble plus the mode nibble 0x0D, so 1 hour
			// gives 0x1D.
			this.ramData.setEEH0MODE(new HexString(0x1D));
		} else if (value == HRS_2) {
			this.ramData.setEEH0MODE(new HexString(0x2D));
		} else if (value == HRS_3) {
			this.ramData.setEEH0MODE(new HexString(0x3D));
		} else if (value == HRS_4) {
			this.ramData.setEEH0MODE(new HexString(0x4D));
		} else if (value == HRS_6) {
			// The cast makes the argument a byte, so 0x8D and 0xCD are passed as -115 and -52.
			this.ramData.setEEH0MODE(new HexString((byte) 0x6D));
		} else if (value == HRS_8) {
			this.ramData.setEEH0MODE(new HexString((byte) 0x8D));
		} else if (value == HRS_12) {
			this.ramData.setEEH0MODE(new HexString((byte) 0xCD));
		} else {
			throw new ParameterUnknownValueException(value);
		}
	}

	@Annotations.ParameterGetter(EnumParameters.HISTORY_LOG_0_MODE_HOUR)
	public final ISingleSelectionParameterValue<SelectableTimeInterval<Integer>>
			getValue(final ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> value) {
		// Clearing first keeps repeated calls from adding duplicate entries, and the list stays in
		// ascending hour order.
		value.getPossibleValues().clear();
		value.getPossibleValues().add(HRS_1);
		value.getPossibleValues().add(HRS_2);
		value.getPossibleValues().add(HRS_3);
		value.getPossibleValues().add(HRS_4);
		value.getPossibleValues().add(HRS_6);
		value.getPossibleValues().add(HRS_8);
		value.getPossibleValues().add(HRS_12);
		// Other modes leave the parameter inactive and its selection unchanged. getRawValue is not
		// called for them, so its exception cannot arise from a non-hour byte.
		final int temp = this.ramData.getEEH0MODE().getTypeC(false).intValue() & 0x0F;
		if (temp == 0x0D && this.variant.isFacelift2OrMore()) {
			value.setActive(true);
			value.setSelection(this.getRawValue());
		} else {
			value.setActive(false);
		}
		return value;
	}
}
