/*
 * Holds the SQL text for the Device table and its link to DeviceAction: table and index creation,
 * inserts, updates, selects, deletes, a per-tour statistics query and the ordered steps that
 * migrate an older Device schema. FIND_ALL builds the shared select list, and every finder appends
 * only a WHERE clause (and sometimes an ORDER BY) to it, so readers of any finder see the same
 * column positions. Callers bind "?" parameters by position, so each statement's column order is
 * its binding contract. getUpdateSchema, getCreateTable and getDropTable return statements in the
 * order they must run; the class keeps no state beyond constants and a logger.
 */
package com.bridetra.metering.izar.mobile.core.persistence.tour.sql;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Final class with a private constructor and only static members, so it is never instantiated and
 * its strings are used directly.
 */
public final class MeteringPointDaoSql {

    /**
     * Despite the constant's name this is a LEFT JOIN: a device with no DeviceAction row still
     * comes back with all DeviceAction columns null, and a device with several DeviceAction rows
     * comes back once per action row.
     */
    public static final String INNER_JOIN_ON_DEVICEACTION = "LEFT JOIN DeviceAction ON Device.Id = DeviceAction.TourDeviceId";

    private MeteringPointDaoSql() {
    }

    /**
     * Returns one row of five values for one tour: total rows, rows with IsDone other than 'N',
     * and among those the rows flagged alarm, error and info. Only rows with IsChildDevice = 0
     * count, and rows with Action 'X' and IsDone 'Y' are skipped. Example: rows (IsDone 'N'),
     * (IsDone 'Y', HasAlarm 'Y') and (Action 'X', IsDone 'Y') give 2, 1, 1, 0, 0. With no matching
     * rows count gives 0 but the sums are NULL in SQL.
     */
    public final static String SELECT_STAT = "SELECT count(1), sum(CASE WHEN IsDone = 'N' THEN 0 ELSE 1 END), "
            + " sum(CASE WHEN IsDone <> 'N' AND HasAlarm = 'Y' THEN 1 ELSE 0 END), "
            + " sum(CASE WHEN IsDone <> 'N' AND HasError = 'Y' THEN 1 ELSE 0 END), "
            + " sum(CASE WHEN IsDone <> 'N' AND HasInfo = 'Y' THEN 1 ELSE 0 END) "
            + " FROM Device WHERE TourId = ? AND IsChildDevice = 0 AND NOT (Action = 'X' AND IsDone = 'Y') ";
    /**
     * The trailing numbers give each column's position, with Id as 1. Id is GENERATED ALWAYS, so
     * no insert may name it. The flag columns default to 'N' and Action defaults to 'R'.
     * IsChildDevice and TourPosition are NOT NULL with no default, so every insert must supply
     * them.
     */
    public final static String CREATE_TABLE_METERING_POINT = "CREATE CACHED TABLE Device ("
            + "Id BIGINT NOT NULL GENERATED ALWAYS AS IDENTITY(START WITH 1), "                    // 1
            + "TourId BIGINT, "                                                                    // 2
            + "TourPosition INTEGER NOT NULL, "                                                    // 3
            + "StorageId2 VARCHAR(64) , "                                                          // 4
            + "GwStorageId2 VARCHAR(64) , "                                                        // 5
            + "Passwords CLOB(1000000), "                                                          // 6
            + "DeviceId VARCHAR(32) , "                                                            // 7
            + "GatewayId VARCHAR(32) , "                                                           // 8
            + "MeterNumber VARCHAR(16) , "                                                         // 9
            + "SPDENumber VARCHAR(16) , "                                                          // 10
            + "Manufacturer VARCHAR(8), "                                                          // 11
            + "DeviceVersion INTEGER, "                                                            // 12
            + "SerialNumber VARCHAR(64), "                                                         // 13
            + "DinNumber VARCHAR(32), "                                                            // 14
            + "DeviceKey VARCHAR(32), "                                                            // 15
            + "DeviceType VARCHAR(32), "                                                           // 16
            + "AdditionalInfo CLOB, "                                                            // 17
            + "DeviceFeatureType VARCHAR(32), "                                                    // 18
            + "ChildDeviceId BIGINT, "                                                             // 19
            + "Location CLOB(1000000), "                                                           // 20
            + "Customer CLOB(1000000), "                                                           // 21
            + "MeterValue CLOB(1000000), "                                                         // 22
            + "MeterHist CLOB(1000000) , "                                                         // 23
            + "IsDone CHAR(1) DEFAULT 'N' NOT NULL, "                                              // 24
            + "HasAlarm CHAR(1) DEFAULT 'N' NOT NULL, "                                            // 25
            + "HasError CHAR(1) DEFAULT 'N' NOT NULL, "                                            // 26
            + "HasInfo CHAR(1) DEFAULT 'N' NOT NULL, "                                            // 27
            + "Action CHAR(1) DEFAULT 'R' NOT NULL, "                                              // 28
            + "Picture BLOB, "                                                                     // 29
            + "IsChildDevice SMALLINT NOT NULL, "                                                  // 30
            + "Label VARCHAR(64), "                                                                // 31
            + "Operator VARCHAR(64), "                                                             // 32
            + "OsnNumber VARCHAR(64), "                                                            // 33
            + "AdditionalFields CLOB(1000000) , "                                                  // 34
            + "MasterKey BIGINT, "                                                                 // 35
            + "PRIMARY KEY (Id))";
    /**
     * Names every column except the generated Id, in table order, so parameter 1 binds TourId and
     * parameter 34 binds MasterKey. The trailing numbers are the table positions from
     * CREATE_TABLE_METERING_POINT, which are one higher than the parameter index.
     */
    public final static String INSERT = "INSERT INTO Device ("
            + " TourId, "                                                                          // 2
            + " TourPosition, "                                                                    // 3
            + "StorageId2, "                                                                       // 4
            + "GwStorageId2, "                                                                     // 5
            + "Passwords, "                                                                        // 6
            + "DeviceId, "                                                                         // 7
            + "GatewayId, "                                                                        // 8
            + "MeterNumber, "                                                                      // 9
            + "SPDENumber, "                                                                       // 10
            + "Manufacturer, "                                                                     // 11
            + "DeviceVersion, "                                                                    // 12
            + "SerialNumber, "                                                                     // 13
            + "DinNumber, "                                                                        // 14
            + " DeviceKey, "                                                                       // 15
            + "DeviceType, "                                                                       // 16
            + "AdditionalInfo, "                                                                   // 17
            + "DeviceFeatureType, "                                                                // 18
            + "ChildDeviceId, "                                                                    // 19
            + "Location, "                                                                         // 20
            + "Customer, "                                                                         // 21
            + "MeterValue, "                                                                       // 22
            + "MeterHist, "                                                                        // 23
            + "IsDone, "                                                                           // 24
            + "HasAlarm, "                                                                         // 25
            + "HasError, "                                                                         // 26
            + "HasInfo, "                                                                         // 27
            + "Action, "                                                                           // 28
            + "Picture, "                                                                          // 29
            + "IsChildDevice, "                                                                    // 30
            + "Label, "                                                                            // 31
            + "Operator, "                                                                         // 32
            + "OsnNumber, "                                                                        // 33
            + "AdditionalFields, "                                                                 // 34
            + "MasterKey ) "                                                                       // 35
            + "VALUES "
            + "(?,?,?,?,?,?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "
            + "?, ?, ?, ?, ?,?)";
    /**
     * Result positions 1 to 35 hold the Device columns in table order, except that Action is read
     * at 24 and IsDone, HasAlarm, HasError, HasInfo and Picture at 25 to 29. Positions 36 to 50
     * hold DeviceAction columns, with DeviceAction.Id at 36 and PlannedTaskTo at 50. Id, TourId
     * and AdditionalFields appear in both tables, so readers must use positions rather than names.
     */
    public final static String FIND_ALL =
            "SELECT Device.Id, Device.TourId, Device.TourPosition, " +
                    "Device.StorageId2, Device.GwStorageId2, Device.Passwords,  " +
                    "Device.DeviceId, Device.GatewayId, Device.MeterNumber, " +
                    "Device.SPDENumber, Device.Manufacturer, Device.DeviceVersion, " +
                    "Device.SerialNumber,  Device.DinNumber, "
                    + "Device.DeviceKey, "
                    + "Device.DeviceType, Device.AdditionalInfo, " +
                    "Device.DeviceFeatureType, Device.ChildDeviceId, " +
                    "Device.Location, Device.Customer, " +
                    "Device.MeterValue, Device.MeterHist, " +
                    "Device.Action, Device.IsDone, Device.HasAlarm, " +
                    "Device.HasError, Device.HasInfo, Device.Picture, " +
                    "Device.IsChildDevice,  Device.Label, Device.Operator, " +
                    "Device.OsnNumber, Device.AdditionalFields, Device.MasterKey, "
                    + "DeviceAction.Id, DeviceAction.TourDeviceId, "
                    + "DeviceAction.ReplacedTourDeviceId,  "
                    + "DeviceAction.TourId, DeviceAction.ActionDate, "
                    + "DeviceAction.IsSucceed, DeviceAction.FurtherInfo, "
                    + "DeviceAction.Reason, DeviceAction.AdditionalFields,  "
                    + "DeviceAction.TypeName, DeviceAction.Source, "
                    + "DeviceAction.JobUUID, DeviceAction.StorageId, "
                    + "DeviceAction.PlannedTaskFrom, DeviceAction.PlannedTaskTo "
                    + "FROM Device " + INNER_JOIN_ON_DEVICEACTION;
    /**
     * Id is the primary key, but the left join can still yield one row per DeviceAction of that
     * device.
     */
    public final static String FIND_BY_PRIMARY_KEY =
            FIND_ALL + " WHERE Device.Id = ? ";
    /**
     * DeviceId has no unique constraint in the schema, so several devices can match, each repeated
     * once per joined action row.
     */
    public final static String FIND_BY_DEVICE_ID =
            FIND_ALL + " WHERE Device.DeviceId = ? ";
    /**
     * Same shape as the DeviceId finder; SPDENumber is not unique in the schema either.
     */
    public final static String FIND_BY_DEVICE_SPDE_NUMBER =
            FIND_ALL + " WHERE Device.SPDENumber = ? ";
    /**
     * MeterNumber is not constrained to be unique, so callers must be ready for several rows.
     */
    public final static String FIND_BY_METER_NUMBER =
            FIND_ALL + " WHERE Device.MeterNumber = ? ";
    /**
     * Return the metering points of a tour, except completed exchanged ones that already have a storage id
     */
    public final static String FIND_BY_RTOUR_ID_ORDER_BY_TOUR_POS =
            FIND_ALL
                    + " WHERE Device.TourId = ? AND NOT( "
                    + "(Device.Action = 'X') AND Device.IsDone = 'Y' AND NOT (Device.StorageId2= '' OR Device.StorageId2 IS NULL "
                    + " OR Device.StorageId2='0') "
                    + ") ORDER BY TourPosition";
    /**
     * Unlike the previous finder this keeps every row of the tour, including rows with Action 'X',
     * IsDone 'Y' and a storage id.
     */
    public final static String FIND_BY_RTOUR_ID_ORDER_BY_TOUR_POS_WITH_XCHG_MP =
            FIND_ALL
                    + " WHERE Device.TourId = ? ORDER BY TourPosition";
    /**
     * Does not check StorageId2, so a done 'X' row whose StorageId2 is '0' appears here and also
     * in FIND_BY_RTOUR_ID_ORDER_BY_TOUR_POS, which treats '0' as no storage id.
     */
    public final static String FIND_XCHG_BY_RTOUR_ID_ORDER_BY_TOUR_POS =
            FIND_ALL
                    + " WHERE Device.TourId = ? AND Device.Action = 'X' AND Device.IsDone = 'Y' ORDER BY TourPosition";

    /**
     * Removes only the Device row; none of the statements here delete the matching DeviceAction
     * rows.
     */
    public final static String DELETE = "DELETE FROM Device WHERE Id = ?";
    /**
     * Ends at IN with no list, so the caller must append a parenthesised id list such as " (3,
     * 7)". An empty "()" is not valid SQL.
     */
    public final static String DELETE_MPOINTS = "DELETE FROM Device WHERE Id IN";
    public final static String DELETE_BY_READING_TOUR_ID = "DELETE FROM Device WHERE TourId = ?";
    /**
     * A row is removed only when all four hold: no StorageId2 (NULL or empty), TourPosition 0 and
     * IsDone 'N'. A StorageId2 of '0' counts as present here.
     */
    public final static String DELETE_INVALID_DEVICES_BY_TOUR_ID =
            "DELETE FROM Device WHERE TourId = ?" +
                    " AND (StorageId2 IS NULL OR StorageId2 ='') AND TourPosition = 0 AND IsDone ='N'";

    /**
     * Resets reading results for a whole tour: MeterValue becomes an empty string rather than
     * NULL, the four flags return to 'N' and AdditionalInfo becomes NULL. Action, MeterHist,
     * Picture and the identification columns are left as they are.
     */
    public final static String CLEAR_DATA =
            "UPDATE Device SET MeterValue = '', IsDone = 'N', HasAlarm = 'N', HasError = 'N', HasInfo = 'N', " +
                    "AdditionalInfo = NULL WHERE TourId = ?";

    /**
     * The SET order matches INSERT exactly, so the same 34 bindings can be reused with Id appended
     * as parameter 35.
     */
    public final static String UPDATE =
            "UPDATE Device SET  TourId = ?, TourPosition = ?, StorageId2 = ?, GwStorageId2 = ?, Passwords = ?, " +
                    "DeviceId = ?, GatewayId = ?,  MeterNumber = ?, SPDENumber = ?, Manufacturer = ?, DeviceVersion = ?, " +
                    "SerialNumber = ?, DinNumber = ?, DeviceKey = ?, DeviceType = ?,  AdditionalInfo = ?, " +
                    "DeviceFeatureType= ?, ChildDeviceId = ?, Location = ?, Customer = ?, MeterValue = ?, MeterHist = ?, " +
                    "IsDone = ?, " +
                    "HasAlarm = ?, HasError = ?, HasInfo = ?, Action = ?, Picture = ?, " +
                    "IsChildDevice = ?, Label = ?, Operator = ?, OsnNumber = ?, AdditionalFields = ?, MasterKey= ? "
                    +
                    "WHERE Id = ?";

    /**
     * Leaves MeterValue, IsDone, HasAlarm, HasError and HasInfo untouched. From MeterHist onward
     * the indexes are therefore shorter than in UPDATE: MeterHist is 21, MasterKey 29 and Id 30.
     */
    public final static String UPDATE_NO_VALUE =
            "UPDATE Device SET  TourId = ?, TourPosition = ?, StorageId2 = ?, GwStorageId2 = ?, Passwords = ?, " +
                    "DeviceId = ?, GatewayId = ?,  MeterNumber = ?, SPDENumber = ?, Manufacturer = ?, DeviceVersion = ?, " +
                    "SerialNumber = ?, DinNumber = ?, DeviceKey = ?, DeviceType = ?,  AdditionalInfo = ?, " +
                    "DeviceFeatureType= ?, ChildDeviceId = ?, Location = ?, Customer = ?, MeterHist = ?, " +
                    " Action = ?, Picture = ?, " +
                    "IsChildDevice = ?, Label = ?, Operator = ?, OsnNumber = ?, AdditionalFields = ?,MasterKey= ? "
                    +
                    "WHERE Id = ?";
    /**
     * Uses its own order: identification columns 1 to 10, MeterValue 11, the four flags 12 to 15,
     * Label to OsnNumber 16 to 18, then TourId, TourPosition, Action, IsChildDevice and MasterKey
     * 19 to 23. Every column left out is nullable, so those columns stay NULL.
     */
    public final static String INSERT_SIMPLE = "INSERT INTO Device ("
            +
            "  DeviceId, GatewayId, MeterNumber, SPDENumber, Manufacturer, " +
            "DeviceVersion, SerialNumber, DinNumber, DeviceKey, DeviceType,  " +
            "MeterValue, IsDone, HasAlarm, HasError, HasInfo, Label, Operator, OsnNumber, " +
            "TourId, TourPosition, Action, IsChildDevice, MasterKey) "
            +
            "VALUES "
            + "(?,?,?,?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?)";
    /**
     * Same as INSERT_SIMPLE with Location added as parameter 12, which shifts IsDone and
     * everything after it up by one, so MasterKey becomes 24.
     */
    public final static String INSERT_SIMPLE_WITHLOC = "INSERT INTO Device ("
            +
            "  DeviceId, GatewayId, MeterNumber, SPDENumber, Manufacturer, " +
            "DeviceVersion, SerialNumber, DinNumber, DeviceKey, DeviceType,  " +
            "MeterValue, Location, IsDone, HasAlarm, HasError, HasInfo, Label, Operator, OsnNumber, " +
            "TourId, TourPosition, Action, IsChildDevice, MasterKey) "
            +
            "VALUES "
            + "(?,?,?,?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    /**
     * Does not change TourId, TourPosition, Action or IsChildDevice. MasterKey is parameter 19 and
     * Id is 20.
     */
    public final static String UPDATE_SIMPLE = "UPDATE Device SET "
            +
            " DeviceId = ?, GatewayId = ?, MeterNumber = ?, SPDENumber = ?, Manufacturer = ?, DeviceVersion = ?, "
            +
            "SerialNumber = ?, DinNumber = ?, DeviceKey = ?, DeviceType = ?,  " +
            "MeterValue = ?, IsDone = ?, HasAlarm = ?, HasError = ?, HasInfo = ?, Label = ?, Operator = ?, OsnNumber = ?, MasterKey= ? "
            +
            "WHERE Id = ?";
    /**
     * Location sits at parameter 12, so the flags move to 13 to 16, MasterKey to 20 and Id to 21.
     */
    public final static String UPDATE_SIMPLE_WITHLOC = "UPDATE Device SET "
            +
            " DeviceId = ?, GatewayId = ?, MeterNumber = ?, SPDENumber = ?, Manufacturer = ?, DeviceVersion = ?, "
            +
            "SerialNumber = ?, DinNumber = ?, DeviceKey = ?, DeviceType = ?,  " +
            "MeterValue = ?, Location = ?, IsDone = ?, HasAlarm = ?, HasError = ?, HasInfo = ?, Label = ?, Operator = ?, OsnNumber = ?, MasterKey= ? "
            +
            "WHERE Id = ?";
    /**
     * Filters on the MeterNumber column, not SerialNumber, and returns one Passwords value per
     * matching device.
     */
    public final static String FIND_PASSWORDS_BY_SERIAL_NUMBER = "SELECT Passwords " +
            "FROM Device " +
            "WHERE MeterNumber = ? ";

    /*Schema update*/
    private static final String CREATE_INDEX_MPOINT_READING_TOUR_ID = "CREATE INDEX MeteringPoint_Index_ReadingTourId ON Device (TourId)";
    /**
     * Runs after DROP_INDEX_MPOINT_READING_TOUR_ID, because getDropTable lists the index first.
     */
    private static final String DROP_TABLE_MPOINT = "DROP TABLE Device";
    private static final String DROP_INDEX_MPOINT_READING_TOUR_ID = "DROP INDEX MeteringPoint_Index_ReadingTourId";
    /**
     * Both columns are added in one statement. HasError is NOT NULL with default 'N', so existing
     * rows receive 'N'.
     */
    private static final String UPDATE_SCHEMA_1_TO_2 =
            "ALTER TABLE Device " +
                    "ADD COLUMN SPDENumber VARCHAR(16), " +
                    "ADD COLUMN HasError CHAR(1) NOT NULL DEFAULT 'N'";
    private static final String UPDATE_SCHEMA_2_TO_3 =
            "ALTER TABLE Device " +
                    "ADD COLUMN GatewayId VARCHAR(32)";
    /**
     * Clears every stored password before PART2 changes the column type, so existing values are
     * discarded rather than converted.
     */
    private static final String UPDATE_SCHEMA_4_TO_5_PART1 =
            "UPDATE Device SET Passwords = null";

    /**
     * Must run after PART1; getUpdateSchema always adds the two parts together and in this order.
     */
    private static final String UPDATE_SCHEMA_4_TO_5_PART2 =
            "ALTER TABLE Device MODIFY COLUMN Passwords CLOB(1000000)";
    /**
     * Starting from version 5 or lower, this add is followed by UPDATE_SCHEMA_6_TO_7, so the Tasks
     * column ends up absent.
     */
    private static final String UPDATE_SCHEMA_5_TO_6 =
            "ALTER TABLE Device ADD COLUMN Tasks CLOB(1000000)";
    private static final String UPDATE_SCHEMA_6_TO_7 =
            "ALTER TABLE Device DROP COLUMN Tasks";
    /**
     * This BIGINT column is later copied into GwStorageId2 by the 13 to 14 step and is never
     * dropped.
     */
    private static final String UPDATE_SCHEMA_7_TO_8 =
            "ALTER TABLE Device ADD COLUMN GwStorageId BIGINT";
    private static final String UPDATE_SCHEMA_8_TO_9 =
            "ALTER TABLE Device ADD COLUMN Label VARCHAR(64)";
    private static final String UPDATE_SCHEMA_9_TO_10 =
            "ALTER TABLE Device ADD COLUMN Operator VARCHAR(64)";
    private static final String UPDATE_SCHEMA_10_TO_11 =
            "ALTER TABLE Device ADD COLUMN OsnNumber VARCHAR(64)";
    private static final String UPDATE_SCHEMA_11_TO_12 =
            "ALTER TABLE Device ADD COLUMN AdditionalFields CLOB(1000000)";
    private static final String UPDATE_SCHEMA_12_TO_13 =
            "ALTER TABLE Device ADD COLUMN HasInfo CHAR(1) DEFAULT 'N' NOT NULL";

    /**
     * The four 13 to 14 parts must run in order: each copy needs its new VARCHAR column to exist
     * first.
     */
    public static final String UPDATE_SCHEMA_13_TO_14_PART_1 =
            "ALTER TABLE Device ADD COLUMN StorageId2 VARCHAR(64)";
    /**
     * Reads a StorageId column that no step here adds, so the database being upgraded must already
     * contain it.
     */
    public static final String UPDATE_SCHEMA_13_TO_14_PART_2 =
            "UPDATE Device SET StorageId2 = cast(StorageId as VARCHAR(64))";
    public static final String UPDATE_SCHEMA_13_TO_14_PART_3 =
            "ALTER TABLE Device ADD COLUMN GwStorageId2 VARCHAR(64)";
    /**
     * Copies the BIGINT added by UPDATE_SCHEMA_7_TO_8 into its text replacement.
     */
    public static final String UPDATE_SCHEMA_13_TO_14_PART_4 =
            "UPDATE Device SET GwStorageId2 = cast(GwStorageId as VARCHAR(64))";

    /**
     * Last migration step; a fresh table from CREATE_TABLE_METERING_POINT already has MasterKey.
     */
    public static final String UPDATE_SCHEMA_14_TO_15 =
            "ALTER TABLE Device ADD COLUMN MasterKey BIGINT";

    private static final Logger LOG = LoggerFactory.getLogger(MeteringPointDaoSql.class);

    /**
     * fromVersion is the schema version currently in the database. Each step whose source version
     * is at least fromVersion is added, in ascending order, so the steps chain up to version 15.
     * Example: fromVersion 12 yields HasInfo, the four 13 to 14 parts and MasterKey, six
     * statements in all. fromVersion 14 yields one statement, and 15 or more yields an empty
     * array.
     */
    public static String[] getUpdateSchema(int fromVersion) {
        // A negative version is only logged and then treated like 0 or 1, producing the full list
        // of steps.
        if (fromVersion < 0) {
            LOG.warn("Incorrect version number : {}", fromVersion);
        }

        List<String> sql = new ArrayList<>();

        if (fromVersion <= 1) {
            sql.add(UPDATE_SCHEMA_1_TO_2);
        }
        if (fromVersion <= 2) {
            sql.add(UPDATE_SCHEMA_2_TO_3);
        }
        // There is no 3 to 4 step, so fromVersion 3 and 4 give the same list, starting with the
        // Passwords change.
        if (fromVersion <= 4) {
            sql.add(UPDATE_SCHEMA_4_TO_5_PART1);
            sql.add(UPDATE_SCHEMA_4_TO_5_PART2);
        }
        if (fromVersion <= 5) {
            sql.add(UPDATE_SCHEMA_5_TO_6);
        }
        if (fromVersion <= 6) {
            sql.add(UPDATE_SCHEMA_6_TO_7);
        }
        if (fromVersion <= 7) {
            sql.add(UPDATE_SCHEMA_7_TO_8);
        }
        if (fromVersion <= 8) {
            sql.add(UPDATE_SCHEMA_8_TO_9);
        }
        if (fromVersion <= 9) {
            sql.add(UPDATE_SCHEMA_9_TO_10);
        }
        if (fromVersion <= 10) {
            sql.add(UPDATE_SCHEMA_10_TO_11);
        }
        if (fromVersion <= 11) {
            sql.add(UPDATE_SCHEMA_11_TO_12);
        }
        if (fromVersion <= 12) {
            sql.add(UPDATE_SCHEMA_12_TO_13);
        }
        // All four parts are added together so the copy statements never run without their target
        // columns.
        if (fromVersion <= 13) {
            sql.add(UPDATE_SCHEMA_13_TO_14_PART_1);
            sql.add(UPDATE_SCHEMA_13_TO_14_PART_2);
            sql.add(UPDATE_SCHEMA_13_TO_14_PART_3);
            sql.add(UPDATE_SCHEMA_13_TO_14_PART_4);
        }
        if (fromVersion <= 14) {
            sql.add(UPDATE_SCHEMA_14_TO_15);
        }

        // Converts the list to an array for callers that take a String array; an empty list yields
        // a zero-length array.
        return sql.toArray(new String[sql.size()]);
    }

    /**
     * The table is created before its TourId index, which cannot exist without the table.
     */
    public static String[] getCreateTable() {
        return new String[]{CREATE_TABLE_METERING_POINT, CREATE_INDEX_MPOINT_READING_TOUR_ID};
    }

    /**
     * The index is dropped first, then the table, the reverse of the creation order.
     */
    public static String[] getDropTable() {
        return new String[]{DROP_INDEX_MPOINT_READING_TOUR_ID, DROP_TABLE_MPOINT};
    }

}
