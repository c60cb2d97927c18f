package com.bridetra.metering.izar.module.common.api.v1r0.time;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.CustomTimeZone;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Pattern;

/**
 * This package contains classes, which provide a simplified access to the time and date classes of java.<br/>
 * <br/>
 * {@link DatePoint}s are representing only date parts and {@link TimePoint}s only time parts. A {@link DateTimePoint} incorporates these
 * dates and times.
 */
@Keep
public class TimePoint implements Comparable<TimePoint> {

	/**
	 * Matched against the whole string. Ranges are not checked, so "99:99" is accepted as given.
	 */
	private static final Pattern TIME_POINT_HMSM = Pattern.compile("[0-9]{1,2}:[0-9]{1,2}:[0-9]{1,2}\\.[0-9]{1,3}");
	private static final Pattern TIME_POINT_HMS = Pattern.compile("[0-9]{1,2}:[0-9]{1,2}:[0-9]{1,2}");
	private static final Pattern TIME_POINT_HM = Pattern.compile("[0-9]{1,2}:[0-9]{1,2}");

	/*
	 * ######################################################## ATTRIBUTES ########################################################
	 */

	/** The hour of day (at default from 0..23) */
	private int hour;

	/** The minute (at default from 0..59) */
	private int minute;

	/** The second (at default from 0..59) */
	private int second;

	/** The millisecond (at default from 0..999) */
	private int millis;

	private boolean everyHour;

	private boolean everyMinute;

	private boolean everySecond;

	/** Flags this object as invalid */
	private boolean invalid;

	/*
	 * ######################################################## CONSTRUCTORS ########################################################
	 */

	/** Creates a {@link TimePoint} from hour and minute. */
	public TimePoint(int hour, int minute) {
		this(hour, minute, 0, 0);
	}

	/** Copy constructor. */
	public TimePoint(TimePoint other) {
		// Copies the parts and the invalid flag, but not the every flags.
		this(other.getHour(), other.getMinute(), other.getSecond(), other.getMillis());
		this.invalid = other.invalid;
	}

	/**
	 * Creates a {@link TimePoint} from a {@link Date}, read in GMT
	 * 
	 * @param date the {@link Date}
	 */
	@Deprecated
	public TimePoint(Date date) {
		super();
		// The instant of the Date is read in GMT.
		Calendar cal = Calendar.getInstance(CustomTimeZone.GMT);
		cal.setTime(date);
		setTime(cal);
	}

	/**
	 * Creates a {@link TimePoint} from a {@link Calendar}
	 * 
	 * @param cal the {@link Calendar}
	 */
	public TimePoint(Calendar cal) {
		super();
		setTime(cal);
	}

	/**
	 * Creates a {@link TimePoint} with the calculated daytimes
	 * 
	 * @see #getTimeInMillis()
	 * @param hour The hour of day (from 0..23)
	 * @param minute The minute (from 0..59)
	 * @param second The second (from 0..59)
	 */
	public TimePoint(int hour, int minute, int second) {
		this(hour, minute, second, 0);
	}

	/**
	 * Creates a {@link TimePoint} with the calculated daytimes
	 * 
	 * @see #getTimeInMillis()
	 * @param hour The hour of day (from 0..23)
	 * @param minute The minute (from 0..59)
	 * @param second The second (from 0..59)
	 * @param millis The millisecond (from 0..999)
	 */
	public TimePoint(int hour, int minute, int second, int millis) {
		// Values are stored as given, without range checks or rollover.
		super();
		this.hour = hour;
		this.minute = minute;
		this.second = second;
		this.millis = millis;
	}

	public TimePoint(int hour, int minute, int second, boolean everyHour, boolean everyMinute, boolean everySecond) {
		this(hour, minute, second, 0, everyHour, everyMinute, everySecond);
	}

	/**
	 * A field whose every flag is set stays 0 and its argument is ignored; e.g. everyHour with
	 * hour 7 gives hour 0.
	 */
	public TimePoint(int hour, int minute, int second, int millis, boolean everyHour, boolean everyMinute, boolean everySecond) {
		super();
		this.everyHour = everyHour;
		this.everyMinute = everyMinute;
		this.everySecond = everySecond;
		if (!this.everyHour) {
			this.hour = hour;
		}
		if (!this.everyMinute) {
			this.minute = minute;
		}
		if (!this.everySecond) {
			this.second = second;
		}
		this.millis = millis;
	}

	/*
	 * ######################################################## OWN LOGIC ########################################################
	 */

	@Deprecated
	public static TimePoint now() {
		return new TimePoint(Calendar.getInstance(CustomTimeZone.GMT));
	}

	public static TimePoint now(TimeZone tz) {
		return new TimePoint(Calendar.getInstance(tz == null ? CustomTimeZone.GMT : tz));
	}

	public static TimePoint createInvalid() {
		// The placeholder is midnight, so it equals and compares like a valid 00:00:00.000.
		final TimePoint ret = new TimePoint(0, 0, 0, 0);
		ret.setInvalid(true);
		return ret;
	}

	public static TimePoint valueOf(String src) {
		final TimePoint ret;
		if (src == null) {
			ret = TimePoint.createInvalid();
		}
		else {
			if (TIME_POINT_HMSM.matcher(src).matches()) {
				// The millis digits are read as a plain integer: "12:00:00.5" gives 5 ms, not 500.
				final String[] chunks = src.split("[:.]");
				final int h = Integer.parseInt(chunks[0], 10);
				final int m = Integer.parseInt(chunks[1], 10);
				final int s = Integer.parseInt(chunks[2], 10);
				final int ms = Integer.parseInt(chunks[3], 10);
				ret = new TimePoint(h, m, s, ms);
			}
			else if (TIME_POINT_HMS.matcher(src).matches()) {
				final String[] chunks = src.split(":");
				final int h = Integer.parseInt(chunks[0], 10);
				final int m = Integer.parseInt(chunks[1], 10);
				final int s = Integer.parseInt(chunks[2], 10);
				ret = new TimePoint(h, m, s);
			}
			else if (TIME_POINT_HM.matcher(src).matches()) {
				final String[] chunks = src.split(":");
				final int h = Integer.parseInt(chunks[0], 10);
				final int m = Integer.parseInt(chunks[1], 10);
				ret = new TimePoint(h, m);
			}
			else {
				ret = TimePoint.createInvalid();
			}
		}
		return ret;
	}

	/**
	 * Copies only the four time parts; the invalid and every flags keep their values.
	 */
	public final void setTime(Calendar cal) {
		hour = cal.get(Calendar.HOUR_OF_DAY);
		minute = cal.get(Calendar.MINUTE);
		second = cal.get(Calendar.SECOND);
		millis = cal.get(Calendar.MILLISECOND);
	}

	/*
	 * ######################################################## BEAN
	 */

	/**
	 * The hour of day (at default from 0..23)
	 * 
	 * @see #hour
	 * @return
	 */
	public final int getHour() {
		return this.hour;
	}

	public final void setHour(int hour) {
		this.hour = hour;
	}

	@Deprecated
	public final void addHours(int hours) {
		// Whole days are dropped. Java's % keeps the sign, so hour 1 plus -3 gives -2, not 22.
		int nHours = this.hour + hours;
		nHours = nHours % 24;
		this.hour = nHours;
	}

	/**
	 * The minute (at default from 0..59)
	 * 
	 * @see #minute
	 * @return
	 */
	public final int getMinute() {
		return minute;
	}

	public final void setMinute(int minute) {
		this.minute = minute;
	}

	@Deprecated
	public final void addMinutes(int minutes) {
		// Carries whole hours: minute 50 plus 25 gives minute 15 and one more hour. A negative sum
		// stays negative, as in addHours.
		int min = this.minute + minutes;
		this.minute = min % 60;
		int h = (min - this.minute) / 60;
		if (h != 0) {
			addHours(h);
		}
	}

	/**
	 * The second (at default from 0..59)
	 * 
	 * @see #second
	 * @return
	 */
	public final int getSecond() {
		return second;
	}

	public final void setSecond(int second) {
		this.second = second;
	}

	@Deprecated
	public final void addSeconds(int seconds) {
		// Carries whole minutes the same way: second 50 plus 15 gives second 5 and one more
		// minute.
		int s = this.second + seconds;
		this.second = s % 60;
		int m = (s - this.second) / 60;
		if (m != 0) {
			addMinutes(m);
		}
	}

	/**
	 * The millisecond (at default from 0..999)
	 * 
	 * @see #millis
	 * @return
	 */
	public final int getMillis() {
		return millis;
	}

	public void setMillis(int millis) {
		this.millis = millis;
	}

	public boolean isEveryHour() {
		return everyHour;
	}

	public void setEveryHour(boolean everyHour) {
		this.everyHour = everyHour;
	}

	public boolean isEveryMinute() {
		return everyMinute;
	}

	public void setEveryMinute(boolean everyMinute) {
		this.everyMinute = everyMinute;
	}

	public boolean isEverySecond() {
		return everySecond;
	}

	public void setEverySecond(boolean everySecond) {
		this.everySecond = everySecond;
	}

	/*
	 * ######################################################## IMPLEMENTATION
	 */
	/**
	 * Returns the milliseconds since midnight represented by this {@link TimePoint}.
	 * 
	 * @return The milliseconds since midnight represented by this {@link TimePoint}.
	 */
	public final long getTimeInMillis() {
		// Long arithmetic keeps large unchecked parts from overflowing int. Example: 01:02:03.004
		// gives (62 * 60 + 3) * 1000 + 4 = 3723004.
		long ret = (hour * 60l + minute) * 60l + second;
		ret *= 1000l;
		ret += millis;
		return ret;
	}

	public final boolean isInvalid() {
		return invalid;
	}

	public final void setInvalid(boolean invalid) {
		this.invalid = invalid;
	}

	/*
	 * ######################################################## OVERRIDES
	 */
	/**
	 * Compares this object with the specified object for order.
	 * 
	 * @return = 0: time equals o "1" == 0 time is after o "-1" == 0 time is before o
	 */
	@Override
	public int compareTo(TimePoint o) {
		// null sorts first. Only milliseconds since midnight count, not the invalid or every
		// flags.
		final int ret;
		if (o == null) {
			ret = 1;
		}
		else {
			long me = this.getTimeInMillis();
			long them = o.getTimeInMillis();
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
		else if (obj == null) {
			ret = false;
		}
		else if (getClass() != obj.getClass()) {
			ret = false;
		}
		else {
			final TimePoint other = (TimePoint) obj;
			ret = (getTimeInMillis() == other.getTimeInMillis());
		}
		return ret;
	}

	@Override
	public int hashCode() {
		// A day has at most 86399999 ms, which fits an int, so the cast loses nothing for in-range
		// parts.
		return (int) getTimeInMillis();
	}

	@Override
	public String toString() {
		StringBuilder res = new StringBuilder();
		if (!invalid) {
			// An invalid time prints as an empty string. Parts are padded, e.g. 09:05:00.007.
			res.append(String.format("%02d:%02d:%02d.%03d", this.hour, this.minute, this.second, this.millis));
			if (everySecond)
				res.append("(everySecond)");
			if (everyMinute)
				res.append("(everyMinute)");
			if (everyHour)
				res.append("(everyHour)");
		}
		return res.toString();
	}

}
