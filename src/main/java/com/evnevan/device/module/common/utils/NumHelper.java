/*
 * Static helper that keeps a value only if it lies within an inclusive range.
 */
package com.evnevan.device.module.common.utils;

public final class NumHelper {

	private NumHelper() {

	}


	public static long truncateInInterval(final long value, final long minValue, final long maxValue,
		final long defaultValue) {

		// Both bounds are inclusive: (10, 0, 10, 5) returns 10, but (12, 0, 10, 5) returns the
		// default 5.
		return (value >= minValue && value <= maxValue) ? value : defaultValue;
	}
}
