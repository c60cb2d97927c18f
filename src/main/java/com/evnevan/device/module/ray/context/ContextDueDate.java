/*
 * Exposes the due date parameter and its raw form in device RAM, reading the current-date and
 * interval parameters alongside it. The raw getter reads the main due-date field, reverses its
 * byte order and decodes it as a DatePoint. The raw setter checks a changed date against the
 * current date and, for a monthly interval, moves it into the current or next month. It then
 * writes the same reversed bytes to both the main and second fields. The parameter getter makes
 * the value editable only for month and year intervals and always fills in the raw date.
 */
package com.evnevan.device.module.ray.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterValidationException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.EnumDueDateReadingInterval;
import com.evnevan.device.module.ray.Annotations;
import com.evnevan.device.module.ray.EnumParameters;
import com.evnevan.device.module.ray.IRamData;

import java.util.Calendar;

public final class ContextDueDate {
	@Annotations.ParamInject(EnumParameters.DUEDATEINTEVAL)
	private ISingleSelectionParameterValue<EnumDueDateReadingInterval> dueDateIntervalParameter;

	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.ParamInject(EnumParameters.CURRENTDATE)
	private IPrimitiveParameterValue currentDateParameter;

	@Annotations.RawGetter(EnumParameters.DUEDATE)
	private DatePoint getRawValue() {
		HexString rawvalue = ramData.getDueDateStartDateMain();
		// The field is held in reversed byte order, so it is reverted before decoding; setRawValue
		// reverts again on write so both directions agree.
		return HexString.getReverted(rawvalue).getDate().getDate();
	}

	@Annotations.RawSetter(EnumParameters.DUEDATE)
	private void setRawValue(DatePoint value) throws ParameterValidationException {

		DatePoint oldcalendar = getRawValue();
		DatePoint currentdate = (DatePoint) currentDateParameter.getValue();
		// Verify Date
		if (oldcalendar.getYear() != value.getYear()
				|| oldcalendar.getMonth() != value.getMonth()
				|| oldcalendar.getDay() != value.getDay()) {
			// The comparison is strict, so a date whose millisecond time equals the current date
			// is accepted.
			if (value.getTimeInMillis() < currentdate.getTimeInMillis()) {
				throw new ParameterValidationException(
						EnumParameterErrorMessage.VALUE_DUE_DATE_BEFORE_CURRENT_DATE);
			}
		}

		EnumDueDateReadingInterval duedatetype = dueDateIntervalParameter
				.getSelection();
		if (duedatetype == EnumDueDateReadingInterval.MONTH) {
			// Move the due date into the current or the next month
			int currentday = currentdate.getDay();
			int currentmonth = currentdate.getMonth();
			int currentyear = currentdate.getYear();
			int newday = value.getDay();

			// Example: with the current day 20 in month 12, a requested day 25 stays in month 12,
			// while day 5 moves to month 1 and the year is incremented.
			if (newday >= currentday) {
				value.setMonth(currentmonth);
			} else if (currentmonth == 12) {
				value.setMonth(1);
				currentyear++;
			} else {
				value.setMonth(currentmonth + 1);
			}
			value.setYear(currentyear);
			// Days above 28 are replaced by the actual maximum day that value.toCalendar() reports
			// for the month and year just set.
			if (value.getDay() > 28) {
				value.setDay(value.toCalendar().getActualMaximum(
						Calendar.DAY_OF_MONTH));
			}
		}
		HexString duedate = new HexString(value, 2);
		// Main and second fields always receive the same reverted bytes.
		HexString duedateReverted = HexString.getReverted(duedate);
		ramData.setDueDateStartDateMain(duedateReverted);
		ramData.setDueDateStartDateSecond(duedateReverted);
	}

	@Annotations.ParameterGetter(EnumParameters.DUEDATE)
	public final IPrimitiveParameterValue getValue(
			final IPrimitiveParameterValue parameterValue) {

		EnumDueDateReadingInterval duedatetype = dueDateIntervalParameter
				.getSelection();
		// Any interval other than month or year, including week or no selection, leaves the value
		// inactive and read-only.
		boolean active = false;
		if (duedatetype == EnumDueDateReadingInterval.WEEK) {
			active = false;
		} else if (duedatetype == EnumDueDateReadingInterval.MONTH) {
			active = true;
		} else if (duedatetype == EnumDueDateReadingInterval.YEAR) {
			active = true;
		}
		parameterValue.setActive(active);
		parameterValue.setReadOnly(!active);
		parameterValue.setValue(getRawValue());
		return parameterValue;
	}
}
