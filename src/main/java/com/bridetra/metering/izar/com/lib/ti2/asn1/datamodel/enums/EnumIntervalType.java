/*
 * Four interval units, plus getByName, which scans the constants and returns null where valueOf
 * would throw.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums;

/**
 * The unit of a timer interval.
 */
public enum EnumIntervalType {

	MINUTES,
	HOURS,
	DAYS,
	MONTHS;

	/**
	 * @param name The name of the constant.
	 * @return The constant with this name, or null.
	 */
	public static EnumIntervalType getByName(final String name) {
		for (final EnumIntervalType type : values()) {
			// Exact, case-sensitive comparison, so null or "hours" finds nothing and falls through
			// to null.
			if (type.name().equals(name)) {
				return type;
			}
		}
		return null;
	}
}
