/*
 * Gives the address fields a metering point cell can show in its second and third row; getFromCode
 * matches the stored name exactly, so "street" or null gives null.
 */
package com.bridetra.metering.izar.mobile.core.bean.settings.includes;

/**
 * What the second and third row of a metering point cell show.
 */
public enum EnumRowDisplayParameter {

	STREENUMBER,
	STREET,
	PITNAME,
	ADD_INFO,
	DIGICODE;

	/**
	 * @param code the stored name
	 * @return the constant of that name, null if the name is unknown
	 */
	public static EnumRowDisplayParameter getFromCode(final String code) {
		for (final EnumRowDisplayParameter elt : values()) {
			if (elt.name().equals(code)) {
				return elt;
			}
		}
		return null;
	}
}
