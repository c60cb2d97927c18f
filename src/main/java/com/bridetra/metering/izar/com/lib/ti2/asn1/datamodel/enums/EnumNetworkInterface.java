package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums;

import com.bridetra.metering.asn1.ti2.MAIN_NETWORK_INTERFACE;

/**
 * The main network interface. The type is the ordinal of the ASN.1 MAIN_NETWORK_INTERFACE.
 */
public enum EnumNetworkInterface {

	LAN(0),
	WLAN(1),
	CELLUAR_MODEM(2);

	private final int type;

	EnumNetworkInterface(final int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}

	/**
	 * @param type The interface type.
	 * @return The interface with this type, or null.
	 */
	public static EnumNetworkInterface getEnumFilterDimension(final int type) {
		for (final EnumNetworkInterface networkInterface : values()) {
			if (networkInterface.type == type) {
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
		return type == null ? null : getEnumFilterDimension(type.ordinal());
	}
}
