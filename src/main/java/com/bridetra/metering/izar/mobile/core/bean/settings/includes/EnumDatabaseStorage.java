/*
 * Gives the choices from one to five for how many database backups are kept.
 */
package com.bridetra.metering.izar.mobile.core.bean.settings.includes;

/**
 * Number of database backups that are kept.
 */
public enum EnumDatabaseStorage {

	ONE,
	TWO,
	THREE,
	FOUR,
	FIVE
}
