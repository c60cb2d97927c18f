package com.bridetra.metering.izar.mobile.core.persistence.tour.sql;

import com.bridetra.metering.izar.mobile.core.bean.tour.EnumMetaDataAttachmentStatus;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumMetaDataAttachmentType;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Requests done on MetaDataAttachment
 */
public final class MetaDataAttachmentDaoSql
{
    /** Logger instance */
    private static final Logger LOG = LoggerFactory.getLogger(MetaDataAttachmentDaoSql.class);

    /** Table name */
    public static final String TABLE_NAME = "MetaDataAttachment";

    /** Create MetaDataAttachment table */
    private static final String CREATE_TABLE_METERINGPOINT_ATTACHMENT = "CREATE CACHED TABLE "
            + TABLE_NAME
            + " ("
            + "Id BIGINT NOT NULL GENERATED ALWAYS AS IDENTITY(START WITH 1), "
            + "DeviceSerialNumber VARCHAR(64), "
            + "StorageId2 VARCHAR(64), "
            + "Type INT NOT NULL, "
            + "Uuid VARCHAR(64) NOT NULL, "
            + "Status INT NOT NULL, "
            + "Name VARCHAR(256) NOT NULL, "
            + "Description CLOB"
            + ")";

    /** Drop MetaDataAttachment table */
    private static final String DROP_TABLE_METERINGPOINT_ATTACHMENT = "DROP TABLE "
            + TABLE_NAME;

    /** Update to migrate the data from TourGpx to MetaDataAttachment. */
    public static final String INSERT_TOURGPX_INTO_METADATAATTACHMENT = "INSERT INTO " + TABLE_NAME + " (DeviceSerialNumber, Uuid, Type,Status,Name) SELECT CAST (TourId AS varchar(64)), GpxUuid," +
            EnumMetaDataAttachmentType.GPS_TRACK_GPX.getId() + "," +
            EnumMetaDataAttachmentStatus.LOCAL.getId() + ",\'\' from TourGpx";

    /** Returns every meteringpoint attachment. */
    public static final String FIND_ALL = "SELECT Id, DeviceSerialNumber, StorageId2, Type, Uuid, Status, Name, Description FROM MetaDataAttachment";

    /** Find by primary key. Parameters: Id */
    public static final String FIND_BY_PRIMARY_KEY = "SELECT Id, DeviceSerialNumber, StorageId2, Type, Uuid, Status, Name, Description FROM MetaDataAttachment WHERE Id = ?";
    /** Find by status. Parameters: EnumAttachmentStatus */
    public static final String FIND_BY_STATUS = "SELECT Id, DeviceSerialNumber, StorageId2, Type, Uuid, Status, Name, Description FROM MetaDataAttachment WHERE Status = ?";

    /** Add an entry to the database. Parameters : MetaDataAttachment values */
    public static final String ADD = "INSERT INTO  MetaDataAttachment (DeviceSerialNumber, StorageId2, Type, Uuid, Status, Name, Description) VALUES (?,?,?,?,?,?,?)";
    /**
     * Update an entry in the database. Parameters : MetaDataAttachment values and Id
     */
    public static final String UPDATE = "UPDATE  MetaDataAttachment SET DeviceSerialNumber = ?, StorageId2 = ?, Type = ? , Uuid = ?, Status =?, Name = ?, Description = ? WHERE Id = ?";

    /** Find Metadata attachements whose UUID is in a list. Parameters : nothing */
    public static final String FIND_BY_UUID_LIST = "SELECT Id, DeviceSerialNumber, StorageId2, Type, Uuid, Status, Name, Description FROM MetaDataAttachment WHERE Uuid IN ";

    /** Find Metadata attachements belonging to a single device. Parameters : Device serial number */
    public static final String FIND_BY_DEVICE_SERIAL_NUMBER = "SELECT Id, DeviceSerialNumber, StorageId2, Type, Uuid, Status, Name, Description FROM MetaDataAttachment WHERE DeviceSerialNumber = ?";

    /**
     * Find Metadata attachements belonging to a single device and filtered by type. Parameters : Device serial number
     */
    public static final String FIND_BY_DEVICE_SERIAL_NUMBER_TYPEFILTER = "SELECT Id, DeviceSerialNumber, StorageId2, Type, Uuid, Status, Name, Description FROM MetaDataAttachment WHERE DeviceSerialNumber = ? AND Type IN ";

    /** Find Metadata attachements belonging to several devices. Parameters: device serial number list */
    public static final String FIND_BY_DEVICE_SERIAL_NUMBER_LIST = "SELECT Id, DeviceSerialNumber, StorageId2, Type, Uuid, Status, Name, Description FROM MetaDataAttachment WHERE DeviceSerialNumber IN ";

    /**
     * Delete Metadata attachements belonging to a single device and of the given type. Parameters : Device
     * serial number, type
     */
    public static final String DELETE_BY_REFERENCE_AND_TYPE = "DELETE FROM MetaDataAttachment WHERE DeviceSerialNumber = ? AND Type =?";

    /** Prefix of the delete statements */
    private static final String DELETE_FROM = "DELETE FROM ";

    /** Delete ALL metadata attachments belonging to devices within a tour. Parameter: a tour id */
    public static final String DELETE_METERING_POINTS_BY_TOUR_ID = DELETE_FROM + TABLE_NAME
            + // DELETE FROM MetaDataAttachment
            " WHERE Id IN ("
            + // WHERE Id IN (
            " SELECT a.Id"
            + // SELECT a.Id
            " FROM Tour t"
            + // FROM Tour t
            " JOIN Device d ON t.Id = d.TourId"
            + // JOIN Device d ON t.Id = d.TourId
            " JOIN " + TABLE_NAME + " a"
            + // JOIN MetaDataAttachment a
            " ON d.DeviceId = a.DeviceSerialNumber"
            + // ON d.DeviceId = a.DeviceSerialNumber
            " WHERE t.Id = ?"
            + // WHERE t.Id = ?
            " )";                                      // )

    /** Delete single metadata attachment by id or associated device serial number */
    public static final String DELETE = "DELETE " + "FROM " + TABLE_NAME + " WHERE Id = ?";
    public static final String DELETE_BY_DEVICE_SERIAL_NUMBER = "DELETE " + "FROM " + TABLE_NAME + " WHERE DeviceSerialNumber = ?";
    /**
     * This is a prefix only; the caller must append a parenthesised value list after IN.
     */
    public static final String DELETE_BY_DEVICE_SERIAL_NUMBER_LIST = "DELETE " + "FROM " + TABLE_NAME + " WHERE DeviceSerialNumber IN ";

    /** Find Metadata attachments belonging to devices within a tour.<br>Parameter: a tour id. */
    @SuppressWarnings("nls")
    public static final String FIND_BY_TOUR_ID = ""
            + "SELECT a.Id, a.DeviceSerialNumber, a.StorageId2, a.Type, a.Uuid, a.Status, a.Name, a.Description "
            + "FROM Tour t "
            + "JOIN Device d ON t.Id = d.TourId "
            + "JOIN " + TABLE_NAME + " a ON d.DeviceId = a.DeviceSerialNumber "
            + "WHERE t.Id = ? ";

    /**
     * Find Metadata attachments belonging to devices within a tour and filtered by attachment type.<br>
     * Parameters : a tour id, EnumMetaDataAttachmentType list (to SQL-"IN" filter).
     */
    @SuppressWarnings("nls")
    public static final String FIND_BY_TOUR_ID_TYPEFILTER = ""
            + "SELECT a.Id, a.DeviceSerialNumber, a.StorageId2, a.Type, a.Uuid, a.Status, a.Name, a.Description "
            + "FROM Tour t "
            + "JOIN Device d ON t.Id = d.TourId "
            + "JOIN " + TABLE_NAME + " a ON d.DeviceId = a.DeviceSerialNumber "
            + "WHERE t.Id = ? "
            + "AND a.Type IN ";

    /** Default constructor */
    private MetaDataAttachmentDaoSql()
    {
    }

    /** SQL : need to update the schema. */
    public static final String UPDATE_SCHEMA_1_TO_2 = "ALTER TABLE " + TABLE_NAME + " ADD COLUMN StorageId2 BIGINT";

    /** SQL : need to update the schema. */
    public static final String UPDATE_SCHEMA_RTOUR_2_TO_3_PART_1 = "ALTER TABLE " + TABLE_NAME + " ADD COLUMN StorageId2 VARCHAR(64)";

    /** SQL : need to update the schema. */
    public static final String UPDATE_SCHEMA_RTOUR_2_TO_3_PART_2 = "UPDATE " + TABLE_NAME + " SET StorageId2 = cast(StorageId as VARCHAR(64)) WHERE StorageId > 0";

    /**
     * Update the schema according to pFromVersion.
     *
     * @param pFromVersion the version to update from
     * @return the sql to update the schema.
     */
    @SuppressWarnings("boxing")
    public static String[] getUpdateSchema(final int pFromVersion)
    {
        // A negative version is only logged. Since it is below every bound, it gets the same
        // steps as version 1.
        if (pFromVersion < 0)
        {
            LOG.warn("Incorrect version number : {}", pFromVersion);
        }

        List<String> lListOfStatements = new ArrayList<String>();

        // The steps are cumulative, except that a recreated table skips the StorageId2 steps.
        // Example: from 2 gives the two StorageId2 steps plus the TourGpx copy, from 3 only
        // the copy, and from 4 or higher an empty array.
        if (pFromVersion <= 1)
        {
            // From version 1 or lower the table is dropped and recreated, discarding its rows.
            lListOfStatements.add(DROP_TABLE_METERINGPOINT_ATTACHMENT);
            lListOfStatements.add(CREATE_TABLE_METERINGPOINT_ATTACHMENT);
        }
        else if (pFromVersion <= 2)
        {
            // Adds StorageId2 as text and fills it from StorageId, cast to text, where StorageId
            // is above 0. All other rows keep StorageId2 null.
            lListOfStatements.add(UPDATE_SCHEMA_RTOUR_2_TO_3_PART_1);
            lListOfStatements.add(UPDATE_SCHEMA_RTOUR_2_TO_3_PART_2);
        }
        if (pFromVersion <= 3)
        {
            // Copies every TourGpx row with the tour id cast to text in DeviceSerialNumber, type
            // GPS_TRACK_GPX, status LOCAL and an empty Name to satisfy NOT NULL. Rows are
            // appended, not merged, so each run adds one row per TourGpx row. TourGpx must exist
            // when this runs.
            lListOfStatements.add(INSERT_TOURGPX_INTO_METADATAATTACHMENT);
        }
        return lListOfStatements.toArray(new String[0]);
    }

    /**
     * @return the sql to create the tables
     */
    @SuppressWarnings("nls")
    public static String[] getCreateTable()
    {
        // The create statement already defines StorageId2 as VARCHAR(64).
        return new String[] { CREATE_TABLE_METERINGPOINT_ATTACHMENT };
    }

    /**
     * @return the sql to drop the table
     */
    @SuppressWarnings("nls")
    public static String[] getDropTable()
    {
        return new String[] { DROP_TABLE_METERINGPOINT_ATTACHMENT };
    }
}
