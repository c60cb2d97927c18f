package com.bridetra.metering.izar.mobile.core.persistence.tour.sql;

import com.bridetra.metering.izar.module.common.api.v1r0.PrimaryModuleService;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * SQL for the Tour table. Each SELECT returns the same 11 columns in a fixed order, and
 * INSERT_READING_TOUR and UPDATE_READING_TOUR bind that order without Id, with UPDATE taking Id as
 * its last parameter.
 */
public final class TourDaoSql {

	/**
	 * Find all tours for the tour table
	 */
	public static final String FIND_ALL_READING_TOUR = "SELECT Id, TourStorageId2, TourName, TourType, PlannedReading, LastReading, "
			+ " Favorite, Status, Source, Transport, NetSoftwareVersion  FROM Tour ";

	/**
	 * Find tour with the primary key
	 */
	public static final String FIND_RTOUR_BY_PRIMARY_KEY = "SELECT Id, TourStorageId2, TourName, TourType, PlannedReading, LastReading, "
			+ " Favorite, Status, Source, Transport, NetSoftwareVersion  FROM Tour "
			+ " WHERE Id = ?";

	/**
	 * Find tour with the tour name
	 */
	public static final String FIND_RTOUR_BY_TOUR_NAME = "SELECT Id, TourStorageId2, TourName, TourType, PlannedReading, LastReading, "
			+ " Favorite, Status, Source, Transport, NetSoftwareVersion  FROM Tour "
			+ " WHERE TourName = ?";

	/**
	 * Find tour with the tour storage id
	 */
	public static final String FIND_RTOUR_BY_TOUR_STORAGE_ID = "SELECT Id, TourStorageId2, TourName, TourType, PlannedReading, LastReading, "
			+ " Favorite, Status, Source, Transport, NetSoftwareVersion  FROM Tour "
			+ " WHERE TourStorageId2 = ?";

	/**
	 * Find tour with the storage id
	 */
	public static final String FIND_BY_STORAGE_ID = "SELECT Id, TourStorageId2, TourName, TourType, PlannedReading, LastReading, "
			+ " Favorite, Status, Source, Transport, NetSoftwareVersion  FROM Tour "
			+ " WHERE TourStorageId2 = ?";

	/**
	 * Find tour with the tour name and the tour type
	 */
	public static final String FIND_RTOUR_BY_TOUR_NAME_AND_TYPE = "SELECT Id, TourStorageId2, TourName, TourType, PlannedReading, LastReading, "
			+ " Favorite, Status, Source, Transport, NetSoftwareVersion  FROM Tour "
			+ " WHERE TourName = ? AND TourType = ?";

	/**
	 * Find the ids of all tours with the tour name
	 */
	public static final String FIND_ALLTOURS_WITH_TOUR_NAME = "SELECT Id FROM Tour WHERE TourName = ?";

	/**
	 * Favorite is SMALLINT NOT NULL, so SET_FAV_BY_PRIMARY_KEY must never bind null.
	 */
	public static final String GET_FAV_BY_PRIMARY_KEY = "SELECT Favorite FROM Tour WHERE Id = ?";

	public static final String SET_FAV_BY_PRIMARY_KEY = "UPDATE Tour SET Favorite = ? WHERE Id = ?";

	/**
	 * Insert tour in the tour table
	 */
	public static final String INSERT_READING_TOUR = "INSERT INTO Tour (TourStorageId2, TourName, TourType, PlannedReading, LastReading, Favorite, "
			+ "Status, Source, Transport, NetSoftwareVersion) " + "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

	/**
	 * Update tour with updated values
	 */
	public static final String UPDATE_READING_TOUR = "UPDATE Tour SET " + "TourStorageId2 = ?, " + "TourName = ?, " + "TourType = ?, "
			+ "PlannedReading = ?, " + "LastReading = ?, " + "Favorite = ?, " + "Status = ?, " + "Source = ?, " + "Transport = ?, " + "NetSoftwareVersion = ?"
			+ " WHERE Id = ?";

	/**
	 * Delete a tour by primary key
	 */
	public static final String DELETE_READING_TOUR = "DELETE FROM Tour WHERE Id = ?";

	/**
	 * Clear the planned_reading field by primary key
	 */
	public static final String CLEAR_READING_TOUR = "UPDATE Tour SET PlannedReading = NULL WHERE Id = ?";

	/**
	 * Check if rtour exists with tour storage id
	 */
	public static final String CHECK_RTOUR_EXISTS_BY_TOUR_STORAGE_ID = "SELECT count(1) FROM Tour WHERE TourStorageId2 = ?";

	/**
	 * Find tour id with tour storage id
	 */
	public static final String GET_ID_BY_TOUR_STORAGE_ID = "SELECT Id FROM Tour WHERE TourStorageId2 = ?";

	/**
	 * Create table command (SQL).
	 */
	private static final String CREATE_TABLE_READING_TOUR = "CREATE CACHED TABLE Tour (Id BIGINT NOT NULL GENERATED ALWAYS AS IDENTITY(START WITH 1)"
			+ ", TourStorageId2 VARCHAR(64)" + ", TourName VARCHAR(64) NOT NULL, TourType VARCHAR(32) NOT NULL"
			+ ", PlannedReading TIMESTAMP, LastReading TIMESTAMP, Favorite SMALLINT NOT NULL, Status CHAR(1)"
			+ ", Source VARCHAR(32), Transport VARCHAR(32), NetSoftwareVersion VARCHAR(32),PRIMARY KEY (Id))";

	/**
	 * Lookups by TourStorageId2 use this index. getDropTable drops it before the table.
	 */
	private static final String CREATE_INDEX_RTOUR_TOUR_ID = "CREATE INDEX Tour_Index_TourStorageId2 ON Tour (TourStorageId2)";

	private static final String DROP_TABLE_RTOUR = "DROP TABLE Tour";

	private static final String DROP_INDEX_RTOUR_TOUR_ID = "DROP INDEX Tour_Index_TourStorageId2";

	/**
	 * Updates the sql store to fit the entity Ex : new column, column name change, index ...
	 *
	 * @param fromVersion a sql data structure version for the given entity
	 * @return sql commands which will fit the current hsql database with the newest entity save format
	 */
	public static String[] getUpdateSchema(int fromVersion) {
		// A step named n_TO_m is added when fromVersion <= m. For example, fromVersion 5 gets
		// NetSoftwareVersion and both TourStorageId2 statements. fromVersion 7 gets only the two
		// TourStorageId2 statements, and 8 or higher gets none. A negative version is only logged
		// and then treated like the lowest one.
		if (fromVersion < 0) {
			LOG.warn("Incorrect version number : {}", Integer.toString(fromVersion));
		}
		List<String> li = new ArrayList<>();
		if (fromVersion <= 2) {
			// On Android the first three steps are never added, so fromVersion 2 yields only the
			// last three statements there.
			if (!PrimaryModuleService.INSTANCE.getDefaultOSHelperSPI().isAndroid())
				li.add(UPDATE_SCHEMA_RTOUR_1_TO_2);
		}
		if (fromVersion <= 3) {
			if (!PrimaryModuleService.INSTANCE.getDefaultOSHelperSPI().isAndroid())
				li.add(UPDATE_SCHEMA_RTOUR_2_TO_3);
		}
		if (fromVersion <= 4) {
			if (!PrimaryModuleService.INSTANCE.getDefaultOSHelperSPI().isAndroid())
				li.add(UPDATE_SCHEMA_RTOUR_3_TO_4);
		}
		if (fromVersion <= 6) {
			li.add(UPDATE_SCHEMA_RTOUR_5_TO_6);
		}
		if (fromVersion <= 7) {
			li.add(UPDATE_SCHEMA_RTOUR_6_TO_7_PART_1);
			li.add(UPDATE_SCHEMA_RTOUR_6_TO_7_PART_2);
		}

		return li.toArray(new String[li.size()]);
	}

	/**
	 * Drop table command (SQL).
	 */
	public static String[] getDropTable() {
		return new String[] { DROP_INDEX_RTOUR_TOUR_ID, DROP_TABLE_RTOUR };
	}

	/**
	 * Switches the table to CACHED storage, the same type CREATE_TABLE_READING_TOUR uses for new
	 * stores.
	 */
	private static final String UPDATE_SCHEMA_RTOUR_1_TO_2 = "SET TABLE Tour TYPE CACHED";

	/**
	 * Makes PlannedReading nullable, which CLEAR_READING_TOUR relies on when it sets it to NULL.
	 */
	private static final String UPDATE_SCHEMA_RTOUR_2_TO_3 = "ALTER TABLE TOUR ALTER COLUMN PLANNEDREADING SET NULL";

	public static final String UPDATE_SCHEMA_RTOUR_3_TO_4 = "ALTER TABLE TOUR ADD COLUMN Transport VARCHAR(32)";

	public static final String UPDATE_SCHEMA_RTOUR_5_TO_6 = "ALTER TABLE TOUR ADD COLUMN NetSoftwareVersion VARCHAR(32)";

	public static final String UPDATE_SCHEMA_RTOUR_6_TO_7_PART_1 = "ALTER TABLE TOUR ADD COLUMN TourStorageId2 VARCHAR(64)";

	/**
	 * Copies the numeric TourStorageId into the new text column. Rows with a TourStorageId of
	 * zero, below zero or null keep TourStorageId2 null. This must run after PART_1.
	 */
	public static final String UPDATE_SCHEMA_RTOUR_6_TO_7_PART_2 = "UPDATE Tour SET TourStorageId2 = cast(TourStorageId as VARCHAR(64)) WHERE TourStorageId > 0";

	private TourDaoSql() {
		// Private by default for utility classes
	}

	private static final Logger LOG = LoggerFactory.getLogger(TourDaoSql.class);

	/**
	 * Table creation statements (table and index)
	 */
	public static String[] getCreateTable() {
		// The table comes first because the index refers to it.
		return new String[] { CREATE_TABLE_READING_TOUR, CREATE_INDEX_RTOUR_TOUR_ID };
	}

}
