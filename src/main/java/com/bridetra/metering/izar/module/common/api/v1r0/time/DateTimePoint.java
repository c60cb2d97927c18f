package com.bridetra.metering.izar.module.common.api.v1r0.time;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.CustomTimeZone;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * This package contains classes, which provide a simplified access to the time and date classes of java.<br/>
 * <br/>
 * {@link DatePoint}s are representing only date parts and {@link TimePoint}s only time parts. A {@link DateTimePoint} incorporates these
 * dates and times.
 */
@Keep
public class DateTimePoint implements Comparable<DateTimePoint> {

	/*
	 * ######################################################## ATTRIBUTES ########################################################
	 */

	/** The date part */
	private DatePoint date;

	/** The time part */
	private TimePoint time;

	/**
	 * Null unless built from a timestamp or a Calendar; null is treated as GMT when converting and
	 * printing.
	 */
	private TimeZone timeZone;

	/** Hours added when converting to a calendar */
	private Integer offset;

	/*
	 * ######################################################## CONSTRUCTORS ########################################################
	 */

	/**
	 * Default constructor to be used as JavaBean.
	 */
	public DateTimePoint() {
		// Leaves date, time and zone null. toCalendar then treats the missing date as the epoch
		// day and the missing time as midnight.
		super();
	}

	/**
	 * Creates a {@link DateTimePoint} with the specified date without a time (time will be invalid)
	 * 
	 * @param date The date
	 */
	public DateTimePoint(DatePoint date) {
		super();
		this.date = date;
		// The invalid time placeholder is 00:00:00.000, so the timestamp is midnight of the date.
		this.time = TimePoint.createInvalid();
	}

	/**
	 * Creates a {@link DateTimePoint} with the calculated daytimes
	 * 
	 * @see #getTimeInMillis()
	 * @param timestamp The Unix timestamp which represent a unambiguously DateTime (in GMT)
	 */
	@Deprecated
	public DateTimePoint(long timestamp) {
		this(timestamp, CustomTimeZone.GMT);
	}

	public DateTimePoint(long timestamp, TimeZone tz) {
		super();
		// Date and time are read in tz and the zone is kept, so getTimeInMillis returns the same
		// instant while offset is unset.
		Calendar cal = Calendar.getInstance(tz == null ? CustomTimeZone.GMT : tz);
		cal.setTimeInMillis(timestamp);
		this.date = new DatePoint(cal);
		this.time = new TimePoint(cal);
		this.timeZone = cal.getTimeZone();
	}

	/**
	 * Creates a {@link DateTimePoint} with the calculated daytimes.
	 * 
	 * @param date The date part (may not the correct time zone)
	 * @param time The time part (may not the correct time zone)
	 */
	public DateTimePoint(DatePoint date, TimePoint time) {
		// The zone stays null, so both parts are read as GMT.
		super();
		this.date = date;
		this.time = time;

	}

	/**
	 * Creates a {@link DateTimePoint} with the calculated daytimes
	 * 
	 * @see #getTimeInMillis()
	 * @param year The year
	 * @param month The month of year (from 1..12)
	 * @param day The day of month (from 1..31)
	 * @param hour The hour of day (from 0..23)
	 * @param minute The minute (from 0..59)
	 */
	public DateTimePoint(int year, int month, int day, int hour, int minute) {
		this(year, month, day, hour, minute, 0, 0);
	}

	/**
	 * Creates a {@link DateTimePoint} with the calculated daytimes
	 * 
	 * @see #getTimeInMillis()
	 * @param year The year
	 * @param month The month of year (from 1..12)
	 * @param day The day of month (from 1..31)
	 * @param hour The hour of day (from 0..23)
	 * @param minute The minute (from 0..59)
	 * @param second The second (from 0..59)
	 */
	public DateTimePoint(int year, int month, int day, int hour, int minute, int second) {
		this(year, month, day, hour, minute, second, 0);
	}

	/**
	 * Creates a {@link DateTimePoint} with the calculated daytimes
	 * 
	 * @see #getTimeInMillis()
	 * @param year The year
	 * @param month The month of year (from 1..12)
	 * @param day The day of month (from 1..31)
	 * @param hour The hour of day (from 0..23)
	 * @param minute The minute (from 0..59)
	 * @param second The second (from 0..59)
	 * @param millis The millisecond (from 0..999)
	 */
	public DateTimePoint(int year, int month, int day, int hour, int minute, int second, int millis) {
		super();

		// Out-of-range date parts roll over inside DatePoint. Time parts are stored unchecked and
		// roll over only in toCalendar.
		this.date = new DatePoint(year, month, day);
		this.time = new TimePoint(hour, minute, second, millis);
	}

	/**
	 * Creates a {@link DateTimePoint} from a {@link Calendar}
	 * 
	 * @param cal the {@link Calendar}
	 */
	public DateTimePoint(Calendar cal) {
		super();

		this.date = new DatePoint(cal);
		this.time = new TimePoint(cal);
		this.timeZone = cal.getTimeZone();
	}

	/*
	 * ######################################################## OWN LOGIC ########################################################
	 */

	@Deprecated
	public static DateTimePoint now() {
		return DateTimePoint.now(CustomTimeZone.GMT);
	}

	public static DateTimePoint now(TimeZone tz) {
		return new DateTimePoint(Calendar.getInstance(tz == null ? CustomTimeZone.GMT : tz));
	}

	public static DateTimePoint createInvalid() {
		return new DateTimePoint(DatePoint.createInvalid(), TimePoint.createInvalid());
	}

	/*
	 * ######################################################## BEAN
	 */

	/**
	 * Returns the date part of this {@link DateTimePoint}
	 * 
	 * @return The date part of this {@link DateTimePoint}
	 */
	public final DatePoint getDate() {
		return this.date;
	}

	public final void setDate(DatePoint date) {
		this.date = date;
	}

	/**
	 * Returns the time part of this {@link DateTimePoint}
	 * 
	 * @return The time part of this {@link DateTimePoint}
	 */
	public final TimePoint getTime() {
		return this.time;
	}

	public final void setTime(TimePoint time) {
		this.time = time;
	}

	public TimeZone getTimeZone() {
		return timeZone;
	}

	public Integer getOffset() {
		return offset;
	}

	public void setOffset(Integer offset) {
		this.offset = offset;
	}

	/*
	 * ######################################################## IMPLEMENTATION
	 */
	/**
	 * Extracts and returns the UnixTimestamp (milliseconds since 1970) from this {@link DateTimePoint}.
	 * 
	 * @return The UnixTimestamp (milliseconds since 1970) from this {@link DateTimePoint}.
	 */
	public final long getTimeInMillis() {
		// Includes the offset, so two objects with the same parts but different offsets give
		// different values here.
		return toCalendar().getTimeInMillis();
	}

	public final Calendar toCalendar() {
		return toCalendar(timeZone);
	}

	public final Calendar toCalendar(TimeZone tz) {
		final Calendar ret;
		if (this.date == null) {
			// Without a date, the cleared fields mean 01.01.1970 in whatever zone is set next.
			ret = Calendar.getInstance();
			ret.clear();
		}
		else {
			ret = this.date.toCalendar();
		}
		// Set while the date fields are still pending, so day, month and year are read as local to
		// tz, not GMT.
		ret.setTimeZone(tz == null ? CustomTimeZone.GMT : tz);
		if (this.time != null) {
			ret.set(Calendar.HOUR_OF_DAY, this.time.getHour());
			ret.set(Calendar.MINUTE, this.time.getMinute());
			ret.set(Calendar.SECOND, this.time.getSecond());
			ret.set(Calendar.MILLISECOND, this.time.getMillis());
		}
		if (offset != null) {
			// Added after all fields are set and carries into the date: 23:00 with offset 2 gives
			// 01:00 the next day.
			ret.add(Calendar.HOUR, offset);
		}
		return ret;
	}

	/**
	 * Also true when both parts are null, as after the bean constructor.
	 */
	public final boolean isAllInvalid() {
		final boolean ret;
		// either date and time are unset or both of them are invalid
		ret = (this.date == null || this.date.isInvalid()) && (this.time == null || this.time.isInvalid());
		return ret;
	}

	/**
	 * Null parts are skipped rather than created.
	 */
	public final void setAllInvalid(boolean invalid) {
		if (this.date != null) {
			this.date.setInvalid(invalid);
		}
		if (this.time != null) {
			this.time.setInvalid(invalid);
		}
	}

	/*
	 * ######################################################## OVERRIDES
	 */
	/**
	 * Compares this object with the specified object for order.
	 * 
	 * @return = 0: me equals in time o "1" == 0 me is after o in time "-1" == 0 me is befor o in time
	 */
	@Override
	public int compareTo(DateTimePoint o) {
		final int ret;
		if (o == null) {
			ret = 1;
		}
		else {
			// Compares instants, so zone and offset count while the invalid flags do not.
			final long me = getTimeInMillis();
			final long them = o.getTimeInMillis();
			if (me == them) {
				ret = 0;
			}
			else if (me > them) {
				ret = 1;
			}
			else {
				ret = -1;
			}
		}
		return ret;
	}

	@Override
	public boolean equals(Object obj) {
		final boolean ret;
		if (this == obj) {
			ret = true;
		}
		else if (obj == null || getClass() != obj.getClass()) {
			ret = false;
		}
		else {
			final DateTimePoint other = (DateTimePoint) obj;
			ret = (getTimeInMillis() == other.getTimeInMillis());
		}
		return ret;
	}

	@Override
	public int hashCode() {
		// Truncated to int; equal timestamps still give equal hashes.
		return (int) getTimeInMillis();
	}

	/**
	 * Expects "D.M.Y H:M" separated by a single space. Extra tokens and seconds are ignored, so
	 * "1.2.24 10:20:30" gives 01.02.24 10:20 in GMT. Returns null on the wrong shape, unlike
	 * DatePoint.valueOf. src must not be null, and non-digit parts throw NumberFormatException.
	 */
	public static DateTimePoint parse(String src) {
		final DateTimePoint ret;
		final String[] dateTime = src.split(" ");
		if (dateTime.length >= 2) {
			final String date = dateTime[0];
			final String time = dateTime[1];
			final String[] splittedDate = date.split("\\.");
			final String[] splittedTime = time.split(":");
			if (splittedDate.length >= 3 && splittedTime.length >= 2) {
				ret = new DateTimePoint(Integer.parseInt(splittedDate[2]), Integer.parseInt(splittedDate[1]), Integer.parseInt(splittedDate[0]),
						Integer.parseInt(splittedTime[0]), Integer.parseInt(splittedTime[1]));
			}
			else {
				ret = null;
			}
		}
		else {
			ret = null;
		}
		return ret;
	}

	@Override
	public String toString() {
		StringBuilder result = new StringBuilder();
		// An invalid date prints only the time, without a zone. A null zone prints as the GMT ID.
		if (this.date == null || this.date.isInvalid()) {
			if (this.time != null && !this.time.isInvalid())
				result.append(this.time);
		}
		else {
			result.append(this.date);
			if (this.time != null && !this.time.isInvalid()) {
				result.append(' ').append(this.time);
			}
			result.append(' ').append(timeZone == null ? CustomTimeZone.GMT.getID() : this.timeZone.getID());
		}

		return result.toString();
	}
}
