/*
 * One RDC kind with device type number 2. getByNumber scans the constants for an equal number and
 * returns null otherwise.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums;

/**
 * The kind of radio data concentrator, by the device type it reports.
 */
public enum EnumRDCType {

	RDC_P2_STEP1(2);

	private final int number;

	EnumRDCType(final int number) {
		this.number = number;
	}

	public int getNumber() {
		return number;
	}

	/**
	 * @param number The device type.
	 * @return The RDC type with this number, or null.
	 */
	public static EnumRDCType getByNumber(final int number) {
		for (final EnumRDCType type : values()) {
			// With a single constant, only 2 matches; 1 or 3 return null.
			if (type.number == number) {
				return type;
			}
		}
		return null;
	}
}
