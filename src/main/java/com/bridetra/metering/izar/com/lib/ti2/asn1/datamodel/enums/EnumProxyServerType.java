/*
 * Six proxy kinds whose int value equals their ordinal, 0 to 5. getEnumFilterDimension maps an int
 * back by scanning the constants.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums;

/**
 * The kind of proxy server. HTTP (0) and FTP user@host (1) are the two ASN.1 proxy types.
 */
public enum EnumProxyServerType {

	HTTP(0),
	FTP_UAH(1),
	HTTP_1_1(2),
	SOCKS_4(3),
	SOCKS_4A(4),
	SOCKS_5(5);

	private final int value;

	EnumProxyServerType(final int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	/**
	 * @param value The proxy type value.
	 * @return The proxy type with this value, or null.
	 */
	public static EnumProxyServerType getEnumFilterDimension(final int value) {
		for (final EnumProxyServerType type : values()) {
			// For example, 3 gives SOCKS_4, while 6 or -1 match nothing and return null.
			if (type.value == value) {
				return type;
			}
		}
		return null;
	}
}
