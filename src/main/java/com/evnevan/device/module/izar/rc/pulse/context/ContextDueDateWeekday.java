/*
 * Exposes the due date's weekday as a selectable parameter that only matters under the weekly
 * reading interval. Reads derive the weekday from the due date held by ContextDueDate, so the two
 * cannot disagree. Writes act only when the interval is WEEK: they step forward from the device's
 * current date to the next matching weekday, store the step count in the RAM day-of-week byte and
 * move the due date to that day. The getter marks the parameter active only for WEEK, and in that
 * case offers every EnumWeekDay and selects the current one.
 */
package com.evnevan.device.module.izar.rc.pulse.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.EnumDueDateReadingInterval;
import com.evnevan.device.module.common.types.EnumWeekDay;
import com.evnevan.device.module.izar.rc.pulse.Annotations;
import com.evnevan.device.module.izar.rc.pulse.EnumParameters;
import com.evnevan.device.module.izar.rc.pulse.IRamData;
import com.evnevan.device.module.izar.rc.pulse.SimpleRawValues;
import com.evnevan.device.module.izar.rc.pulse.util.DueDateUtil;

import java.util.Arrays;
import java.util.Calendar;

/**
 * Parameter DUE_DATE_WEEKDAY --> weekday of the due date, used with the weekly reading interval
 */
public final class ContextDueDateWeekday {

	@Annotations.DeviceInject
	private ContextDueDate contextDueDate;

	@Annotations.DeviceInject
	private ContextDueDateReadingInterval contextDueDateReadingInterval;

	@Annotations.DeviceInject
	private IRamData ramdata;

	@Annotations.DeviceInject
	private SimpleRawValues simpleRawValues;

	protected IRamData getRamdata() {
		return ramdata;
	}

	protected void setRamdata(final IRamData ramdata) {
		this.ramdata = ramdata;
	}

	protected ContextDueDate getContextDueDate() {
		return contextDueDate;
	}

	protected void setContextDueDate(final ContextDueDate contextDueDate) {
		this.contextDueDate = contextDueDate;
	}

	protected ContextDueDateReadingInterval getContextDueDateReadingInterval() {
		return contextDueDateReadingInterval;
	}

	protected void setContextDueDateReadingInterval(final ContextDueDateReadingInterval contextDueDateReadingInterval) {
		this.contextDueDateReadingInterval = contextDueDateReadingInterval;
	}

	protected SimpleRawValues getSimpleRawValues() {
		return simpleRawValues;
	}

	protected void setSimpleRawValues(final SimpleRawValues simpleRawValues) {
		this.simpleRawValues = simpleRawValues;
	}

	@Annotations.RawGetter(EnumParameters.DUE_DATE_WEEKDAY)
	public EnumWeekDay getRawValue() {
		// No weekday is stored on its own; it is recomputed from the due date on every read.
		final DatePoint date = contextDueDate.getRawValue();
		return EnumWeekDay.getWeekDayFromDate(date);
	}

	@Annotations.RawSetter(EnumParameters.DUE_DATE_WEEKDAY)
	public void setRawValue(final EnumWeekDay value) {
		final EnumDueDateReadingInterval interval = contextDueDateReadingInterval.getRawValue();
		final Calendar calendar = DueDateUtil.INSTANCE.getCurrentCalendar(simpleRawValues).toCalendar();

		// For any other interval the call does nothing: neither RAM nor the due date changes.
		if (interval == EnumDueDateReadingInterval.WEEK) {
			final int javaweekday = value.getCalendarDay();
			// Counts the days added; e.g. starting on a Wednesday with FRIDAY requested gives
			// rolls = 2, while a matching start day gives 0 and keeps today's date. The loop ends
			// within six steps only if getCalendarDay yields a Calendar.DAY_OF_WEEK value.
			int rolls = 0;
			// move forward day by day until the requested weekday is reached
			while (javaweekday != calendar.get(Calendar.DAY_OF_WEEK)) {
				calendar.add(Calendar.DAY_OF_YEAR, 1);
				rolls++;
			}

			// The day offset goes into a single byte, which is enough for 0 to 6.
			final HexString hexvalue = new HexString(new byte[1]);
			hexvalue.setTypeB(Long.valueOf(rolls), false);
			ramdata.setDayOfWeek(hexvalue);
			contextDueDate.setRawValue(new DatePoint(calendar));
		}

	}

	@Annotations.ParameterGetter(EnumParameters.DUE_DATE_WEEKDAY)
	public ISingleSelectionParameterValue<EnumWeekDay> getValue(
			final ISingleSelectionParameterValue<EnumWeekDay> parameterValue) {

		final EnumDueDateReadingInterval interval = contextDueDateReadingInterval.getRawValue();
		final boolean active = interval == EnumDueDateReadingInterval.WEEK;
		parameterValue.setActive(active);
		parameterValue.setValid(true);
		if (active) {
			parameterValue.getPossibleValues().addAll(Arrays.asList(EnumWeekDay.values()));
			parameterValue.setSelection(getRawValue());
		}
		return parameterValue;
	}
}
