package com.bridetra.metering.izar.com.lib.ti2.xml.common.utils;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Convenience class to convert TI2 compliant time to milliseconds etc.
 */
public final class Ti2TimeConverter {
	private static final int TIME_1S_IN_MS = 1000;
	private static final int TI2_TIME_SIZE = 10;
	private static final int PARSE_RADIX = 10;

	private Ti2TimeConverter() {
	}

	/**
	 * Get ti2 time from system time (seconds). Timestamps are encoded as integers in TI2.
	 * <p>
	 * Example: May 03, 2013 @ 19:11:23.311 UTC ==> 1367608283311 ==> "1367608283"
	 *
	 * @return the current time as string in ti2 specification
	 */
	public static String getCurrentTi2Time() {
		return getTi2TimeSecondsFromMilliseconds(System.currentTimeMillis());
	}

	/**
	 * Get ti2 time from milliseconds time (seconds). Timestamps are encoded as integers in TI2.
	 * <p>
	 * Example: May 03, 2013 @ 19:11:23.311 UTC ==> 1367608283311 ==> "1367608283"
	 *
	 * @param milliseconds
	 *            the milliseconds
	 * @return the time as string in ti2 specification
	 */
	public static String getTi2TimeSecondsFromMilliseconds(final long milliseconds) {
		// Integer division truncates, so 1367608283311 ms gives 1367608283. The result is
		// left-padded with zeros to 10 characters, so 5000 ms gives "0000000005". Longer values
		// are kept whole, not cut.
		return StringUtils.leftPad(Long.toString(milliseconds / TIME_1S_IN_MS), TI2_TIME_SIZE, '0'); // no dot on TI2 side
	}

	/**
	 * Get ti2 time from milliseconds time (seconds). Timestamps are encoded as integers in TI2.
	 * <p>
	 * Example: May 03, 2013 @ 19:11:23.311 UTC ==> 1367608283311 ==> "1367608283"
	 *
	 * @param milliseconds
	 *            the milliseconds
	 * @return the time as string in ti2 specification
	 */
	public static String getTi2TimeSecondsFromMillisecondsNullSafe(final Long milliseconds) {
		// null returns null. Otherwise this is the same as getTi2TimeSecondsFromMilliseconds.
		return (milliseconds == null) ? null : StringUtils.leftPad(Long.toString(milliseconds / TIME_1S_IN_MS), TI2_TIME_SIZE, '0'); // no dot on TI2 side
	}

	/**
	 * Get ti2 time from seconds time. Timestamps are encoded as integers in TI2.
	 * <p>
	 * Example: May 03, 2013 @ 19:11:23.311 UTC ==> 1367608283 ==> "1367608283"
	 *
	 * @param seconds
	 *            the seconds
	 * @return the time as string in ti2 specification
	 */
	public static String getTi2TimeSecondsFromSeconds(final long seconds) {
		return StringUtils.leftPad(Long.toString(seconds), TI2_TIME_SIZE, '0'); // no dot on TI2 side
	}

	/**
	 * Get milliseconds time from ti2 time (seconds). Timestamps are encoded as integers in TI2.
	 * <p>
	 * Example: May 03, 2013 @ 19:11:23.311 UTC ==> 1367608283311 ==> "1367608283"
	 *
	 * @param seconds
	 *            the time in seconds
	 * @return the milliseconds time
	 */
	public static long getMillisecondsFromTi2TimeSeconds(final String seconds) {
		// Leading zeros parse fine: "0000000005" gives 5000. Null, empty or non-digit text throws
		// NumberFormatException. Values above Long.MAX_VALUE / 1000 overflow without any error.
		return Long.parseLong(seconds, PARSE_RADIX) * TIME_1S_IN_MS; // no dot on TI2 side
	}

	/**
	 * Get milliseconds time from ti2 time (seconds). Timestamps are encoded as integers in TI2.
	 * <p>
	 * Example: May 03, 2013 @ 19:11:23.311 UTC ==> 1367608283311 ==> "1367608283"
	 *
	 * @param seconds
	 *            the time in seconds
	 * @return the nullable milliseconds time
	 */
	public static Long getMillisecondsFromTi2TimeSecondsNullSafe(final String seconds) {
		// Only null or empty text gives null. Everything else follows the rules of the method
		// above.
		return StringUtils.isEmpty(seconds) ? null : Long.parseLong(seconds, PARSE_RADIX) * TIME_1S_IN_MS; // no dot on
																											// TI2 side
	}

	/**
	 * Get milliseconds time from ti2 time (seconds). Timestamps are encoded as integers in TI2.
	 * <p>
	 * Example: May 03, 2013 @ 19:11:23.311 UTC ==> 1367608283311 ==> "1367608283"
	 *
	 * @param seconds
	 *            the time in seconds
	 * @return the milliseconds time
	 */
	public static long getMillisecondsFromTi2TimeSeconds(final long seconds) {
		// There is no overflow check, so seconds above Long.MAX_VALUE / 1000 wrap around.
		return seconds * TIME_1S_IN_MS; // no dot on TI2 side
	}
}
