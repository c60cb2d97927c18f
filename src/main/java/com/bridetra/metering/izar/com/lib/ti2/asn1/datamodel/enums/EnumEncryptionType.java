/*
 * Lists the WLAN security modes and looks one up by its exact constant name.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums;

/**
 * The security of a WLAN.
 */
public enum EnumEncryptionType {

	OPEN,
	WEP,
	WPA2PSK;

	/**
	 * @param name The name of the constant.
	 * @return The constant with this name, or null.
	 */
	public static EnumEncryptionType getFromString(final String name) {
		// The match is case-sensitive, so "wpa2psk" returns null; a null name also returns null,
		// because name() is never null.
		for (final EnumEncryptionType type : values()) {
			if (type.name().equals(name)) {
				return type;
			}
		}
		return null;
	}
}
