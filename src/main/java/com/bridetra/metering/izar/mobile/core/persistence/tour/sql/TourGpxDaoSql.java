package com.bridetra.metering.izar.mobile.core.persistence.tour.sql;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Links tours to GPX uuids, and one uuid may be linked to several tours.
 * FIND_UIDS_TO_DELETE_BY_TOUR_ID uses a LEFT JOIN with IS NULL to return a tour's uuids only when
 * no row with another TourId holds the same uuid.
 */
@Deprecated
public class TourGpxDaoSql {

	/**
	 * Find all tour gpx for the tour gpx table
	 */
	public static final String FIND_ALL = "SELECT Id, TourId, GpxUuid FROM TourGpx";

	/**
	 * Find tour gpx with the primary key
	 */
	public static final String FIND_BY_PRIMARY_KEY = "SELECT Id, TourId, GpxUuid FROM TourGpx WHERE Id = ?";

	/**
	 * Find tour gpx with foreign key
	 */
	public static final String FIND_BY_TOUR_ID = "SELECT Id, TourId, GpxUuid FROM TourGpx WHERE TourId = ?";

	/**
	 * Link a gpx uuid to a tour
	 */
	public static final String ADD_GPX_TOUR_UUID = "INSERT INTO TourGpx (TourId, GpxUuid) VALUES (?,?)";

	/**
	 * delete Gpx by tour id
	 */
	public static final String DELETE_BY_ID = "DELETE FROM TourGpx WHERE TourId = ?";

	/**
	 * delete Gpx by Id
	*/
	public static final String DELETE = "DELETE FROM TourGpx WHERE Id = ?";
	/**
	 * Create table command (SQL).
	 */
	public static final String CREATE_TABLE_TOUR_GPX = "CREATE CACHED TABLE TourGpx (Id BIGINT NOT NULL GENERATED ALWAYS AS IDENTITY(START WITH 1), "
			+ "TourId BIGINT, GpxUuid VARCHAR(64), PRIMARY KEY (Id))";

	/**
	 * Count the entries with the gpx uuid and the tour id
	 */
	public static final String COUNT_BY_TOUR_GPX_UID_AND_TOURID = "SELECT COUNT(GpxUuid) FROM TourGpx WHERE GpxUuid = ? AND TOURID=? LIMIT 2";

	/**
	 * Find the gpx uuids of a tour which are not used by any other tour
	 */
	public static final String FIND_UIDS_TO_DELETE_BY_TOUR_ID = "SELECT a.GpxUuid FROM TourGpx a LEFT JOIN TourGpx b ON a.GpxUuid = b.GpxUuid AND a.TourId <> b.TourId WHERE a.TourId = ? AND b.TourId IS NULL;";

	/**
	 * Drop table command (SQL).
	 */
	public static final String DROP_TABLE_TOUR_GPX = "DROP TABLE TourGpx";

	/**
	 * Updates the sql store to fit the entity Ex : new column, column name change, index ...
	 *
	 * @param fromVersion a sql data structure version for the given entity
	 * @return sql commands which will fit the current hsql database with the newest entity save format
	 */
	public static String[] getUpdateSchema(int fromVersion) {
		// This table has no migration steps, so every version, including a negative one, yields an
		// empty array; a negative value is only logged.
		if (fromVersion < 0) {
			LOG.warn("Incorrect version number : {}", fromVersion);
		}
		List<String> li = new ArrayList<>();

		return li.toArray(new String[li.size()]);
	}

	public static String[] getDropTable() {
		return new String[] { DROP_TABLE_TOUR_GPX };
	}

	private TourGpxDaoSql() {
	}

	private static final Logger LOG = LoggerFactory.getLogger(TourGpxDaoSql.class);

	public static String[] getCreateTable() {
		return new String[] { CREATE_TABLE_TOUR_GPX };
	}

}
