/*
 * Moves planned task times between metering point actions and a date picker with hour and minute
 * text fields. getPlannedDate turns one action, or all of a bean's actions, into a PlannedDate of
 * epoch milliseconds that fillFields can show. In the other direction, the digit filters and
 * checkInput keep the fields valid before setPlannedDate parses them and writes the result back.
 * All calendar work uses the default time zone, read once into TIME_ZONE.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.util;

import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPointAction;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextFieldWithDigitFilter;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;

import java.time.LocalDate;
import java.util.Calendar;
import java.util.Collection;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import javafx.scene.control.DatePicker;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class PlannedDateUtil {

	private static final TimeZone TIME_ZONE = TimeZone.getDefault();
	public static final PlannedDateUtil INSTANCE = new PlannedDateUtil();

	private PlannedDateUtil() {
		// Singleton
	}

	/**
	 * Pads the field to two digits: empty becomes "00", "7" becomes "07", and longer text is left
	 * alone. An empty field would otherwise make Long.parseLong in setPlannedDate throw.
	 */
	public void checkInput(TouchTextFieldWithDigitFilter textField) {
		String text = textField.getText();

		if (StringUtils.isEmpty(text))
			textField.setText("00");
		else if (text.length() == 1)
			textField.setText("0" + text);
	}

	/**
	 * timestamp is unboxed, so it must not be null.
	 */
	public void fillFields(DatePicker picker, TouchTextFieldWithDigitFilter txtTimeHour,
			TouchTextFieldWithDigitFilter txtTimeMin, Long timestamp) {
		Calendar calendar = Calendar.getInstance(TIME_ZONE);
		calendar.setTimeInMillis(timestamp);
		// Calendar.MONTH counts from zero, hence the +1 for LocalDate.
		picker.setValue(LocalDate.of(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
				calendar.get(Calendar.DAY_OF_MONTH)));

		// The hour and minute come from the timestamp in TIME_ZONE. The picker above is set from
		// the timestamp's calendar date.
		DateTimePoint timeTo = new DateTimePoint(timestamp, TIME_ZONE);

		// Integer.toString adds no leading zero, so hour 7 shows as "7".
		txtTimeHour.setText(StringUtils.defaultIfEmpty(Integer.toString(timeTo.getTime().getHour()), "00"));
		txtTimeMin.setText(StringUtils.defaultIfEmpty(Integer.toString(timeTo.getTime().getMinute()), "00"));

	}

	/**
	 * A missing calendar leaves that PlannedDate field null, so callers can tell an unset bound
	 * from a set one.
	 */
	public PlannedDate getPlannedDate(MeteringPointAction action) {
		final PlannedDate plannedDate = new PlannedDate();
		final Calendar plannedTaskFrom = action.getPlannedTaskFrom();
		final Calendar plannedTaskTo = action.getPlannedTaskTo();

		if (plannedTaskFrom != null) {
			plannedDate.setFrom(plannedTaskFrom.getTimeInMillis());
		}

		if (plannedTaskTo != null) {
			plannedDate.setTo(plannedTaskTo.getTimeInMillis());
		}
		return plannedDate;
	}

	/**
	 * Keeps the earliest start and the latest end over all device actions, each side on its own.
	 * For example, starts at 08:00 and 10:00 with ends at 12:00 and 14:00 give 08:00 to 14:00.
	 * With no actions or no calendars, both fields stay null.
	 */
	public PlannedDate getPlannedDate(MeteringPointBean bean) {
		final PlannedDate plannedDate = new PlannedDate();
		final Collection<MeteringPointAction> deviceActions = bean.getDeviceAction().values();
		for (MeteringPointAction meteringPointAction : deviceActions) {
			final Calendar plannedTaskFrom = meteringPointAction.getPlannedTaskFrom();
			final Calendar plannedTaskTo = meteringPointAction.getPlannedTaskTo();

			if (plannedTaskFrom != null) {
				if (plannedDate.getFrom() == null
						|| plannedTaskFrom.getTimeInMillis() < plannedDate.getFrom()) {
					plannedDate.setFrom(plannedTaskFrom.getTimeInMillis());
				}
			}

			if (plannedTaskTo != null) {
				if (plannedDate.getTo() == null || plannedTaskTo.getTimeInMillis() > plannedDate.getTo()) {
					plannedDate.setTo(plannedTaskTo.getTimeInMillis());
				}
			}
		}
		return plannedDate;
	}

	public void setPlannedDate(MeteringPointBean bean,
			DatePicker picker,
			TouchTextFieldWithDigitFilter txtTimeHour,
			TouchTextFieldWithDigitFilter txtTimeMin,
			boolean from) {
		final DatePoint datePoint = LocalDateUtil.INSTANCE.getConvertedDatePoint(picker.getValue());

		// Both fields must hold digits only. For "08" and "30", 28,800,000 + 1,800,000 =
		// 30,600,000 ms is added to the picked date's milliseconds.
		long hours = TimeUnit.HOURS.toMillis(Long.parseLong(txtTimeHour.getText()));
		long min = TimeUnit.MINUTES.toMillis(Long.parseLong(txtTimeMin.getText()));

		long timePoint = datePoint.getTimeInMillis() + hours + min;

		Calendar planned = Calendar.getInstance(TIME_ZONE);
		planned.setTimeInMillis(timePoint);

		// from chooses which bound is written; the other bound of each action is left unchanged.
		if (from) {
			for (MeteringPointAction action : bean.getMeteringPoint().getDeviceActions().values()) {
				action.setPlannedTaskFrom(planned);
			}
		} else {
			for (MeteringPointAction action : bean.getMeteringPoint().getDeviceActions().values()) {
				action.setPlannedTaskTo(planned);
			}
		}
	}

	/**
	 * check Validate of time field; Validate: 0 <= hours <= 23
	 */
	public String timeHourFilter(String oldValue, String newValue) {
		// An empty value passes so the field can be cleared; an out-of-range value such as "24" is
		// answered with oldValue instead.
		String value = newValue;
		if (StringUtils.isNotEmpty(newValue)) {
			int parseInt = Integer.parseInt(newValue);
			value = (parseInt <= 23 && parseInt >= 0) ? newValue : oldValue;
		}
		return value;
	}

	/**
	 * check Validate of time field; Validate: 0 <= min <= 59
	 */
	public String timeMinFilter(String oldValue, String newValue) {
		// Same scheme for 0..59, so "60" yields oldValue.
		String value = newValue;
		if (StringUtils.isNotEmpty(newValue)) {
			int parseInt = Integer.parseInt(newValue);
			value = (parseInt <= 59 && parseInt >= 0) ? newValue : oldValue;
		}
		return value;
	}

	/**
	 * A planned span in epoch milliseconds; null in either field means that bound is unset.
	 */
	public static class PlannedDate {

		private Long from;
		private Long to;

		public Long getFrom() {
			return from;
		}

		public void setFrom(Long from) {
			this.from = from;
		}

		public Long getTo() {
			return to;
		}

		public void setTo(Long to) {
			this.to = to;
		}
	}
}
