/*
 * Gives the two places, top or bottom, for adding a newly read meter to the tour table;
 * getFromCode maps a stored name back exactly and case-sensitively, with null for an unknown or
 * null name.
 */
package com.bridetra.metering.izar.mobile.core.bean.settings.includes;

/**
 * Where a newly read meter is added in the table of the running tour.
 */
public enum EnumMeteringPointTableAddModus {

	TOP,
	BOTTOM;

	/**
	 * @param code the stored name
	 * @return the constant of that name, null if the name is unknown
	 */
	public static EnumMeteringPointTableAddModus getFromCode(final String code) {
		for (final EnumMeteringPointTableAddModus elt : values()) {
			if (elt.name().equals(code)) {
				return elt;
			}
		}
		return null;
	}
}
