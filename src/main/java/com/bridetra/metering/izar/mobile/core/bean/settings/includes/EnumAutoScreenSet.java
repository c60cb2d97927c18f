package com.bridetra.metering.izar.mobile.core.bean.settings.includes;

/**
 * Whether the app starts in full screen; stored by name in the general settings.
 */
public enum EnumAutoScreenSet {

	GEN_AUTO_SCREEN_SET_ON,
	GEN_AUTO_SCREEN_SET_OFF;

	/**
	 * @param code the stored name
	 * @return the constant, or null if the name is unknown
	 */
	public static EnumAutoScreenSet getFromCode(final String code) {
		for (final EnumAutoScreenSet elt : values()) {
			if (elt.name().equals(code)) {
				return elt;
			}
		}
		return null;
	}
}
