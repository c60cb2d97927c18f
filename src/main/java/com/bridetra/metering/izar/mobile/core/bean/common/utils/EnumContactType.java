/*
 * Contact kinds of a metering point. getFromCode matches the exact constant name and returns null
 * for an unknown or null code.
 */
package com.bridetra.metering.izar.mobile.core.bean.common.utils;

/**
 * Kinds of contact of a metering point.
 */
public enum EnumContactType {

	CONSUMER,
	LOCATION,
	BILLING;

	/**
	 * @param code the stored code (the constant name)
	 * @return the contact type, or null if the code is unknown
	 */
	public static EnumContactType getFromCode(final String code) {
		for (final EnumContactType elt : values()) {
			if (elt.name().equals(code)) {
				return elt;
			}
		}
		return null;
	}
}
