/*
 * Decodes and encodes the logging mode held in FLLOGMODE as one of four shared
 * SelectableTimeInterval constants, which other context classes compare by reference. getRawValue
 * recognises monthly by the low three bits and weekly by the low five bits, recognises daily and
 * the sync value only by the whole byte, and throws for anything else. getValue offers the sync
 * value only when QMINPERIOD is nonzero. setRawValue writes a fixed byte for each constant, so
 * switching the mode also overwrites the day stored alongside it.
 */
package com.evnevan.device.module.hydrus.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterValidationException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.evnevan.device.module.common.types.SelectableTimeInterval;
import com.evnevan.device.module.hydrus.Annotations;
import com.evnevan.device.module.hydrus.EnumParameters;
import com.evnevan.device.module.hydrus.IRamData;

import tec.uom.se.unit.Units;

public final class ContextLoggingMode {

	/**
	 * The byte codes in these constants match the mode patterns that getRawValue tests. Callers
	 * must pass these exact instances, because setRawValue compares with ==.
	 */
	@SuppressWarnings("restriction")
	public static final SelectableTimeInterval<Byte> SYNC_VALUE = new SelectableTimeInterval<Byte>((byte) 0x07, "SYNC_WITH_MINMAX");
	@SuppressWarnings("restriction")
	public static final SelectableTimeInterval<Byte> MONTHLY = new SelectableTimeInterval<Byte>(1, AdvUnits.MONTH, (byte) 0x01);
	@SuppressWarnings("restriction")
	public static final SelectableTimeInterval<Byte> WEEKLY = new SelectableTimeInterval<Byte>(1, Units.WEEK, (byte) 0x05);
	@SuppressWarnings("restriction")
	public static final SelectableTimeInterval<Byte> DAILY = new SelectableTimeInterval<Byte>(1, Units.DAY, (byte) 0x03);

	@Annotations.DeviceInject
	private IRamData ramData;


	/**
	 * @see RawGetter annotation.
	 */
	@Annotations.RawGetter(EnumParameters.LOGGING_MODE)
	@SuppressWarnings("restriction")
	public SelectableTimeInterval<Byte> getRawValue() {
		SelectableTimeInterval<Byte> value = null;
		int temp = this.ramData.getFLLOGMODE().getTypeC(false).intValue();
		// The order of the tests matters. Monthly is tested first, on bits 0 to 2 only, so any day
		// in the upper bits still reads as MONTHLY. 0x05 fails that test (0x05 & 0x07 = 5) and
		// reaches the weekly test, while daily and sync require the exact bytes 0x03 and 0x07.
		if ((temp & 0x07) == 0x01) {
			value = ContextLoggingMode.MONTHLY;
		} else if ((temp & 0x1F) == 0x05) {
			value = ContextLoggingMode.WEEKLY;
		} else if (temp == 0x03) {
			value = ContextLoggingMode.DAILY;
		} else if (temp == 0x07) {
			value = ContextLoggingMode.SYNC_VALUE;
		} else {
			// Bytes such as 0x00 or 0x0B match none of the tests and throw.
			throw new ParameterUnknownValueException(temp);
		}
		return value;
	}


	/**
	 * @see ParameterGetter annotation.
	 */
	@Annotations.ParameterGetter(EnumParameters.LOGGING_MODE)
	public ISingleSelectionParameterValue<SelectableTimeInterval<Byte>> getValue(
			ISingleSelectionParameterValue<SelectableTimeInterval<Byte>> parameterValue) {

		parameterValue.setValid(true);

		parameterValue.getPossibleValues().clear();
		// A QMINPERIOD of zero leaves SYNC_VALUE out of the choices, but the selection is still
		// read from FLLOGMODE.
		if (this.ramData.getQMINPERIOD().getTypeC().intValue() == 0) {
			parameterValue.getPossibleValues().add(ContextLoggingMode.MONTHLY);
			parameterValue.getPossibleValues().add(ContextLoggingMode.WEEKLY);
			parameterValue.getPossibleValues().add(ContextLoggingMode.DAILY);
		} else {
			parameterValue.getPossibleValues().add(ContextLoggingMode.MONTHLY);
			parameterValue.getPossibleValues().add(ContextLoggingMode.WEEKLY);
			parameterValue.getPossibleValues().add(ContextLoggingMode.DAILY);
			parameterValue.getPossibleValues().add(ContextLoggingMode.SYNC_VALUE);
		}
		parameterValue.setSelection(this.getRawValue());
		return parameterValue;
	}


	/**
	 * @see RawSetter annotation.
	 */
	@Annotations.RawSetter(EnumParameters.LOGGING_MODE)
	@SuppressWarnings("restriction")
	private void setRawValue(SelectableTimeInterval<Byte> value) throws ParameterValidationException {
		if (value == ContextLoggingMode.MONTHLY) {
			// 0xF9 is mode 1 with 31 in the upper five bits (0xF8 >> 3), so monthly mode starts on
			// day 31. Likewise 0xC5 is weekly with weekday code 6 (0xC0 >> 5).
			this.ramData.setFLLOGMODE(new HexString(new int[] {0xF9}));
		} else if (value == ContextLoggingMode.WEEKLY) {
			this.ramData.setFLLOGMODE(new HexString(new int[] {0xC5}));
		} else if (value == ContextLoggingMode.DAILY) {
			this.ramData.setFLLOGMODE(new HexString(new int[] {0x03}));
		} else if (value == ContextLoggingMode.SYNC_VALUE) {
			this.ramData.setFLLOGMODE(new HexString(new int[] {0x07}));
		} else {
			// Any other instance is rejected, including a separate object with the same content
			// and null.
			throw new ParameterValidationException(EnumParameterErrorMessage.VALUE_UNKNOWN);
		}
	}
}
