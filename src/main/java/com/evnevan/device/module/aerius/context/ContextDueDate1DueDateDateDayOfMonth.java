/*
 * Exposes the day-of-month part of due date 1 as one of three coarse EnumDayOfMonth bands. The
 * sibling minute, hour, month and day-of-week contexts read the same RAM date. The setter rebuilds
 * the whole date through DueDate.calculateDate from their current values plus the new band, so the
 * other parts keep what RAM holds. The parameter is active only for due date types 0x00 and 0x01.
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
import com.evnevan.device.module.common.types.EnumDayOfMonth;

public final class ContextDueDate1DueDateDateDayOfMonth {

	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.DeviceInject
	private ContextDueDate1DueDateDateMinute minute;

	@Annotations.DeviceInject
	private ContextDueDate1DueDateDateHour hour;

	@Annotations.DeviceInject
	private ContextDueDate1DueDateDateMonth month;

	@Annotations.DeviceInject
	private ContextDueDate1DueDateDateDayOfWeek dayOfWeek;

	@Annotations.DeviceInject
	private SimpleRawValues simpleRawValues;

	@Annotations.RawGetter(EnumParameters.DUEDATE1DUEDATEDATEDAYOFMONTH)
	public EnumDayOfMonth getRawValue() {
		final DateTimePoint dateTimePoint = ramData.getDueDate1DueDateDate().getTypeF(false);
		final int day = dateTimePoint.getDate().getDay();

		EnumDayOfMonth dayOfMonth;
		// Days 0-9 map to FIRST, 10-19 to MIDDLE and 20-31 to LAST; for example, day 15 gives
		// MIDDLE, and any day outside 0-31 throws ParameterUnknownValueException.
		if ((day >= 0) && (day < 10)) {
			dayOfMonth = EnumDayOfMonth.FIRST;
		} else if ((day >= 10) && (day < 20)) {
			dayOfMonth = EnumDayOfMonth.MIDDLE;
		} else if ((day >= 20) && (day <= 31)) {
			dayOfMonth = EnumDayOfMonth.LAST;
		} else {
			throw new ParameterUnknownValueException(day);
		}
		return dayOfMonth;
	}

	@Annotations.RawSetter(EnumParameters.DUEDATE1DUEDATEDATEDAYOFMONTH)
	private void setRawValue(final EnumDayOfMonth dayOfMonth) {
		// The due date type comes from SimpleRawValues here, while getValue reads it straight from
		// RAM.
		ramData.setDueDate1DueDateDate(DueDate.calculateDate(simpleRawValues.getDueDate1DueDateType(),
				this.month.getRawValue(), dayOfMonth, this.dayOfWeek.getRawValue(), this.hour.getRawValue(),
				this.minute.getRawValue()));

	}

	@Annotations.ParameterGetter(EnumParameters.DUEDATE1DUEDATEDATEDAYOFMONTH)
	public final ISingleSelectionParameterValue<EnumDayOfMonth> getValue(
			final ISingleSelectionParameterValue<EnumDayOfMonth> singleSelectionParameterValue) {
		final byte dueDateType = ramData.getDueDate1DueDateType().getByteArray()[0];
		// Only the first byte of the type is tested; when inactive, the possible values are left
		// as they were.
		if ((dueDateType != 0x00) && (dueDateType != 0x01)) {
			singleSelectionParameterValue.setActive(false);
		} else {
			singleSelectionParameterValue.setActive(true);
			singleSelectionParameterValue.getPossibleValues().clear();
			singleSelectionParameterValue.getPossibleValues().add(EnumDayOfMonth.FIRST);
			singleSelectionParameterValue.getPossibleValues().add(EnumDayOfMonth.MIDDLE);
			singleSelectionParameterValue.getPossibleValues().add(EnumDayOfMonth.LAST);
		}

		// The selection is set in both branches, so a RAM day outside 0-31 throws here even when
		// the parameter is inactive.
		singleSelectionParameterValue.setSelection(this.getRawValue());
		return singleSelectionParameterValue;
	}

}
