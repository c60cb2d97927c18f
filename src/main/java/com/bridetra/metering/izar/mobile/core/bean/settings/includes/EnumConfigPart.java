/*
 * Lists the configuration parts, each flagged for whether its file is encrypted; by the naming
 * rule TWO_WAY, for example, maps to two-way.properties.
 */
package com.bridetra.metering.izar.mobile.core.bean.settings.includes;

/**
 * The parts of the configuration. Each part is stored in its own file under the configuration
 * folder, named from the constant (lower case, '_' replaced by '-', ".properties" appended).
 */
public enum EnumConfigPart {

	/**
	 * Renaming a constant changes the file name the naming rule derives for that part.
	 */
	GENERAL(false),
	SYSTEM(false),
	DATABASE(false),
	DISPLAY(false),
	DASHBOARD(false),
	COMMUNICATION(false),
	MBUS_COMMUNICATION(false),
	OPTO(false),
	SCAN(false),
	NETWORK(false),
	NOTIFICATION(false),
	TWO_WAY(false),
	UPDATE(false),
	/**
	 * IZAR_NET and DEVICE_SECURITY are the only parts whose files are stored encrypted.
	 */
	IZAR_NET(true),
	DEVICE_SECURITY(true),
	DEVICE_DATA_MANAGEMENT(false),
	MAP(false),
	LICENSE(false),
	FILTER(false),
	REPLACEMENT(false),
	MODE(false),
	IMP_EXP(false),
	FTP(false),
	FILES(false),
	FEATURE_TOGGLE(false);

	/** whether the file of this part is stored encrypted */
	private final boolean encrypted;

	EnumConfigPart(final boolean encrypted) {
		this.encrypted = encrypted;
	}

	/**
	 * @return true if the file of this part is stored encrypted
	 */
	public boolean isEncrypted() {
		return this.encrypted;
	}
}
