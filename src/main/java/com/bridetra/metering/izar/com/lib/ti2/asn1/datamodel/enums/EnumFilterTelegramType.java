/*
 * Lists the telegram types a filter selects, R3 as 0 and R4 as 1, stored as long values.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums;

/**
 * The telegram types a reception filter of dimension telegram type selects.
 */
public enum EnumFilterTelegramType {

	R3(0),
	R4(1);

	private final long value;

	EnumFilterTelegramType(final long value) {
		this.value = value;
	}

	public long getValue() {
		return value;
	}
}
