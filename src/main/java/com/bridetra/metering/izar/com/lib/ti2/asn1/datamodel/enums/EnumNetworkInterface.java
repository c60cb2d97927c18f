/*
 * Pairs each interface constant with one ASN.1 MAIN_NETWORK_INTERFACE value and maps back to a
 * constant, either from that value or from its ordinal. Both getEnumFilterDimension overloads scan
 * values() in declaration order and return null when nothing matches.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums;

import com.bridetra.metering.asn1.ti2.MAIN_NETWORK_INTERFACE;

/**
 * The main network interface, by its ASN.1 MAIN_NETWORK_INTERFACE. Its number is the ordinal of
 * the ASN.1 value.
 */
public enum EnumNetworkInterface {

	LAN(MAIN_NETWORK_INTERFACE.EnumType.lan_interface_main),
	WLAN(MAIN_NETWORK_INTERFACE.EnumType.wlan_interface_main),
	CELLUAR_MODEM(MAIN_NETWORK_INTERFACE.EnumType.cell_modem_interface_main);

	/**
	 * Set once per constant; getType returns it and both lookups compare against it.
	 */
	private final MAIN_NETWORK_INTERFACE.EnumType type;

	EnumNetworkInterface(final MAIN_NETWORK_INTERFACE.EnumType type) {
		this.type = type;
	}

	/**
	 * @return The ASN.1 interface.
	 */
	public MAIN_NETWORK_INTERFACE.EnumType getType() {
		return type;
	}

	/**
	 * @param number The interface number (the ordinal of the ASN.1 value).
	 * @return The interface with this number, or null.
	 */
	public static EnumNetworkInterface getEnumFilterDimension(final int number) {
		for (final EnumNetworkInterface networkInterface : values()) {
			// Compares the ordinal of the ASN.1 constant, not of this enum, so the number follows
			// the declaration order of MAIN_NETWORK_INTERFACE.EnumType; a negative or unknown
			// number gives null.
			if (networkInterface.type.ordinal() == number) {
				return networkInterface;
			}
		}
		return null;
	}

	/**
	 * @param type The ASN.1 interface.
	 * @return The interface for it, or null.
	 */
	public static EnumNetworkInterface getEnumFilterDimension(final MAIN_NETWORK_INTERFACE.EnumType type) {
		for (final EnumNetworkInterface networkInterface : values()) {
			// Identity comparison suffices for enum constants; a null type matches nothing and
			// gives null.
			if (networkInterface.type == type) {
				return networkInterface;
			}
		}
		return null;
	}
}
