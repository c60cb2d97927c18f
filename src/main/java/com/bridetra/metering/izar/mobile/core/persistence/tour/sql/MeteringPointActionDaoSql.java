package com.bridetra.metering.izar.mobile.core.persistence.tour.sql;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * SQL for the DeviceAction table. Every SELECT lists the same 15 columns in the same order, so row
 * readers that go by position break if one list changes alone. FIND_BY_TOUR_DEVICE_IDS and
 * DELETE_BY_METER_IDS end in IN, so callers must append a non-empty parenthesized list such as
 * "(?, ?)".
 */
public final class MeteringPointActionDaoSql {
	/**
	 * Find all device action for the tour table
	 */
	public static final String FIND_ALL = "SELECT Id, TourDeviceId, ReplacedTourDeviceId, TourId, ActionDate, IsSucceed,"
			+ "FurtherInfo, Reason, AdditionalFields," + "TypeName, source, JobUUID, StorageId, PlannedTaskFrom, PlannedTaskTo FROM DeviceAction";

	/**
	 * Find meter actions by type
	 */
	public static final String FIND_BY_ACTION_TYPE = "SELECT Id, TourDeviceId, ReplacedTourDeviceId, TourId, ActionDate, IsSucceed,"
			+ "FurtherInfo, Reason, AdditionalFields," + "TypeName, source, JobUUID, StorageId, PlannedTaskFrom, PlannedTaskTo FROM DeviceAction WHERE TypeName = ?";

	/**
	 * Find meter action with the primary key
	 */
	public static final String FIND_BY_PRIMARY_KEY = "SELECT Id, TourDeviceId, ReplacedTourDeviceId, TourId, ActionDate, IsSucceed,"
			+ "FurtherInfo, Reason, AdditionalFields," + "TypeName, source, JobUUID, StorageId, PlannedTaskFrom, PlannedTaskTo FROM DeviceAction WHERE Id = ?";

	/**
	 * Find meter action with the foreign key
	 */
	public static final String FIND_BY_TOUR_ID = "SELECT Id, TourDeviceId, ReplacedTourDeviceId, TourId, ActionDate, IsSucceed,"
			+ "FurtherInfo, Reason, AdditionalFields," + "TypeName, source, JobUUID, StorageId, PlannedTaskFrom, PlannedTaskTo FROM DeviceAction WHERE TourId = ?";

	/**
	 * Find meter action with meter id
	 */
	public static final String FIND_BY_TOUR_DEVICE_ID = "SELECT Id, TourDeviceId, ReplacedTourDeviceId, TourId, ActionDate, IsSucceed,"
			+ "FurtherInfo, Reason, AdditionalFields," + "TypeName, source, JobUUID, StorageId, PlannedTaskFrom, PlannedTaskTo FROM DeviceAction WHERE TourDeviceId = ?";

	/**
	 * Matches on ReplacedTourDeviceId, not on TourDeviceId.
	 */
	public static final String FIND_BY_NEW_TOUR_DEVICE_ID = "SELECT Id, TourDeviceId, ReplacedTourDeviceId, TourId, ActionDate, IsSucceed,"
			+ "FurtherInfo, Reason, AdditionalFields," + "TypeName, source, JobUUID, StorageId, PlannedTaskFrom, PlannedTaskTo FROM DeviceAction WHERE ReplacedTourDeviceId = ?";
	/**
	 * Find meter action with meter ids
	 */
	public static final String FIND_BY_TOUR_DEVICE_IDS = "SELECT Id, TourDeviceId, ReplacedTourDeviceId, TourId, ActionDate, IsSucceed,"
			+ "FurtherInfo, Reason, AdditionalFields," + "TypeName, source, JobUUID, StorageId, PlannedTaskFrom, PlannedTaskTo FROM DeviceAction WHERE TourDeviceId IN";

	/**
	 * Insert meter actions
	 */
	public static final String INSERT = "INSERT INTO DeviceAction (TourDeviceId, ReplacedTourDeviceId, TourId, ActionDate, IsSucceed,"
			+ "FurtherInfo, Reason, AdditionalFields, TypeName, source, JobUUID, StorageId, PlannedTaskFrom, PlannedTaskTo) VALUES (?, ?, ? ,?, ?, ?, ?, ?, ?, ?, ?, ?,?,?)";

	/**
	 * Update meter action with updated values
	 */
	public static final String UPDATE = "UPDATE DeviceAction SET TourDeviceId = ?, " + "ReplacedTourDeviceId = ?, " + "TourId = ?, "
			+ "ActionDate = ?," + "IsSucceed = ?," + "FurtherInfo = ?, " + "Reason = ?, "
			+ "AdditionalFields = ?, " + "TypeName = ?, " + "Source = ?, " + "JobUUID = ?, " + "StorageId = ?, PlannedTaskFrom = ?, PlannedTaskTo= ? WHERE Id = ?";

	/**
	 * Delete a meter action by primary key
	 */
	public static final String DELETE = "DELETE FROM DeviceAction WHERE Id = ?";

	/**
	 * Delete all actions related to a tour
	 */
	public static final String DELETE_BY_TOUR_ID = "DELETE FROM DeviceAction WHERE TourId = ?";

	/**
	 * Delete all actions related to a tour but not related to a specific source
	 */
	public static final String DELETE_BY_TOUR_ID_AND_NOT_SOURCE = "DELETE FROM DeviceAction WHERE TourId = ? and not Source = ?";

	/**
	 * Delete all actions related to a meter
	 */
	public static final String DELETE_BY_METER_ID = "DELETE FROM DeviceAction WHERE TourDeviceId = ?";

	/**
	 * Delete all actions related to a list of meters
	 */

	public static final String DELETE_BY_METER_IDS = "DELETE FROM DeviceAction WHERE TourDeviceId IN";
	
	/**
	 * Delete action of a meter of a certain type
	 */
	public static final String DELETE_BY_METER_ID_AND_TYPE = "DELETE FROM DeviceAction WHERE TourDeviceId = ? and Typename= ?";

	/**
	 * Create table command (SQL).
	 */
	private static final String CREATE_TABLE_DEVICE_ACTION = "CREATE CACHED TABLE DeviceAction("
			+ "Id BIGINT NOT NULL GENERATED ALWAYS AS IDENTITY(START WITH 1)," + "TourDeviceId BIGINT NOT NULL, "
			+ "ReplacedTourDeviceId BIGINT, " + "TourId BIGINT," + "ActionDate TIMESTAMP, "
			+ "IsSucceed CHAR(1) DEFAULT 'N' NOT NULL," + "FurtherInfo VARCHAR(512)," + "Reason VARCHAR(128),"
			+ "TypeName VARCHAR(64)," + "Source VARCHAR(128)," + "JobUUID VARCHAR(128),"
			+ "PRIMARY KEY (Id)," + "AdditionalFields CLOB(10000)," + "StorageId VARCHAR(64)," + "PlannedTaskFrom TIMESTAMP," + "PlannedTaskTo TIMESTAMP )";

	/**
	 * Drop table command (SQL).
	 */
	private static final String DROP_TABLE_DEVICE_ACTION = "DROP TABLE DeviceAction";

	/**
	 * Table creation statement
	 * 
	 * @return array of string representing all SQL commands to be used for table creation
	 */
	public static String[] getCreateTable() {
		// The created table already has every current column, so a new store needs no update
		// steps. A table upgraded through getUpdateSchema keeps AddField and Type, which a new
		// table lacks; none of the shared queries name those columns.
		return new String[] { CREATE_TABLE_DEVICE_ACTION };
	}

	/**
	 * Table deletions statement
	 * 
	 * @return array of string representing all SQL commands to be used for table deletion
	 */
	public static String[] getDropTable() {
		return new String[] { DROP_TABLE_DEVICE_ACTION };
	}

	/**
	 * Schema update commands (SQL), used by getUpdateSchema in order to update the table to the last structure
	 */
	private static final String UPDATE_SCHEMA_1_TO_2 =

	"ALTER TABLE DeviceAction ADD COLUMN AddField VARCHAR(512)";

	private static final String UPDATE_SCHEMA_2_TO_3_PART_1 = "ALTER TABLE DeviceAction ADD COLUMN Type VARCHAR(8)";

	private static final String UPDATE_SCHEMA_2_TO_3_PART_2 = "ALTER TABLE DeviceAction ADD COLUMN Source VARCHAR(128)";

	private static final String UPDATE_SCHEMA_3_TO_4_PART_1 = "ALTER TABLE DeviceAction ADD COLUMN TypeName VARCHAR(64)";

	/**
	 * Copies the old Type values into TypeName. It must run after PART_1 has added the column, and
	 * the Type column is kept.
	 */
	private static final String UPDATE_SCHEMA_3_TO_4_PART_2 = "UPDATE DeviceAction SET TypeName = Type";

	private static final String UPDATE_SCHEMA_4_TO_5 = "ALTER TABLE DeviceAction ADD COLUMN JobUUID VARCHAR(128)";

	private static final String UPDATE_SCHEMA_5_TO_6_PART_1 = "ALTER TABLE DeviceAction ADD COLUMN AdditionalFields CLOB(10000)";

	/**
	 * Turns the AddField text into properties-like lines, with ':' becoming '=' and ',' becoming a
	 * newline, so "a:1,b:2" becomes "a=1" and "b=2" on two lines. It needs AddField from step
	 * 1_TO_2 and the column from PART_1.
	 */
	private static final String UPDATE_SCHEMA_5_TO_6_PART_2 = "UPDATE DeviceAction SET AdditionalFields = cast(REPLACE(REPLACE(AddField,':','=' ), ',','\n') as CLOB(10000))";

	private static final String UPDATE_SCHEMA_6_TO_7 = "ALTER TABLE DeviceAction ADD COLUMN StorageId VARCHAR(64)";

	private static final String UPDATE_SCHEMA_7_TO_8_PART_1 = "ALTER TABLE DeviceAction ADD COLUMN PlannedTaskFrom TIMESTAMP";
	
	private static final String UPDATE_SCHEMA_7_TO_8_PART_2 = "ALTER TABLE DeviceAction ADD COLUMN PlannedTaskTo TIMESTAMP";
	
	private MeteringPointActionDaoSql() {
		// Private by default for utility classes
	}

	/**
	 * Continues the cascade of getUpdateSchema for stores at version 7 or lower, using the same
	 * rule: each block that applies adds its statements in ascending order.
	 */
	private static void updatePart2(int version, List<String> li) {
		if (version <= 5) {
			li.add(UPDATE_SCHEMA_5_TO_6_PART_1);
			li.add(UPDATE_SCHEMA_5_TO_6_PART_2);
		}
		if (version <= 6) {
			li.add(UPDATE_SCHEMA_6_TO_7);
		}
		if (version <= 7) {
			li.add(UPDATE_SCHEMA_7_TO_8_PART_1);
			li.add(UPDATE_SCHEMA_7_TO_8_PART_2);
		}
	}

	private static final Logger LOG = LoggerFactory.getLogger(MeteringPointActionDaoSql.class);

	/**
	 * Resets the recorded outcome of every action in a tour and sets IsSucceed to 'F'. The rows
	 * stay, and TourDeviceId, TourId, TypeName, Source, JobUUID, StorageId and AdditionalFields
	 * are unchanged.
	 */
	public static final String CLEAR_BY_TOUR_ID = "UPDATE "+"DeviceAction"+" SET ReplacedTourDeviceId = null, ActionDate = null, IsSucceed = 'F',"
			+ "FurtherInfo = null, Reason = null, PlannedTaskFrom = null, PlannedTaskTo= null WHERE TourId = ?";

	/**
	 * The blocks are separate ifs, not else-ifs, so a store at version v gets every later step in
	 * order. For example, version 4 gets 4_TO_5, both 5_TO_6 parts, 6_TO_7 and both 7_TO_8 parts,
	 * which is 6 statements. Version 8 or higher gets an empty array. Versions 0 and 1 both start
	 * at 1_TO_2. A negative version is only logged and then gets every step.
	 */
	public static String[] getUpdateSchema(final int version) {
		if (version < 0) {
			LOG.warn("Incorrect version number : {}", version);
		}
		List<String> li = new ArrayList<>();
		if (version <= 1) {
			li.add(UPDATE_SCHEMA_1_TO_2);
		}
		if (version <= 2) {
			li.add(UPDATE_SCHEMA_2_TO_3_PART_1);
			li.add(UPDATE_SCHEMA_2_TO_3_PART_2);
		}
		if (version <= 3) {
			li.add(UPDATE_SCHEMA_3_TO_4_PART_1);
			li.add(UPDATE_SCHEMA_3_TO_4_PART_2);
		}
		if (version <= 4) {
			li.add(UPDATE_SCHEMA_4_TO_5);
		}
		updatePart2(version, li);

		return li.toArray(new String[li.size()]);
	}
}
