/*
 * Translates the EEH0MODE RAM byte to one of six fixed time-interval choices and back. getValue
 * offers all six constants and selects the one decoded from RAM. Decoding matches some modes
 * exactly and others by low-bit masks, while encoding writes one fixed byte per constant. The
 * setter compares by object identity, so it accepts only these constant instances.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.ParameterRuntimeException;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.evnevan.device.module.common.types.SelectableTimeInterval;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

import tec.uom.se.unit.Units;

public final class ContextHistoryLog0Mode {	
	
	/**
	 * Shared instances: setRawValue tests with ==, so an equal but distinct interval object falls
	 * through to the exception.
	 */
	private static final SelectableTimeInterval<Integer> DAY               = new SelectableTimeInterval<Integer>(1, Units.DAY);
	private static final SelectableTimeInterval<Integer> WEEK              = new SelectableTimeInterval<Integer>(1, Units.WEEK);
	private static final SelectableTimeInterval<Integer> MONTH_TWICE       = new SelectableTimeInterval<Integer>("TWICE", "A", "MONTH");
	private static final SelectableTimeInterval<Integer> MONTH             = new SelectableTimeInterval<Integer>(1, AdvUnits.MONTH);
	private static final SelectableTimeInterval<Integer> YEAR_DUE_DATE_1   = new SelectableTimeInterval<Integer>("YEAR", "WITH", "DUE", "DATE", "1");
	private static final SelectableTimeInterval<Integer> YEAR_DUE_DATE_2   = new SelectableTimeInterval<Integer>("YEAR", "WITH", "DUE", "DATE", "2");
	
	@Annotations.DeviceInject
	private IRamData ramData;
	
	@Annotations.ParameterGetter(EnumParameters.HISTORY_LOG_0_MODE)
	public ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> getValue(final ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> value) {
		// Cleared first so the six options appear once each in fixed order.
		value.getPossibleValues().clear();
		value.getPossibleValues().add(DAY);
		value.getPossibleValues().add(WEEK);
		value.getPossibleValues().add(MONTH_TWICE);
		value.getPossibleValues().add(MONTH);
		value.getPossibleValues().add(YEAR_DUE_DATE_1);
		value.getPossibleValues().add(YEAR_DUE_DATE_2);

		// An undecodable EEH0MODE throws here instead of returning a value with no selection.
		value.setSelection(getRawValue());

		return value;
	}
	
	@Annotations.RawGetter(EnumParameters.HISTORY_LOG_0_MODE)
	private SelectableTimeInterval<Integer> getRawValue() {
		// Tests run in order: 0x03 gives DAY; low five bits 0x05 give WEEK, e.g. 0x25; 0xf7 gives
		// MONTH_TWICE; low three bits 0x01 give MONTH, e.g. 0xf9 (0xf9 & 0x07 = 1); 0xbf and 0xff
		// give the two due-date years.
		final int temp = ramData.getEEH0MODE().getTypeC(false).intValue();
		SelectableTimeInterval<Integer> value;
		if (temp == 0x03) {
			value = DAY;
		} else if ((temp & 0x1f) == 0x05) {
			value = WEEK;
		} else if (temp == 0xf7) {
			value = MONTH_TWICE;
		} else if ((temp & 0x07) == 0x01) {
			value = MONTH;
		} else if (temp == 0xbf) {
			value = YEAR_DUE_DATE_1;
		} else if (temp == 0xff) {
			value = YEAR_DUE_DATE_2;
		} else {
			// Any other byte, e.g. 0x02, is rejected with its numeric value.
			throw new ParameterUnknownValueException(new Object[] { temp });
		}
			
		return value;
	}
	
	@Annotations.RawSetter(EnumParameters.HISTORY_LOG_0_MODE)
	private void setRawValue(final SelectableTimeInterval<Integer> value) throws ParameterRuntimeException {
		
		// One fixed byte per constant; MONTH is written as 0xf9, which reads back as MONTH through
		// the low-bit mask.
		if (value == DAY) {
			ramData.setEEH0MODE(new HexString(new int[] { 0x03 }));
		} else if (value == WEEK) {
			ramData.setEEH0MODE(new HexString(new int[] { 0x05 }));
		} else if (value == MONTH_TWICE) {
			// Values above 0x7f are built from byte arrays with casts, since 0xf7 to 0xff do not
			// fit a signed byte.
			ramData.setEEH0MODE(new HexString(new byte[] { (byte) 0xf7 }));
		} else if (value == MONTH) {
			ramData.setEEH0MODE(new HexString(new byte[] { (byte) 0xf9 }));
		} else if (value == YEAR_DUE_DATE_1) {
			ramData.setEEH0MODE(new HexString(new byte[] { (byte) 0xbf }));
		} else if (value == YEAR_DUE_DATE_2) {
			ramData.setEEH0MODE(new HexString(new byte[] { (byte) 0xff }));
		} else {
			// Any interval that is not one of the six constant instances is rejected.
			throw new ParameterUnknownValueException(new Object[] { value });
		}
	}	
}
