/*
 * Maps the DUEDATE parameter onto the due-date start bytes in RAM. The raw getter reverses the
 * stored byte order and decodes a date. The raw setter rejects past dates, moves monthly due dates
 * onto the next matching day, and writes two bytes back in reversed order. getValue reports the
 * decoded date and marks it inactive only when the reading interval is WEEK.
 */
package com.evnevan.device.module.corona.er.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterValidationException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.common.types.EnumDueDateReadingInterval;
import com.evnevan.device.module.corona.er.Annotations;
import com.evnevan.device.module.corona.er.EnumParameters;
import com.evnevan.device.module.corona.er.IRamData;
import com.evnevan.device.module.corona.er.SimpleRawValues;

import java.util.Calendar;
import java.util.TimeZone;

public final class ContextDueDate {

	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.DeviceInject
	private SimpleRawValues simpleRawValues;

	@Annotations.RawGetter(EnumParameters.DUEDATE)
	private DatePoint getRawValue() {
		// get current value as hex
		HexString rawvalue = ramData.getDueDateStartDateMain();
		// getTypeG reads the bytes in the opposite order from how RAM stores them, so they are
		// reversed first; setRawValue reverses them again before writing.
		rawvalue = HexString.getReverted(rawvalue);
		return rawvalue.getTypeG();
	}

	@Annotations.RawSetter(EnumParameters.DUEDATE)
	private void setRawValue(DatePoint value) throws ParameterValidationException {

		DatePoint currentdate = DateTimePoint.now(TimeZone.getDefault()).getDate();
		// This check runs before the month and year are rewritten below, and a date equal to today
		// passes.
		if (value.getTimeInMillis() < currentdate.getTimeInMillis())
			throw new ParameterValidationException(EnumParameterErrorMessage.VALUE_DUE_DATE_BEFORE_CURRENT_DATE);

		EnumDueDateReadingInterval duedatetype = simpleRawValues.getDueDateInteval();
		if (duedatetype == EnumDueDateReadingInterval.MONTH) {
			int currentday = currentdate.getDay();
			int currentmonth = currentdate.getMonth();
			int currentyear = currentdate.getYear();
			int newday = value.getDay();

			// For MONTH intervals only the day is kept: a day not yet passed stays in the current
			// month, otherwise it moves to next month. Example: if today is the 20th of month 12,
			// day 10 becomes month 1 of the following year.
			if (newday >= currentday)
				value.setMonth(currentmonth);
			else if (currentmonth == 12) {
				value.setMonth(1);
				currentyear++;
			} else
				value.setMonth(currentmonth + 1);
			value.setYear(currentyear);
			// Days 29 to 31 are replaced by the maximum day-of-month that the calendar from
			// toCalendar reports.
			if (value.getDay() > 28) {
				value.setDay(value.toCalendar().getActualMaximum(Calendar.DAY_OF_MONTH));
			}
		}

		HexString duedate = new HexString(value, 2);
		duedate = HexString.getReverted(duedate);
		ramData.setDueDateStartDateMain(duedate);
	}

	/** reads value from RAM and pushes it to the service framework. */
	@Annotations.ParameterGetter(EnumParameters.DUEDATE)
	public IPrimitiveParameterValue getValue(IPrimitiveParameterValue parameterValue) {

		boolean active;
		EnumDueDateReadingInterval duedatetype = simpleRawValues.getDueDateInteval();
		// Only WEEK deactivates the parameter; YEAR, MONTH and any other value leave it active.
		if (duedatetype == EnumDueDateReadingInterval.YEAR) {
			active = true;
		} else if (duedatetype == EnumDueDateReadingInterval.MONTH) {
			active = true;
		} else if (duedatetype == EnumDueDateReadingInterval.WEEK) {
			active = false;
		} else {
			active = true;
		}

		// update the raw value
		parameterValue.setValue(getRawValue());
		parameterValue.setActive(active);

		return parameterValue;
	}

}
