/*
 * Kinds of configuration shortcut. getFromCode restores a stored name by exact, case-sensitive
 * match and returns null, not a default, for unknown or null input.
 */
package com.bridetra.metering.izar.mobile.core.bean.config;

/**
 * Kinds of device configuration shortcut; stored by name.
 */
public enum EnumServiceConfigType {

	OPTICAL,
	NFC,
	MBUS,
	MBUS_POINT_TO_POINT,
	DATA_CONCENTRATOR,
	DATA_CONCENTRATOR_REMOTE,
	MDC;

	/**
	 * @param code the stored code (the constant name)
	 * @return the type, or null if the code is unknown
	 */
	public static EnumServiceConfigType getFromCode(final String code) {
		for (final EnumServiceConfigType elt : values()) {
			if (elt.name().equals(code)) {
				return elt;
			}
		}
		return null;
	}
}
