package com.bridetra.metering.izar.module.common.api.v1r0.time;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.CustomTimeZone;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.Calendar;
import java.util.TimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Representation of a date in GMT.
 */
@Keep
public class DatePoint implements Comparable<DatePoint> {

	/**
	 * Year of the placeholder 01.01.2000 given to invalid dates. equals and compareTo ignore the
	 * invalid flag, so such a placeholder matches a valid 01.01.2000.
	 */
	private static final int INVALID_YEAR = 2000;
	private static final Logger LOG = LoggerFactory.getLogger(DatePoint.class);

	/*
	 * ######################################################## ATTRIBUTES ########################################################
	 */

	/** The day of month (at default from 1..31) */
	private int day;

	/** The month of year (at default from 1..12) */
	private int month;

	/** The year */
	private int year;

	/** Flags this object as invalid */
	private boolean invalid;

	private boolean everyDay;

	private boolean everyMonth;

	private boolean everyYear;

	/*
	 * ######################################################## CONSTRUCTORS ########################################################
	 */

	/**
	 * Creates an invalid {@link DatePoint} set to 01.01.2000.
	 */
	public DatePoint() {
		this(DatePoint.INVALID_YEAR, 1, 1);
		// The flag must be set after the delegating call, because a successful init never sets it.
		this.invalid = true;
	}

	/**
	 * Creates a {@link DatePoint} from a {@link Calendar}
	 * 
	 * @param cal the {@link Calendar}
	 */
	public DatePoint(Calendar cal) {
		super();
		init(cal);
	}

	/**
	 * Creates a {@link DatePoint} from daytime components
	 * 
	 * @see #getTimeInMillis()
	 * @param year The year
	 * @param month The month of year (from 1..12)
	 * @param day The day of month (from 1..31)
	 */
	public DatePoint(int year, int month, int day) {
		super();
		init(year, month, day);
	}

	/**
	 * Builds a date for a recurring schedule relative to cal, or to now in GMT when cal is null. A
	 * given Calendar is changed in place and the result is read from it.
	 */
	public DatePoint(int year, int month, int day, boolean everyYear, boolean everyMonth, boolean everyDay, Calendar cal) {
		this.everyDay = everyDay;
		this.everyMonth = everyMonth;
		this.everyYear = everyYear;

		Calendar calendar = cal == null ? Calendar.getInstance(CustomTimeZone.GMT) : cal;
		// Today's day is read before any field is changed, for the comparisons below.
		int cDay = calendar.get(Calendar.DATE);
		if (everyDay) {
			// Yesterday's day of month is kept while year and month are replaced, and the day
			// argument is ignored. Example: cal on 15.06 with year y and month 3 gives 14.03.y.
			calendar.add(Calendar.DATE, -1);
			calendar.set(Calendar.YEAR, year);
			int offset = 0;
			calendar.set(Calendar.MONTH, month - 1 + offset);
		}
		else {
			int cMonth = calendar.get(Calendar.MONTH) + 1;
			int cYear = calendar.get(Calendar.YEAR);
			if (everyMonth) {
				// A day not yet passed this month, or today, moves to the previous month. On
				// 10.05, day 20 gives 20.04 and day 5 gives 05.05. In January cMonth - 2 is -1,
				// which a lenient Calendar rolls into December of the year before.
				if (day >= cDay && year >= cYear) {
					calendar.set(year, cMonth - 2, day);
				}
				else {
					calendar.set(year, cMonth - 1, day);
				}
			}
			else if (everyYear) {
				// A month and day not yet passed this year, or today, takes last year, otherwise
				// this year; the year argument is ignored. On 10.05, 01.06 gives last year's
				// 01.06.
				if (month > cMonth || month == cMonth && day >= cDay) {
					calendar.set(cYear - 1, month - 1, day);
				}
				else {
					calendar.set(cYear, month - 1, day);
				}
			}
			else {
				calendar.set(year, month - 1, day);
			}
		}
		// The normalised fields of the adjusted Calendar become this date.
		init(calendar);
	}

	/*
	 * ######################################################## OWN LOGIC ########################################################
	 */

	/**
	 * Creates an simple {@link DatePoint} which have a defined {@link #invalid} state
	 * 
	 * @param year The year
	 * @param month The month of year (from 1..12)
	 * @param day The day of month (from 1..31)
	 */
	private void init(int year, int month, int day) {
		// Uses a lenient GMT Calendar, so out-of-range parts roll over, e.g. day 32 of month 1
		// becomes 01.02. If set throws, the raw values are kept and flagged invalid.
		Calendar gc = Calendar.getInstance(CustomTimeZone.GMT);
		int m = month - 1;
		try {
			gc.set(year, m, day);
			init(gc);
		}
		catch (IllegalArgumentException e) {
			DatePoint.LOG.error("Created invalid date with given values year={}, month={}, day={}", year, month, day, e);
			// copying parts
			this.year = year;
			this.month = month;
			this.day = day;
			this.invalid = true;
		}
	}

	/**
	 * Copies the date components from a {@link Calendar} to this object
	 * 
	 * @param gc The {@link Calendar}
	 */
	private void init(Calendar gc) {
		// A null Calendar yields the same placeholder as the no-argument constructor.
		if (gc == null) {
			this.invalid = true;
			this.year = DatePoint.INVALID_YEAR;
			this.month = 1;
			this.day = 1;
		}
		else {
			this.year = gc.get(Calendar.YEAR);
			this.month = gc.get(Calendar.MONTH) + 0 + 1;
			this.day = gc.get(Calendar.DATE);
		}
	}

	/**
	 * Generates a DatePoint which is invalid.
	 *
	 * @see #invalid
	 * @return An invalid date
	 */
	public static DatePoint createInvalid() {
		return new DatePoint();
	}

	/**
	 * Parses a DatePoint instance from a string.
	 * 
	 * @param src A date string <b>DD.MM.YYYY</b> but DD or MM can also contain only one digit.
	 * @return Either a parsed DatePoint instance or an instance which is invalid.
	 */
	public static DatePoint valueOf(String src) {
		final DatePoint ret;
		if (src == null) {
			ret = DatePoint.createInvalid();
		}
		else if (src.matches("[0-9]{1,2}\\.[0-9]{1,2}\\.[0-9]{2,4}")) {
			final String[] chunks = src.trim().split("\\.");
			final int y = Integer.parseInt(chunks[2], 10);
			final int m = Integer.parseInt(chunks[1], 10);
			final int d = Integer.parseInt(chunks[0], 10);
			ret = new DatePoint(y, m, d);
		}
		else {
			ret = DatePoint.createInvalid();
		}
		return ret;
	}

	@Deprecated
	public static DatePoint now() {
		return DatePoint.now(CustomTimeZone.GMT);
	}

	public static DatePoint now(TimeZone tz) {
		return new DatePoint(Calendar.getInstance(tz == null ? CustomTimeZone.GMT : tz));
	}

	/*
	 * ######################################################## BEAN
	 */

	public final int getDay() {
		return day;
	}

	public final void setDay(int day) {
		this.day = day;
	}

	public final int getMonth() {
		return month;
	}

	public final void setMonth(int month) {
		this.month = month;
	}

	public final int getYear() {
		return year;
	}

	public final void setYear(int year) {
		this.year = year;
	}

	/*
	 * ######################################################## IMPLEMENTATION
	 */

	/**
	 * Transforms this object to a {@link Calendar} with GMT TimeZone and millisec zero.
	 * 
	 * @return The {@link Calendar} with GMT timezone.
	 */
	public final Calendar toCalendar() {
		// Cleared first so hour, minute, second and millis are zero, making the result midnight
		// GMT. The invalid and every flags are not applied.
		final Calendar ret = Calendar.getInstance(CustomTimeZone.GMT);
		ret.clear();
		ret.set(Calendar.YEAR, year);
		ret.set(Calendar.MONTH, month - 1);
		ret.set(Calendar.DATE, day);
		return ret;
	}

	/**
	 * Extracts and returns the UnixTimestamp (milliseconds since 1970 in GMT) from this {@link DatePoint}.
	 * 
	 * @return The UnixTimestamp (milliseconds since 1970 in GMT) from this {@link DatePoint}.
	 */
	public final long getTimeInMillis() {
		final Calendar cal = toCalendar();
		return cal.getTimeInMillis();
	}

	public final boolean isInvalid() {
		return this.invalid;
	}

	public final void setInvalid(boolean invalid) {
		this.invalid = invalid;
	}

	/*
	 * ######################################################## OVERRIDES
	 */

	/**
	 * Compares this object with the specified object for order. Ignores all time tokens like hour, minute/ second or timezones.
	 * 
	 * @return = 0: date equals o "1" == 0 date is after o "-1" == 0 date is before o
	 */
	@Override
	public int compareTo(DatePoint o) {
		// null sorts before any date. Only the midnight timestamp is compared; the invalid and
		// every flags are ignored.
		final int ret;
		if (o == null) {
			ret = 1;
		}
		else {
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
			final DatePoint other = (DatePoint) obj;
			ret = (getTimeInMillis() == other.getTimeInMillis());
		}
		return ret;
	}

	@Override
	public int hashCode() {
		// Truncates the timestamp to int; equal dates still get equal hashes.
		return (int) getTimeInMillis();
	}

	@Override
	public String toString() {
		StringBuilder res = new StringBuilder();
		// An invalid date prints as an empty string. Day and month are padded to two digits, e.g.
		// 05.03.
		if (!this.invalid) {
			res.append(String.format("%02d.%02d.%d", this.day, this.month, this.year));
			if (everyDay)
				res.append("(everyDay)");
			if (everyMonth)
				res.append("(everyMonth)");
			if (everyYear)
				res.append("(everyYear)");
		}
		return res.toString();
	}

	public final boolean isEveryDay() {
		return everyDay;
	}

	public final void setEveryDay(boolean everyDay) {
		this.everyDay = everyDay;
	}

	public final boolean isEveryMonth() {
		return everyMonth;
	}

	public final void setEveryMonth(boolean everyMonth) {
		this.everyMonth = everyMonth;
	}

	public final boolean isEveryYear() {
		return everyYear;
	}

	public final void setEveryYear(boolean everyYear) {
		this.everyYear = everyYear;
	}

}
