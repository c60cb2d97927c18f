/*
 * Lists the filter dimensions with numbers 0 to 3 and finds a dimension by number.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums;

/**
 * The dimension of a type 1 reception filter. The value is the ordinal of the ASN.1
 * REC_FILTER_OBJECTS_TYP1.
 */
public enum EnumFilterDimension {

	MANUFACTURER(0),
	VERSION(1),
	DEVICE_TYPE(2),
	TELEGRAM_TYPE(3);

	private final int value;

	EnumFilterDimension(final int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	/**
	 * @param value The dimension value.
	 * @return The dimension with this value, or null.
	 */
	public static EnumFilterDimension getEnumFilterDimension(final int value) {
		// Linear search that returns null for an unknown number, for example -1 or 4.
		for (final EnumFilterDimension dimension : values()) {
			if (dimension.value == value) {
				return dimension;
			}
		}
		return null;
	}
}
