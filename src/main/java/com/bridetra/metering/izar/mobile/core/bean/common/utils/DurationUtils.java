/*
 * Splits a count of seconds into days, hours, minutes and seconds and renders them as one readable
 * string, and offers time-unit constants for other code.
 */
package com.bridetra.metering.izar.mobile.core.bean.common.utils;

public final class DurationUtils {

	public static final DurationUtils INSTANCE = new DurationUtils();

	public static final int SECONDS_PER_MINUTE = 60;
	public static final int MINUTES_PER_HOUR = 60;
	public static final int SECONDS_PER_HOUR = SECONDS_PER_MINUTE * MINUTES_PER_HOUR;
	public static final int HOURS_PER_DAY = 24;
	public static final int MINUTES_PER_DAY = MINUTES_PER_HOUR * HOURS_PER_DAY;
	public static final int SECONDS_PER_DAY = SECONDS_PER_HOUR * HOURS_PER_DAY;
	public static final int MILLIS_PER_SECOND = 1000;

	private DurationUtils() {
	}

	public String toPrettyString(final long seconds) {
		// Days take whole multiples of 86400 and the remainder stays under one day in size, so it
		// fits in an int for the later parts. Example: 90061 gives 1 day and a remainder of 3661,
		// which is 1 h, 1 m and 1 s, so the result is "1 day(s) 1h 1m 1s".
		final long days = seconds / SECONDS_PER_DAY;
		final long remainingSeconds = seconds % SECONDS_PER_DAY;
		final int hours = ((int) (remainingSeconds / SECONDS_PER_HOUR));
		final int minutes = ((int) (remainingSeconds % SECONDS_PER_HOUR) / SECONDS_PER_MINUTE);
		final int remainingsSeconds = ((int) (remainingSeconds % SECONDS_PER_HOUR % SECONDS_PER_MINUTE));
		return new StringBuilder().append(Long.toString(days)).append(" day(s) ").append(Integer.toString(hours)).append(
				"h ").append(Integer.toString(minutes)).append("m ").append(Integer.toString(remainingsSeconds)).append('s').toString();
	}
}
