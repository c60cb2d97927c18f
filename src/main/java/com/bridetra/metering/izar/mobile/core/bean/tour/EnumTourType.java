/*
 * Lists the kinds of tour and maps a stored name back to one of them.
 */
package com.bridetra.metering.izar.mobile.core.bean.tour;

/**
 * Kinds of tour; stored by name.
 */
public enum EnumTourType {

	/** a planned reading tour */
	GUIDED,
	/** meters are added as they are read */
	ADHOC,
	/** the tour of the single readouts */
	READOUT,
	/** automatic reading */
	AUTO,
	INSTALL,
	REPLACE,
	CONFIG,
	/** holds metering points of several kinds */
	MIXED;

	/**
	 * @param code the stored name
	 * @return the type of that name, {@link #GUIDED} if the name is unknown
	 */
	public static EnumTourType getFromCode(final String code) {
		for (final EnumTourType elt : values()) {
			if (elt.name().equals(code)) {
				return elt;
			}
		}
		// An unknown or null name falls back to GUIDED, e.g. "adhoc" in lower case gives GUIDED,
		// not ADHOC.
		return GUIDED;
	}
}
