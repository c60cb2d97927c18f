package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums;

import com.bridetra.metering.asn1.ti2.PACKAGE_TYPE;

/**
 * The kind of data package an export sends. Event logs and alarm data have no ASN.1 package type.
 */
public enum EnumFtpPackageType {

	METER_DATA(PACKAGE_TYPE.EnumType.metering_data_package),
	DIAG_DATA(PACKAGE_TYPE.EnumType.diagnostic_data_package),
	EVENT_LOG(null),
	ALARM_DATA(null);

	private final PACKAGE_TYPE.EnumType packageType;

	EnumFtpPackageType(final PACKAGE_TYPE.EnumType packageType) {
		this.packageType = packageType;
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
