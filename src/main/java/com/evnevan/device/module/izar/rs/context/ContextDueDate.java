/*
 * Exposes the due date stored in device RAM: reads decode the bytes in reversed order, and writes
 * check the new date and store it reversed again. The first read caches the date in oldduedate,
 * and setRawValue compares against that snapshot, so a read has to come first. The interval from
 * ContextDueDateType steers both sides: YEAR clamps 29 February, MONTH moves the date to the next
 * occurrence of its day, and WEEK makes it read-only.
 */
package com.evnevan.device.module.izar.rs.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterValidationException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.common.types.EnumDueDateReadingInterval;
import com.evnevan.device.module.izar.rs.Annotations;
import com.evnevan.device.module.izar.rs.EnumParameters;
import com.evnevan.device.module.izar.rs.IRamData;

import java.util.Calendar;

public final class ContextDueDate {
	private DatePoint oldduedate;

	private static final int DAY_29 = 29;
	private static final int DAY_28 = 28;

	@Annotations.DeviceInject
	private ContextDueDateType contextDueDateType;

	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.RawGetter(EnumParameters.DUEDATE)
	private DatePoint getRawValue() {
		HexString hdate = ramData.getDueDateStartDate();
		hdate = HexString.getReverted(hdate);

		// Set once and never updated by later reads or writes, so every change check compares
		// against the date first seen.
		if (this.oldduedate == null) {
			this.oldduedate = hdate.getTypeG();
		}

		return hdate.getTypeG();
	}

	@Annotations.RawSetter(EnumParameters.DUEDATE)
	public void setRawValue(final DatePoint pValue) throws ParameterValidationException {

		// Inavlid date (29.02.20XX)? -> replace with 28.02.20XX
		DatePoint value = pValue;

		// current date
		final Calendar currentcalendar = Calendar.getInstance();
		currentcalendar.set(Calendar.HOUR, 0);
		currentcalendar.set(Calendar.MINUTE, 0);
		currentcalendar.set(Calendar.SECOND, 0);

		// selected due date type
		final EnumDueDateReadingInterval duedatetype = this.contextDueDateType.getRawValue();

		if (duedatetype == EnumDueDateReadingInterval.YEAR) {
			// 29.02 becomes 28.02 before the past-date check, so the check sees the clamped day.
			if (value.getMonth() == 2 && value.getDay() == DAY_29) {
				value.setDay(DAY_28);
			}
		}

		// check if due date was changed
		if ((this.oldduedate.getYear() != value.getYear() || this.oldduedate.getMonth() != value.getMonth()
				|| this.oldduedate.getDay() != value.getDay())
				// value smaller current date? -> cannot change (except Day in months)
				&& value.getTimeInMillis() < currentcalendar.getTimeInMillis()) {
			throw new ParameterValidationException(EnumParameterErrorMessage.VALUE_DUE_DATE_BEFORE_CURRENT_DATE);
		}

		if (duedatetype == EnumDueDateReadingInterval.MONTH) {
			final int currentday = currentcalendar.get(Calendar.DAY_OF_MONTH);
			final int currentmonth = currentcalendar.get(Calendar.MONTH) + 1;
			final int currentyear = currentcalendar.get(Calendar.YEAR);

			final int newday = value.getDay();

			// Picks the next occurrence of the chosen day: if today is the 20th, day 25 stays in
			// this month and day 15 goes to next month; in December that wraps to January of the
			// following year.
			if (newday >= currentday) {
				value.setMonth(currentmonth);
				value.setYear(currentyear);
			} else if (currentmonth == 12) {
				value.setMonth(1);
				value.setYear(currentyear + 1);
			} else {
				value.setMonth(currentmonth + 1);
				value.setYear(currentyear);
			}

			// Days 29 to 31 are replaced by the target month's last day: day 31 in April becomes
			// 30, and day 29 in a 31-day month becomes 31.
			if (value.getDay() > DAY_28) {
				value.setDay(value.toCalendar().getActualMaximum(Calendar.DAY_OF_MONTH));
			}
		}

		// The length comes from the current RAM value, so the write keeps the same byte count.
		final HexString hdate = new HexString(value, this.ramData.getDueDateStartDate().getByteCount());
		this.ramData.setDueDateStartDate(HexString.getReverted(hdate));
	}

	@Annotations.ParameterGetter(EnumParameters.DUEDATE)
	public IPrimitiveParameterValue getValue(final IPrimitiveParameterValue pParameterValue) {
		boolean readonly = false;
		final EnumDueDateReadingInterval duedatetype = this.contextDueDateType.getRawValue();

		// Only WEEK makes the date read-only and inactive; any other type, including null from an
		// unknown type byte, leaves it editable.
		if (duedatetype == EnumDueDateReadingInterval.YEAR || duedatetype == EnumDueDateReadingInterval.MONTH) {
			readonly = false;
		}
		if (duedatetype == EnumDueDateReadingInterval.WEEK) {
			readonly = true;
		}

		pParameterValue.setActive(!readonly);
		pParameterValue.setReadOnly(readonly);
		pParameterValue.setMandatory(false);
		pParameterValue.setValid(true);

		pParameterValue.setValue(getRawValue());

		return pParameterValue;
	}
}
