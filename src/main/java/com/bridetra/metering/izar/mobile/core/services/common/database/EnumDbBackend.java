package com.bridetra.metering.izar.mobile.core.services.common.database;

/**
 * The database backends of {@link DatabaseService}.
 */
public enum EnumDbBackend {

	/** H2 in memory, for tests */
	TEST,
	/** H2 in files */
	H2,
	/** HyperSQL in files */
	HSQLDB
}
