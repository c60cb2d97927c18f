/*
 * Exposes the hour of due date 1, rounded down to one of the steps 0, 6, 12, 18 or 23. Like its
 * sibling contexts, it reads the same RAM date. The setter rebuilds the whole date through
 * DueDate.calculateDate from the other parts' current raw values plus the new hour. The parameter
 * is active for due date types 0x00 to 0x03.
 */
package com.evnevan.device.module.aerius.context;

import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.aerius.Annotations;
import com.evnevan.device.module.aerius.EnumParameters;
import com.evnevan.device.module.aerius.IRamData;
import com.evnevan.device.module.aerius.SimpleRawValues;
import com.evnevan.device.module.aerius.utils.DueDate;

public final class ContextDueDate1DueDateDateHour {

	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.DeviceInject
	private ContextDueDate1DueDateDateDayOfMonth dayOfMonth;

	@Annotations.DeviceInject
	private ContextDueDate1DueDateDateDayOfWeek dayOfWeek;

	@Annotations.DeviceInject
	private ContextDueDate1DueDateDateMinute minute;

	@Annotations.DeviceInject
	private ContextDueDate1DueDateDateMonth month;

	@Annotations.DeviceInject
	private SimpleRawValues simpleRawValues;

	@Annotations.RawGetter(EnumParameters.DUEDATE1DUEDATEDATEHOUR)
	public Long getRawValue() {
		final DateTimePoint dateTimePoint = ramData.getDueDate1DueDateDate().getTypeF(false);
		final int hour = dateTimePoint.getTime().getHour();

		Long hourvalue;
		// Hours round down to the start of their band: 0-5 to 0, 6-11 to 6, 12-17 to 12, 18-22 to
		// 18, and 23 stays 23. For example, 14 gives 12, and an hour outside 0-23 throws
		// ParameterUnknownValueException.
		if ((hour >= 0) && (hour < 6)) {
			hourvalue = 0l;
		} else if ((hour >= 6) && (hour < 12)) {
			hourvalue = 6l;
		} else if ((hour >= 12) && (hour < 18)) {
			hourvalue = 12l;
		} else if ((hour >= 18) && (hour < 23)) {
			hourvalue = 18l;
		} else if (hour == 23) {
			hourvalue = 23l;
		} else {
			throw new ParameterUnknownValueException(hour);
		}
		return hourvalue;
	}

	@Annotations.RawSetter(EnumParameters.DUEDATE1DUEDATEDATEHOUR)
	private void setRawValue(final Long hour) {
		ramData.setDueDate1DueDateDate(DueDate.calculateDate(simpleRawValues.getDueDate1DueDateType(),
				this.month.getRawValue(), this.dayOfMonth.getRawValue(), this.dayOfWeek.getRawValue(), hour,
				this.minute.getRawValue()));
	}

	@Annotations.ParameterGetter(EnumParameters.DUEDATE1DUEDATEDATEHOUR)
	public final ISingleSelectionParameterValue<Long> getValue(
			final ISingleSelectionParameterValue<Long> singleSelectionParameterValue) {
		final byte dueDateType = ramData.getDueDate1DueDateType().getByteArray()[0];
		// Only the active flag is set here; no list of possible values is filled.
		if ((dueDateType == 0x00) || (dueDateType == 0x01) || (dueDateType == 0x02) || (dueDateType == 0x03)) {
			singleSelectionParameterValue.setActive(true);
		} else {
			singleSelectionParameterValue.setActive(false);
		}
		// The selection is the rounded value, so a RAM hour of 14 shows as 12, and an hour outside
		// 0-23 throws even when the parameter is inactive.
		singleSelectionParameterValue.setSelection(this.getRawValue());
		return singleSelectionParameterValue;
	}

}
