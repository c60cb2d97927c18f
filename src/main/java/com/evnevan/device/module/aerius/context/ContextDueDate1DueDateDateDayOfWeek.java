/*
 * Exposes the weekday of due date 1, derived from the RAM date by EnumWeekDay.getWeekDayFromDate.
 * The setter rebuilds the date through DueDate.calculateDate. It takes the month, day-of-month
 * band, hour and minute from the sibling contexts' current raw values, and the due date type from
 * SimpleRawValues. The parameter is active only when the due date type byte is 0x02.
 */
package com.evnevan.device.module.aerius.context;

import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.aerius.Annotations;
import com.evnevan.device.module.aerius.EnumParameters;
import com.evnevan.device.module.aerius.IRamData;
import com.evnevan.device.module.aerius.SimpleRawValues;
import com.evnevan.device.module.aerius.utils.DueDate;
import com.evnevan.device.module.common.types.EnumWeekDay;

import java.util.Arrays;

public final class ContextDueDate1DueDateDateDayOfWeek {

	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.DeviceInject
	private ContextDueDate1DueDateDateMinute minute;

	@Annotations.DeviceInject
	private ContextDueDate1DueDateDateHour hour;

	@Annotations.DeviceInject
	private ContextDueDate1DueDateDateMonth month;

	@Annotations.DeviceInject
	private ContextDueDate1DueDateDateDayOfMonth dayOfMonth;

	@Annotations.DeviceInject
	private SimpleRawValues simpleRawValues;

	@Annotations.RawGetter(EnumParameters.DUEDATE1DUEDATEDATEDAYOFWEEK)
	public EnumWeekDay getRawValue() {
		final DateTimePoint dateTimePoint = ramData.getDueDate1DueDateDate().getTypeF(false);

		// The weekday is not stored on its own; it follows from whatever calendar date RAM holds.
		return EnumWeekDay.getWeekDayFromDate(dateTimePoint.getDate());
	}

	@Annotations.RawSetter(EnumParameters.DUEDATE1DUEDATEDATEDAYOFWEEK)
	private void setRawValue(final EnumWeekDay weekDay) {
		ramData.setDueDate1DueDateDate(DueDate.calculateDate(simpleRawValues.getDueDate1DueDateType(),
				this.month.getRawValue(), this.dayOfMonth.getRawValue(), weekDay, this.hour.getRawValue(),
				this.minute.getRawValue()));

	}

	@Annotations.ParameterGetter(EnumParameters.DUEDATE1DUEDATEDATEDAYOFWEEK)
	public final ISingleSelectionParameterValue<EnumWeekDay> getValue(
			final ISingleSelectionParameterValue<EnumWeekDay> singleSelectionParameterValue) {
		final byte dueDateType = ramData.getDueDate1DueDateType().getByteArray()[0];
		// When active, every EnumWeekDay value is offered; otherwise the possible values are not
		// touched.
		if (dueDateType == 0x02) {
			singleSelectionParameterValue.setActive(true);
			singleSelectionParameterValue.getPossibleValues().clear();
			singleSelectionParameterValue.getPossibleValues().addAll(Arrays.asList(EnumWeekDay.values()));
		} else {
			singleSelectionParameterValue.setActive(false);
		}
		// The selection is set whether or not the parameter is active.
		singleSelectionParameterValue.setSelection(getRawValue());
		return singleSelectionParameterValue;
	}

}
