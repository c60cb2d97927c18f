/*
 * Wraps and unwraps UTF8_STRING values, passing null through unchanged in both directions.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.utils;

import com.bridetra.metering.asn1.ti2.UTF8_STRING;

public final class UTF8StringUtils {

	private UTF8StringUtils() {
		//utility class
	}

	public static String decode(UTF8_STRING in) {
		return in == null ? null : in.getValue();
	}

	public static UTF8_STRING encode(String in) {
		return in == null ? null : new UTF8_STRING(in);
	}
}
