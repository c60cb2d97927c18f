/*
 * Maps four user levels to wire ids 0 to 3, converts a level into the ASN.1 USER_LEVEL type, and
 * looks a level up from a numeric id.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.authentication;

import com.bridetra.metering.asn1.ti2.USER_LEVEL;

/**
 * The user levels of the tertiary ASN.1 protocol, by their numeric id on the wire.
 */
public enum UserLevel {

	USERLEVEL_NONE(0),
	USERLEVEL_USER(1),
	USERLEVEL_SERVICE(2),
	USERLEVEL_SYSTEM(3);

	private final int id;

	UserLevel(final int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	/**
	 * @return The ASN.1 user level of this level.
	 */
	public USER_LEVEL getTi2UserLevel() {
		// Builds a new USER_LEVEL on every call, so a caller can change the result without
		// affecting any other caller.
		final USER_LEVEL level = new USER_LEVEL();
		level.setValue(id);
		return level;
	}

	/**
	 * @param id The numeric id of a user level.
	 * @return The level with this id; {@link #USERLEVEL_NONE} for null or an unknown id.
	 */
	public static UserLevel searchById(final Integer id) {
		// The Integer is unboxed in the comparison below, so the null check must come first; for
		// example, 2 gives USERLEVEL_SERVICE and 7 falls through.
		if (id != null) {
			for (final UserLevel level : values()) {
				if (level.id == id) {
					return level;
				}
			}
		}
		return USERLEVEL_NONE;
	}
}
