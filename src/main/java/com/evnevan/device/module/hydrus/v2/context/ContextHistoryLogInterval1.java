/*
 * Maps history log interval codes stored in RAM to five shared SelectableTimeInterval constants
 * and back, and serves the first history log interval parameter. getValue reads the code from the
 * virtual log 0 interval, decodes it with parseByteIntoTimeInterval and offers all five constants
 * as choices. setRawValue encodes the chosen constant with parseTimeIntervalIntoBytes and writes
 * it to the same RAM field. Both static converters and the choices list are public, and
 * ContextHistoryLogInterval2 reuses them.
 */
package com.evnevan.device.module.hydrus.v2.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.evnevan.device.module.common.types.SelectableTimeInterval;
import com.evnevan.device.module.hydrus.v2.Annotations;
import com.evnevan.device.module.hydrus.v2.EnumParameters;
import com.evnevan.device.module.hydrus.v2.IRamData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tec.uom.se.unit.Units;

public final class ContextHistoryLogInterval1 {

	public ContextHistoryLogInterval1() {
		// no args contructor
	}

	public static final SelectableTimeInterval<Integer> INTERVAL_YEARLY = new SelectableTimeInterval<>(1, Units.YEAR);
	public static final SelectableTimeInterval<Integer> INTERVAL_MONTHLY = new SelectableTimeInterval<>(1,
			AdvUnits.MONTH);
	public static final SelectableTimeInterval<Integer> INTERVAL_WEEKLY = new SelectableTimeInterval<>(1, Units.WEEK);
	public static final SelectableTimeInterval<Integer> INTERVAL_DAILY = new SelectableTimeInterval<>(1, Units.DAY);
	public static final SelectableTimeInterval<Integer> INTERVAL_HOURLY = new SelectableTimeInterval<>(1, Units.HOUR);

	/**
	 * Built by the static block below in the order yearly, monthly, weekly, daily, hourly, and
	 * wrapped unmodifiable, so a caller that tries to change the shared choices gets an exception.
	 */
	public static final List<SelectableTimeInterval<Integer>> LOG_INTERVALS;

	@Annotations.DeviceInject
	private IRamData ramData;

	static {
		List<SelectableTimeInterval<Integer>> temp = new ArrayList<>();
		temp.add(INTERVAL_YEARLY);
		temp.add(INTERVAL_MONTHLY);
		temp.add(INTERVAL_WEEKLY);
		temp.add(INTERVAL_DAILY);
		temp.add(INTERVAL_HOURLY);

		LOG_INTERVALS = Collections.unmodifiableList(temp);
	}

	// common used by many parameters
	public static SelectableTimeInterval<Integer> parseByteIntoTimeInterval(final int logInterval) {

		SelectableTimeInterval<Integer> logIntervalObj;

		// Several codes decode to one interval: 2 and 3 both give monthly, and 4 through 10 give
		// weekly. Any code outside 1 to 12, including 0, throws ParameterUnknownValueException.
		switch (logInterval) {
		case 1:
			logIntervalObj = INTERVAL_YEARLY;
			break;
		case 2:
		case 3:
			logIntervalObj = INTERVAL_MONTHLY;
			break;
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
			logIntervalObj = INTERVAL_WEEKLY;
			break;
		case 11:
			logIntervalObj = INTERVAL_DAILY;
			break;
		case 12:
			logIntervalObj = INTERVAL_HOURLY;
			break;
		default:
			throw new ParameterUnknownValueException(logInterval);
		}
		return logIntervalObj;
	}

	// common method used by several parameters
	public static HexString parseTimeIntervalIntoBytes(final SelectableTimeInterval<Integer> value) {
		long newValue;
		// Compares by identity, so only the five shared constants are accepted and any other
		// instance throws. Monthly writes 3 and weekly writes 4, so a stored 7 reads as weekly and
		// becomes 4 once it is written back.
		if (value == INTERVAL_YEARLY) {
			newValue = 1;
		} else if (value == INTERVAL_MONTHLY) {
			newValue = 3;
		} else if (value == INTERVAL_WEEKLY) {
			newValue = 4;
		} else if (value == INTERVAL_DAILY) {
			newValue = 11;
		} else if (value == INTERVAL_HOURLY) {
			newValue = 12;
		} else {
			throw new ParameterUnknownValueException(value);
		}

		final HexString hexValue = new HexString(0, 0);
		// Encodes with the same false flag that getValue passes to getTypeC, so a written 11 reads
		// back as 11 and decodes to daily.
		hexValue.setTypeC(newValue, false);
		return hexValue;
	}

	@Annotations.ParameterGetter(EnumParameters.HISTORY_LOG__INTERVAL_1)
	public ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> getValue(
			final ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> parameterValue) {
		// Clearing before adding keeps exactly five choices, however often the getter runs on the
		// same parameter object.
		parameterValue.getPossibleValues().clear();
		parameterValue.getPossibleValues().addAll(LOG_INTERVALS);
		// If the stored code is unknown, parseByteIntoTimeInterval throws here. The choices are
		// already filled at that point, but no selection is set.
		final int logInterval = ramData.getVirtualLog0Interval().getTypeC(false).intValue();
		parameterValue.setSelection(parseByteIntoTimeInterval(logInterval));
		return parameterValue;
	}

	@Annotations.RawSetter(EnumParameters.HISTORY_LOG__INTERVAL_1)
	public void setRawValue(final SelectableTimeInterval<Integer> value) {

		ramData.setVirtualLog0Interval(parseTimeIntervalIntoBytes(value));
	}

}
