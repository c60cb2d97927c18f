/*
 * Maps the logging weekday onto FLLOGMODE, in which low five bits equal to 0x05 select weekly
 * logging and bits 5 to 7 hold the weekday code, 0 to 6. getValue asks ContextLoggingMode for the
 * current mode and offers and selects weekdays only when that mode is WEEKLY. setRawValue writes a
 * weekday, which also sets the mode to weekly.
 */
package com.evnevan.device.module.hydrus.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterValidationException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.EnumWeekDay;
import com.evnevan.device.module.hydrus.Annotations;
import com.evnevan.device.module.hydrus.EnumParameters;
import com.evnevan.device.module.hydrus.IRamData;

import java.util.Arrays;

public final class ContextLoggingDayInWeek {

	@Annotations.DeviceInject
	private IRamData ramData;


	/**
	 * Shared mode decoder, so this class and ContextLoggingMode apply the same test for weekly
	 * mode.
	 */
	@Annotations.DeviceInject
	private ContextLoggingMode contextLoggingMode;


	/**
	 * Returns null if the logging mode is not weekly.
	 */
	@Annotations.RawGetter (EnumParameters.LOGGING_DAY_IN_WEEK)
	private EnumWeekDay getRawValue() {
		EnumWeekDay returnValue = null;
		HexString loggingMode = this.ramData.getFLLOGMODE();

		HexString returnValueHex = HexString.getMasked(loggingMode, new HexString (new int[] {0x1F}));
		// For example, 0x45 has 0x05 in its low five bits; masked with 0xF8 it becomes 0x40, and
		// 0x40 >> 5 gives weekday code 2. Bits 3 and 4 are part of the mode test, so they must be
		// zero.
		if (returnValueHex.equals(new HexString(new int[] {0x05}))) {
			returnValueHex = HexString.getMasked(loggingMode, new HexString (new int[] {0xF8}));
			int temp = returnValueHex.getByteArray()[0] & 0xFF;
			returnValue = EnumWeekDay.getWeekDayFromByte(temp >> 5);
		}

		return returnValue;
	}



	@Annotations.RawSetter (EnumParameters.LOGGING_DAY_IN_WEEK)
	private void setRawValue (EnumWeekDay valueParam) throws ParameterValidationException {
		int value = valueParam.getCode();
		if (value < 0 || value > 6) {
			throw new ParameterValidationException (EnumParameterErrorMessage.VALUE_OUT_OF_RANGE, value);
		} else {
			// Code 2 becomes (2 << 5) + 5 = 69 = 0x45, and the whole byte is replaced.
			value = (value <<5) + 5;
			this.ramData.setFLLOGMODE (new HexString(new int[] {value}));
		}
	}


	@Annotations.ParameterGetter (EnumParameters.LOGGING_DAY_IN_WEEK)
	public final ISingleSelectionParameterValue<EnumWeekDay> getValue (ISingleSelectionParameterValue<EnumWeekDay> parameterValue) {

		// Set possibleValues and selection.
		parameterValue.getPossibleValues().clear();

		// The comparison is by reference against the shared constant.
		// ContextLoggingMode.getRawValue throws for an unrecognised FLLOGMODE, so this getter then
		// fails too, after the choices have been cleared.
		if (this.contextLoggingMode.getRawValue() == ContextLoggingMode.WEEKLY) {
			parameterValue.setActive(true);
			parameterValue.getPossibleValues().addAll(Arrays.asList(EnumWeekDay.values()));
			parameterValue.setSelection(this.getRawValue());
		} else {
			parameterValue.setActive(false);
		}
		return parameterValue;
	}
}
