/*
 * Lists the export and import connection types with numbers 0 to 3 and finds a type by number.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums;

/**
 * The connection type of an export or import. The number is the ordinal of the ASN.1
 * CONNECTION_TYPE.
 */
public enum EnumConnectionType {

	FTP(0),
	SFTP(1),
	MNG_MESSAGE_BROKER(2),
	PROD_MESSAGE_BROKER(3);

	private final int number;

	EnumConnectionType(final int number) {
		this.number = number;
	}

	public int getNumber() {
		return number;
	}

	/**
	 * @param number The connection type number.
	 * @return The connection type with this number, or null.
	 */
	public static EnumConnectionType getByNumber(final int number) {
		// Scans all constants and returns null for any number outside 0 to 3, for example 7.
		for (final EnumConnectionType type : values()) {
			if (type.number == number) {
				return type;
			}
		}
		return null;
	}
}
