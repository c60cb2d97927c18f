/*
 * Two timer kinds, plus getByName, which returns null where valueOf would throw on an unknown
 * name.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums;

/**
 * The kind of a scheduling timer: at a time point or every interval.
 */
public enum EnumTimerType {

	TIMEPOINT,
	INTERVAL;

	/**
	 * @param name The name of the constant.
	 * @return The constant with this name, or null.
	 */
	public static EnumTimerType getByName(final String name) {
		for (final EnumTimerType type : values()) {
			// Case-sensitive, so "interval" gives null and only "INTERVAL" matches.
			if (type.name().equals(name)) {
				return type;
			}
		}
		return null;
	}
}
