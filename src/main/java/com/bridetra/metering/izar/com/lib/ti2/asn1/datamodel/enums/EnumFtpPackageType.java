/*
 * Lists the kinds of export package, each with a number and, where one exists, its ASN.1 package
 * type. fromRawType maps a decoded ASN.1 type back to a constant.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums;

import com.bridetra.metering.asn1.ti2.PACKAGE_TYPE;

/**
 * The kind of data package an export sends. Event logs and alarm data have no ASN.1 package type.
 */
public enum EnumFtpPackageType {

	METER_DATA(0, PACKAGE_TYPE.EnumType.metering_data_package),
	DIAG_DATA(1, PACKAGE_TYPE.EnumType.diagnostic_data_package),
	/**
	 * A null package type marks kinds that exist only on this side; fromRawType can never return
	 * them.
	 */
	EVENT_LOG(2, null),
	ALARM_DATA(3, null);

	private final int id;
	private final PACKAGE_TYPE.EnumType packageType;

	EnumFtpPackageType(final int id, final PACKAGE_TYPE.EnumType packageType) {
		this.id = id;
		this.packageType = packageType;
	}

	/**
	 * @return The number of the package type; meter data and diagnostic data have the numbers of
	 *         their ASN.1 package types.
	 */
	public int getId() {
		return id;
	}

	/**
	 * @return The ASN.1 package type, or null if there is none.
	 */
	public PACKAGE_TYPE.EnumType getPackageType() {
		return packageType;
	}

	/**
	 * @param rawType The ASN.1 package type.
	 * @return The package type for it, or null.
	 */
	public static EnumFtpPackageType fromRawType(final PACKAGE_TYPE.EnumType rawType) {
		// Without this check a null argument would match EVENT_LOG, the first constant with a null
		// package type; with it, fromRawType(null) returns null.
		if (rawType != null) {
			for (final EnumFtpPackageType type : values()) {
				if (type.packageType == rawType) {
					return type;
				}
			}
		}
		return null;
	}
}
