/*
 * Maps the logging day of the month onto the FLLOGMODE byte, in which low three bits equal to 1
 * select monthly logging and the upper five bits hold the day, 1 to 31. getRawValue decodes the
 * byte and returns Long.MIN_VALUE when the mode is not monthly; getValue offers days 1 to 31 and
 * uses that marker to set the parameter inactive. setRawValue encodes a day and replaces the whole
 * byte, which also switches the mode to monthly.
 */
package com.evnevan.device.module.hydrus.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterValidationException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.hydrus.Annotations;
import com.evnevan.device.module.hydrus.EnumParameters;
import com.evnevan.device.module.hydrus.IRamData;

public final class ContextLoggingDayInMonth {

	@Annotations.DeviceInject
	private IRamData ramData;


	@Annotations.RawGetter (EnumParameters.LOGGING_DAY_IN_MONTH)
	public Long getRawValue() throws ParameterValidationException {
		Long returnValue;
		HexString loggingMode = this.ramData.getFLLOGMODE();

		// Only bits 0 to 2 decide the mode here; for example 0x79 masks to 0x01, so it counts as
		// monthly.
		HexString returnValueHex = HexString.getMasked(loggingMode, new HexString(new int[] {0x07}));
		if (returnValueHex.equals(new HexString(new int[] {0x01}))) {
			// Day of month is stored in the upper five bits
			returnValueHex = HexString.getMasked(loggingMode, new HexString(new int[] {0xF8}));
			int temp = returnValueHex.getByteArray()[0] & 0xFF;
			// Continuing the example, 0x79 masked with 0xF8 gives 0x78, and shifting right by
			// three gives day 15. A monthly byte whose day field is zero is rejected as out of
			// range.
			returnValueHex.setByteArray(new byte[] {(byte) (temp >> 3)});
			if (temp >> 3 == 0){
				throw new ParameterValidationException (EnumParameterErrorMessage.VALUE_OUT_OF_RANGE);
			}
			returnValue = returnValueHex.getTypeC(false).longValue();
		} else {
			// Long.MIN_VALUE means "not monthly" and is the value getValue tests for; it is never
			// a valid day.
			returnValue = Long.MIN_VALUE;
		}
		return returnValue;
	}


	@Annotations.RawSetter (EnumParameters.LOGGING_DAY_IN_MONTH)
	private void setRawValue (Long valueParam) throws ParameterValidationException {
		// Days outside 1 to 31 are rejected before anything is written; a null argument fails with
		// a NullPointerException on intValue.
		int value = valueParam.intValue();
		if (value < 1 || value > 31) {
			throw new ParameterValidationException (EnumParameterErrorMessage.VALUE_OUT_OF_RANGE);
		} else {
			// Day 15 becomes (15 << 3) + 1 = 121 = 0x79, the same byte that getRawValue decodes
			// back to 15.
			value = (value <<3) + 1;
			this.ramData.setFLLOGMODE (new HexString(new int[] {value}));
		}
	}


	@Annotations.ParameterGetter (EnumParameters.LOGGING_DAY_IN_MONTH)
	public final ISingleSelectionParameterValue<Long> getValue (ISingleSelectionParameterValue<Long> parameterValue)
			throws ParameterValidationException {
		parameterValue.setReadOnly (false);
		parameterValue.setMandatory(false);
		parameterValue.setValid(true);

		parameterValue.getPossibleValues().add(1l);
		parameterValue.getPossibleValues().add(2l);
		parameterValue.getPossibleValues().add(3l);
		parameterValue.getPossibleValues().add(4l);
		parameterValue.getPossibleValues().add(5l);
		parameterValue.getPossibleValues().add(6l);
		parameterValue.getPossibleValues().add(7l);
		parameterValue.getPossibleValues().add(8l);
		parameterValue.getPossibleValues().add(9l);
		parameterValue.getPossibleValues().add(10l);
		parameterValue.getPossibleValues().add(11l);
		parameterValue.getPossibleValues().add(12l);
		parameterValue.getPossibleValues().add(13l);
		parameterValue.getPossibleValues().add(14l);
		parameterValue.getPossibleValues().add(15l);
		parameterValue.getPossibleValues().add(16l);
		parameterValue.getPossibleValues().add(17l);
		parameterValue.getPossibleValues().add(18l);
		parameterValue.getPossibleValues().add(19l);
		parameterValue.getPossibleValues().add(20l);
		parameterValue.getPossibleValues().add(21l);
		parameterValue.getPossibleValues().add(22l);
		parameterValue.getPossibleValues().add(23l);
		parameterValue.getPossibleValues().add(24l);
		parameterValue.getPossibleValues().add(25l);
		parameterValue.getPossibleValues().add(26l);
		parameterValue.getPossibleValues().add(27l);
		parameterValue.getPossibleValues().add(28l);
		parameterValue.getPossibleValues().add(29l);
		parameterValue.getPossibleValues().add(30l);
		parameterValue.getPossibleValues().add(31l);

		// getRawValue throws ParameterValidationException for a monthly byte whose day is zero,
		// leaving the flags and choices set above but no selection.
		parameterValue.setSelection(this.getRawValue());
		// The MIN_VALUE marker stays as the selection while the parameter is inactive.
		if (parameterValue.getSelection().longValue() == Long.MIN_VALUE) {
			parameterValue.setActive(false);
		} else {
			parameterValue.setActive(true);
		}
		return parameterValue;
	}
}
