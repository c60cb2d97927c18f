/*
 * Names sixteen sounds plus NONE and looks a stored name up by exact match.
 */
package com.bridetra.metering.izar.mobile.core.bean.settings.includes;

/**
 * Notification sounds; NONE plays nothing.
 */
public enum EnumSounds {

	NONE,
	SOUND_1,
	SOUND_2,
	SOUND_3,
	SOUND_4,
	SOUND_5,
	SOUND_6,
	SOUND_7,
	SOUND_8,
	SOUND_9,
	SOUND_10,
	SOUND_11,
	SOUND_12,
	SOUND_13,
	SOUND_14,
	SOUND_15,
	SOUND_16;

	/**
	 * @param code the stored name
	 * @return the constant of that name, NONE if the name is unknown
	 */
	public static EnumSounds getFromCode(final String code) {
		for (final EnumSounds elt : values()) {
			if (elt.name().equals(code)) {
				return elt;
			}
		}
		// Unknown or null names fall back to NONE, so a caller always gets a constant, never null.
		return NONE;
	}
}
