/*
 * Connection modes to the G5 head-end, restored from their stored name with a fallback to NONE.
 */
package com.bridetra.metering.izar.mobile.core.bean.common.enums;

/**
 * How the app is connected to the G5 head-end; stored by name in the IZAR NET configuration.
 */
public enum EnumG5Connection {

	/** no connection configured */
	NONE,
	/** connected through the PC connector */
	PC_CONNECTOR;

	/**
	 * @param code the stored name
	 * @return the constant of that name, {@link #NONE} for an empty or unknown name
	 */
	public static EnumG5Connection getFromCode(final String code) {
		for (final EnumG5Connection elt : values()) {
			// The comparison uses equals on the constant name, so the match is case-sensitive and
			// a null code falls through to NONE.
			if (elt.name().equals(code)) {
				return elt;
			}
		}
		return NONE;
	}
}
