package com.bridetra.metering.izar.com;

import izar.apache.commons.lang3.time.DurationFormatUtils;

/**
 * formats duration given in milliseconds to a string in the format HH:mm:ss:SSS.
 */
public class DurationFormatter {

	private static final String DEFAULT_RETURN_VALUE = "00:00:00:000";
	
	private DurationFormatter(){
		// Utility class
		// Prevent class instantiation through constructor
	}
	
	/**
	 * 
	 * @param from - the time from when the duration starts.
	 * @param to - the time the duration ends.
	 * @return a formatted duration string or the {@link #DEFAULT_RETURN_VALUE}.
	 */
	public static String between(long from, long to) {
		String result;
	
		// Negative timestamps, or an end before the start, give the zero string instead of an
		// exception.
		if (from < 0 || to < 0) {
			result = DEFAULT_RETURN_VALUE;
		} else {
			long duration = to - from;
			// Hours keep counting past 24 because the pattern has no day field. For example,
			// 3722500 ms gives 01:02:02:500.
			result = (duration < 0) ? DEFAULT_RETURN_VALUE : DurationFormatUtils.formatDuration(duration,
					"HH:mm:ss:SSS", true); //$NON-NLS-1$
		}

		return result;
	}
}
