package com.bridetra.metering.izar.mobile.core.persistence.tour;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.EnumPersistencyErr;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.common.importexport.EnumExpProviderFormat;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumMetaDataAttachmentType;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumTourExportStatus;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumTourType;
import com.bridetra.metering.izar.mobile.core.bean.tour.MetaDataAttachment;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumMeteringPointAction;
import com.bridetra.metering.izar.mobile.core.persistence.common.dao.AbstractS4DatabaseAccessObject;
import com.bridetra.metering.izar.mobile.core.persistence.common.dbconn.DatabaseManager;
import com.bridetra.metering.izar.mobile.core.persistence.tour.sql.TourDaoSql;
import com.bridetra.metering.izar.module.common.api.v1r0.PrimaryModuleService;
import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.MbusSecondaryAddress;
import com.bridetra.metering.izar.module.internal.readout.address.AddressFactory;
import com.bridetra.metering.izar.module.internal.readout.address.MeterAddress;
import com.bridetra.metering.izar.module.internal.readout.address.mbus.MbusMeterAddress;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.IzarEui64;
import com.bridetra.metering.izar.obfuscation.KeepName;

import izar.apache.commons.dbutils.DbUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * DAO for reading tours.
 */
@KeepName
public final class TourDao extends AbstractS4DatabaseAccessObject<Tour> {
    private static final int VERSION = 7;
    private static final Logger LOG = LoggerFactory.getLogger(TourDao.class);
    /** singleton. */
    public static final TourDao INSTANCE = new TourDao();

    /**
     * singleton.
     */
    private TourDao() {
        // Referencing each INSTANCE initializes that DAO class and creates its singleton, so the
        // metering point, GPX and attachment DAOs exist before any tour is read or written. The
        // log lines are what forces this.
        verifyDatabaseSchema();
        LOG.debug("MeteringPointDao version {}.", MeteringPointDao.INSTANCE.getVersion());
        LOG.debug("TourGpxDao version {}.", TourGpxDao.INSTANCE.getVersion());
        LOG.debug("MeteringPointAttachmentDao version {}.", MetaDataAttachmentDao.INSTANCE.getVersion());
    }

    @Override
    public void delete(final Connection conn, final long index) throws PersistencyException {
        PreparedStatement pStatement = null;
        try {
            // Delete depending tables
            MeteringPointDao.INSTANCE.deleteByReadingTour(conn, index);

            pStatement = conn.prepareStatement("DELETE FROM Tour WHERE Id = ?");
            pStatement.setLong(1, index);

            pStatement.executeUpdate();
            // The checkpoint runs only after both deletes have succeeded.
            DatabaseManager.INSTANCE.createCheckpoint(conn);
        } catch (final SQLException ex) {
            rollbackQuietly(conn);
            throw new PersistencyException(ex, EnumPersistencyErr.SQL_ERR_DELETE);
        } finally {
            DbUtils.closeQuietly(pStatement);
        }
    }

    /**
     * Clears the tour data of the metering points and the planned reading time stamp.
     *
     * @param conn
     *            The database connection.
     * @param tourId
     *            The tour id.
     * @throws PersistencyException
     *             If something goes wrong.
     */
    public void clearTourData(final Connection conn, final long tourId) throws PersistencyException {
        // The metering points are cleared before the tour's planned reading. If that first call
        // throws, PlannedReading is left as it was.
        MeteringPointDao.INSTANCE.clearTourData(conn, tourId);
        clearTour(conn, tourId);
    }

    /**
     * Clear the planned reading time stamp.
     *
     * @param conn
     *            The database connection.
     * @param tourId
     *            The tour id.
     * @throws PersistencyException
     *             If something goes wrong.
     */
    private void clearTour(final Connection conn, final long tourId) throws PersistencyException {
        PreparedStatement pStatement = null;
        try {
            pStatement = conn.prepareStatement("UPDATE Tour SET PlannedReading = NULL WHERE Id = ?");
            pStatement.setLong(1, tourId);
            pStatement.executeUpdate();
        } catch (final SQLException ex) {
            rollbackQuietly(conn);
            throw new PersistencyException(ex, EnumPersistencyErr.SQL_ERR_DELETE);
        } finally {
            DbUtils.closeQuietly(pStatement);
        }
    }

    @Override
    public List<Tour> findAll(final Connection conn) throws PersistencyException {
        // Defaults: all tours, each with its metering points, including exchanged ones.
        return findAll(conn, true, false, true);
    }

    /**
     * Searches the database for all stored Reading tours.
     *
     * @param conn
     *            A valid database connection.
     * @param withMeteringPoints
     *            If true, the tour is populated with metering point information.
     * @param onlyFavorite
     *            If true, only favorite tours are selected.
     * @param withExChangedMeteringPoints
     *            If true the exchanged metering points are returned.
     * @return A list of tours. If no tours are present, the list is empty but not <code>null</code>.
     *
     * @throws PersistencyException
     *             If the tours cannot be read.
     */
    public List<Tour> findAll(final Connection conn, final boolean withMeteringPoints,
            final boolean onlyFavorite, final boolean withExChangedMeteringPoints) throws PersistencyException {

        Statement statementReadingTour = null;
        ResultSet resultSetReadingTour = null;
        try {
            statementReadingTour = conn.createStatement();
            final StringBuilder sql = new StringBuilder("SELECT Id, TourStorageId2, TourName, TourType, PlannedReading, LastReading,  Favorite, Status, Source, Transport, NetSoftwareVersion  FROM Tour ");
            if (onlyFavorite) {
                sql.append(" WHERE Favorite = 1 ");
            }
            resultSetReadingTour = statementReadingTour.executeQuery(sql.toString());
            final List<Tour> result = new ArrayList<>();
            while (resultSetReadingTour.next()) {
                result.add(getReadingTour(conn, resultSetReadingTour, withMeteringPoints, withExChangedMeteringPoints));
            }
            return result;
        } catch (final Exception ex) {
            // A favorites-only query is never recovered; any failure is reported as a partial
            // select.
            if (onlyFavorite) {
                throw new PersistencyException(ex, EnumPersistencyErr.SQL_ERR_PARTLY_SELECT);
            } else {
                // Try to recover the tours one by one.
                final List<Tour> recoveredResult = new ArrayList<>();
                // Fallback after any failure, including one in getReadingTour: probe ids 0 to 199
                // one at a time. Tours with a larger id are not recovered. The probe always loads
                // metering points and exchanged ones, whatever flags the caller passed.
                for (int i = 0; i < 200; i++) {
                    try {
                        long tourId = i;
                        final Tour tour = findByPrimaryKey(conn, tourId);
                        if (tour != null) {
                            recoveredResult.add(tour);
                        }
                    } catch (final PersistencyException e) {
                        // A tour that fails on its own is logged and skipped, so one broken row
                        // does not hide the others.
                        LOG.error("Cannot recover tour id {}.", i, e);
                    }
                }

                if (recoveredResult.isEmpty()) {
                    // Nothing recovered: rethrow the original failure, not the last probe's.
                    throw new PersistencyException(ex, EnumPersistencyErr.SQL_ERR_SELECT);
                } else {
                    return recoveredResult;
                }
            }
        } finally {
            // This also closes the statement of the failed query, which stays open while the
            // recovery runs.
            DbUtils.closeQuietly(null, statementReadingTour, resultSetReadingTour);
        }
    }

    @Override
    public Tour findByPrimaryKey(final Connection conn, final long index) throws PersistencyException {
        return findByPrimaryKey(conn, index, true, true);
    }

    /**
    * Returns the tour with the specified id. If withMeteringPoints is true, this is slower.
    *
    * @param conn
    *            A valid database connection.
    * @param scheduleId
    *            The primary key for the table.
    * @param withMeteringPoints
    *            If true, the tour is populated with metering point information.
    * @param withExChangedMeteringPoints
    *            If true the exchanged metering points are returned.
    * @return The found tour, or null if none could be found.
    * @throws PersistencyException
    *             If something goes wrong.
    */
    public Tour findByPrimaryKey(final Connection conn, final long scheduleId,
            final boolean withMeteringPoints,
            final boolean withExChangedMeteringPoints) throws PersistencyException {
        PreparedStatement statement = null;
        ResultSet results = null;
        Tour readingTour = null;
        try {
            statement = conn.prepareStatement("SELECT Id, TourStorageId2, TourName, TourType, PlannedReading, LastReading,  Favorite, Status, Source, Transport, NetSoftwareVersion  FROM Tour  WHERE Id = ?");
            statement.setLong(1, scheduleId);
            results = statement.executeQuery();
            // Id is the primary key, so at most one row is expected. No row yields null, not an
            // exception.
            if (results.next()) {
                readingTour = getReadingTour(conn, results, withMeteringPoints, withExChangedMeteringPoints);
            }

        } catch (final Exception ex) {
            throw new PersistencyException(ex, EnumPersistencyErr.SQL_ERR_SELECT);
        } finally {
            DbUtils.closeQuietly(null, statement, results);
        }
        return readingTour;
    }

    /**
    * Returns the tour with the specified storage id, populated with its metering points.
    *
    * @param conn
    *            A valid database connection.
    * @param storageId
    *            The storage id of the tour.
    * @return The found tour, or null if none could be found.
    * @throws PersistencyException
    *             If something goes wrong.
    */
    public Tour findByStorageId(final Connection conn,
            final String storageId) throws PersistencyException {
        PreparedStatement statement = null;
        ResultSet results = null;
        Tour readingTour = null;
        try {
            statement = conn.prepareStatement("SELECT Id, TourStorageId2, TourName, TourType, PlannedReading, LastReading,  Favorite, Status, Source, Transport, NetSoftwareVersion  FROM Tour  WHERE TourStorageId2 = ?");
            statement.setString(1, storageId);
            results = statement.executeQuery();
            // If several rows share the storage id, only the first one returned is used.
            if (results.next()) {
                readingTour = getReadingTour(conn, results, true, true);
            }

        } catch (final Exception ex) {
            throw new PersistencyException(ex, EnumPersistencyErr.SQL_ERR_SELECT);
        } finally {
            DbUtils.closeQuietly(null, statement, results);
        }
        return readingTour;
    }

    /**
     * Returns tour exists.
     *
     * @param conn
     *            A valid database connection.
     * @param storageId
     *            The existing or not existing storage Id.
     * @return true if the Tour is found.
     * @throws PersistencyException
     *             throws if failed
     */
    public boolean tourExists(final Connection conn,
            final String storageId) throws PersistencyException {
        PreparedStatement statement = null;
        ResultSet results = null;
        try {
            statement = conn.prepareStatement("SELECT count(1) FROM Tour WHERE TourStorageId2 = ?");
            statement.setString(1, storageId);
            results = statement.executeQuery();
            // count(1) always returns exactly one row, so next() is not checked.
            results.next();
            return results.getInt(1) > 0;
        } catch (final Exception ex) {
            throw new PersistencyException(ex, EnumPersistencyErr.SQL_ERR_SELECT);
        } finally {
            DbUtils.closeQuietly(null, statement, results);
        }
    }

    /**
     * Returns the id of a tour.
     *
     *
     * @param conn
     *            A valid database connection.
     * @param scheduleId
     *            The storage id of the tour.
     * @return The found id, or 0 if none could be found.
     * @throws PersistencyException
     *             If something goes wrong.
     */
    public long getIdByTourId(final Connection conn,
            final String scheduleId) throws PersistencyException {
        PreparedStatement statement = null;
        ResultSet results = null;
        long result;
        try {
            statement = conn.prepareStatement("SELECT Id FROM Tour WHERE TourStorageId2 = ?");
            statement.setString(1, scheduleId);
            results = statement.executeQuery();
            // 0 is returned when nothing matches. It is the same value save() treats as "not yet
            // stored".
            if (results.next()) {
                result = results.getLong(1);
            } else {
                result = 0L;
            }

        } catch (final Exception ex) {
            throw new PersistencyException(ex, EnumPersistencyErr.SQL_ERR_SELECT);
        } finally {
            DbUtils.closeQuietly(null, statement, results);
        }
        return result;
    }

    /**
     * Returns the state is favorited by the ID.
     *
     *
     * @param conn
     *            A valid database connection.
     * @param scheduleId
     *            The primary key for the table.
     * @return The found state.
     * @throws PersistencyException
     *             If something goes wrong.
     */
    public boolean getFavoritedById(final Connection conn, final long scheduleId) throws PersistencyException {
        PreparedStatement statement = null;
        ResultSet results = null;
        boolean result;
        try {
            statement = conn.prepareStatement("SELECT Favorite FROM Tour WHERE Id = ?");
            statement.setLong(1, scheduleId);
            results = statement.executeQuery();
            if (results.next()) {
                result = results.getBoolean(1);
            } else {
                // A missing id reads as false, the same as a tour that is not a favorite.
                result = false;
            }
        } catch (final Exception ex) {
            throw new PersistencyException(ex, EnumPersistencyErr.SQL_ERR_SELECT);
        } finally {
            DbUtils.closeQuietly(null, statement, results);
        }
        return result;
    }

    /**
     * Reads the metering point counters of the tour.
     *
     * @param conn
     *            A valid database connection.
     * @param tour
     *            The tour to be updated with the counters.
     * @throws PersistencyException
     *             If something goes wrong.
     */
    public void readTourStats(final Connection conn, final Tour tour) throws PersistencyException {

        // A null tour is ignored without error.
        if (tour != null) {
            PreparedStatement statement = null;
            ResultSet results = null;

            try {
                // Counts only top-level devices and leaves out devices that are both exchanged
                // (Action 'X') and done ('Y'). Alarm, error and info are counted only among done
                // devices. Example: devices done+alarm, done, not done gives 3, 2, 1, 0, 0.
                statement = conn.prepareStatement("SELECT count(1), sum(CASE WHEN IsDone = 'N' THEN 0 ELSE 1 END),  sum(CASE WHEN IsDone <> 'N' AND HasAlarm = 'Y' THEN 1 ELSE 0 END),  sum(CASE WHEN IsDone <> 'N' AND HasError = 'Y' THEN 1 ELSE 0 END),  sum(CASE WHEN IsDone <> 'N' AND HasInfo = 'Y' THEN 1 ELSE 0 END)  FROM Device WHERE TourId = ? AND IsChildDevice = 0 AND NOT (Action = 'X' AND IsDone = 'Y') ");
                statement.setLong(1, tour.getId());
                results = statement.executeQuery();
                // With no matching rows, the sums are SQL NULL. getInt returns 0 for NULL, so all
                // counters become 0 except the count, which is also 0.
                if (results.next()) {
                    int index = 0;
                    tour.setMeteringPointCounter(results.getInt(++index));
                    tour.setMeteringPointIsDoneCounter(results.getInt(++index));
                    tour.setAlarmCounter(results.getInt(++index));
                    tour.setErrorCounter(results.getInt(++index));
                    tour.setInfoCounter(results.getInt(++index));
                }
            } catch (final Exception ex) {
                throw new PersistencyException(ex, EnumPersistencyErr.SQL_ERR_SELECT);
            } finally {
                DbUtils.closeQuietly(null, statement, results);
            }
        }
    }

    /**
     * Sets the state is tour is favorited by the ID.
     *
     *
     * @param conn
     *            A valid database connection.
     * @param scheduleId
     *            The primary key for the table.
     * @param state
     *            The state of favorited.
     * @throws PersistencyException
     *             If something goes wrong.
     */
    public void setFavoritedById(final Connection conn,
            final long scheduleId,
            final boolean state) throws PersistencyException {
        PreparedStatement statementReadingTour = null;
        try {
            statementReadingTour = conn.prepareStatement("UPDATE Tour SET Favorite = ? WHERE Id = ?");
            statementReadingTour.setBoolean(1, state);
            statementReadingTour.setLong(2, scheduleId);
            statementReadingTour.executeUpdate();
        } catch (final Exception ex) {
            throw new PersistencyException(ex, EnumPersistencyErr.SQL_ERR_UPDATE);
        } finally {
            DbUtils.closeQuietly(statementReadingTour);
        }
    }

    /**
     * Tour by name.
     *
     *
     * @param conn
     *            A valid database connection.
     * @param tourName
     *            The tour name.
     * @param withExChangedMeteringPoints
     *            If true the exchanged metering points are returned.
     * @return The tour or null.
     * @throws PersistencyException When failed.
     */
    public Tour findByTourName(final Connection conn,
            final String tourName,
            final boolean withExChangedMeteringPoints) throws PersistencyException {
        PreparedStatement statement = null;
        ResultSet results = null;
        Tour readingTour = null;
        try {
            statement = conn.prepareStatement("SELECT Id, TourStorageId2, TourName, TourType, PlannedReading, LastReading,  Favorite, Status, Source, Transport, NetSoftwareVersion  FROM Tour  WHERE TourName = ?");
            statement.setString(1, tourName);
            results = statement.executeQuery();
            // Names are only unique together with the tour type (see save), so with several types
            // sharing a name the first row wins.
            if (results.next()) {
                readingTour = getReadingTour(conn, results, true, withExChangedMeteringPoints);
            }
        } catch (final Exception ex) {
            throw new PersistencyException(ex, EnumPersistencyErr.SQL_ERR_SELECT);
        } finally {
            DbUtils.closeQuietly(null, statement, results);
        }
        return readingTour;
    }

    /**
     * Returns tour exists.
     *
     *
     * @param conn
     *            A valid database connection.
     * @param tourName
     *            The tour name.
     * @return true if the Tour is found.
     * @throws PersistencyException
     *             throws if failed
     */
    public boolean existTourName(final Connection conn,
            final String tourName) throws PersistencyException {
        PreparedStatement statement = null;
        ResultSet results = null;
        try {
            // Matches a tour of any type.
            statement = conn.prepareStatement("SELECT Id FROM Tour WHERE TourName = ?");
            statement.setString(1, tourName);
            results = statement.executeQuery();
            return results.next();
        } catch (final Exception ex) {
            throw new PersistencyException(ex, EnumPersistencyErr.SQL_ERR_SELECT);
        } finally {
            DbUtils.closeQuietly(null, statement, results);
        }
    }

    @Override
    public int getVersion() {
        return VERSION;
    }

    /**
     * Stores a reading tour.
     *
     *
     * @param conn
     *            A valid database connection.
     * @param tour
     *            The reading tour to be stored.
     * @param ignoreMeteringPoints
     *            If true, the metering points of the tour are not stored.
     * @param ignoreMeterValue
     *            Passed on when the metering points are stored.
     * @throws PersistencyException
     *             If the tour cannot be stored.
     */
    public void save(final Connection conn, final Tour tour, final boolean ignoreMeteringPoints,
            final boolean ignoreMeterValue)
            throws PersistencyException {
        PreparedStatement statement = null;
        ResultSet resultSet = null;
        try {
            // Look for an existing tour with the same name and type.
            if (tour.getId() == 0L) {
                statement = conn.prepareStatement("SELECT Id, TourStorageId2, TourName, TourType, PlannedReading, LastReading,  Favorite, Status, Source, Transport, NetSoftwareVersion  FROM Tour  WHERE TourName = ? AND TourType = ?");
                statement.setString(1, tour.getTourName());
                // A null type is matched as GUIDED, the same default populateUpdate writes, so
                // lookup and storage agree.
                statement.setString(2, (tour.getTourType() == null ?
                    EnumTourType.GUIDED : tour.getTourType()).name());
                resultSet = statement.executeQuery();

                if (resultSet.next()) {
                    tour.setId(resultSet.getLong(1));
                    LOG.info("Incoming existing Tour recognized: {} with id {}", tour.getTourName(),
                        tour.getTourId());
                } else {
                    LOG.info("Brand new Tour incomming: {} with id {}", tour.getTourName(),
                        tour.getTourId());
                }
                // Closed early because both variables are reused below. Closing again in finally
                // does nothing for an already closed statement or result set.
                resultSet.close();
                statement.close();
            }

            if (tour.getId() == 0L) {
                // RETURN_GENERATED_KEYS is needed so getLastInsertedId can read the new Id.
                statement = conn.prepareStatement("INSERT INTO Tour (TourStorageId2, TourName, TourType, PlannedReading, LastReading, Favorite, Status, Source, Transport, NetSoftwareVersion) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                        Statement.RETURN_GENERATED_KEYS);
                populateUpdate(tour, statement);
                statement.executeUpdate();
                tour.setId(getLastInsertedId(statement));
                statement.close();
            } else {
                statement = conn.prepareStatement("UPDATE Tour SET TourStorageId2 = ?, TourName = ?, TourType = ?, PlannedReading = ?, LastReading = ?, Favorite = ?, Status = ?, Source = ?, Transport = ?, NetSoftwareVersion = ? WHERE Id = ?");
                int index = populateUpdate(tour, statement);
                // populateUpdate binds the ten SET columns (index 10), so the WHERE Id takes
                // parameter 11.
                statement.setLong(++index, tour.getId());
                statement.executeUpdate();
                statement.close();
            }

            if (!ignoreMeteringPoints) {
                // Stored points are read from the database, not from the tour, so the
                // serial-number match sees what is persisted, including exchanged points.
                List<MeteringPoint> points = MeteringPointDao.INSTANCE.findByReadingTourIdOrderByTourPosition(conn,
                        tour.getId(), true);
                Map<String, Long> existingPoints = getMeteringPointIdMap(points);
                // Each point is forced to the tour's id, which at this point is always non-zero.
                for (MeteringPoint mp : tour.getMeteringPoint()) {
                    mp.setTourId(tour.getId());
                    // Reuse the id of a stored metering point with the same serial number.
                    if (mp.getId() == 0L) {
                        // Matching is by serial number. If stored points share a serial, the one
                        // later in position order wins, because the map keeps the last put.
                        Long existingId = existingPoints.get(mp.getMeterSerialNumber());
                        if (existingId != null) {
                            mp.setId(existingId);
                        }
                    }
                    MeteringPointDao.INSTANCE.save(conn, mp, ignoreMeterValue);
                }
            }
        } catch (final Exception ex) {
            // Any failure, including one while saving a metering point, rolls back and is reported
            // as an upsert error.
            rollbackQuietly(conn);
            throw new PersistencyException(ex, EnumPersistencyErr.SQL_ERR_UPSERT);
        } finally {
            DbUtils.closeQuietly(null, statement, resultSet);
        }
    }

    /**
     *
     * @param meteringPoints
     *            A list of Mps.
     * @return The map of serial number to id.
     */
    private Map<String, Long> getMeteringPointIdMap(final List<MeteringPoint> meteringPoints) {
        // HashMap accepts a null serial as a key, so points without a serial can also be matched
        // with each other.
        final Map<String, Long> result = new HashMap<>(meteringPoints.size());
        for (MeteringPoint meteringPoint : meteringPoints) {
            result.put(meteringPoint.getMeterSerialNumber(), meteringPoint.getId());
        }
        return result;
    }

    /**
     * Populate the statement with the tour data.
     *
     * @param readingSchedule
     *            The tour to be stored.
     * @param statement
     *            The statement to be setup.
     * @return The last used parameter index.
     * @throws SQLException
     *             If a parameter cannot be set.
     */
    private int populateUpdate(final Tour readingSchedule, final PreparedStatement statement) throws SQLException {
        // The binding order must match the column lists of both the INSERT and the UPDATE in save.
        // Adding a column means changing all three.
        int index = 0;
        statement.setString(++index, readingSchedule.getTourId());
        statement.setString(++index, readingSchedule.getTourName());

        statement.setString(++index, (readingSchedule.getTourType() == null ?
            EnumTourType.GUIDED : readingSchedule.getTourType()).name());

        // plannedReading is optional, so we check for null
        final Calendar plannedReading = readingSchedule.getPlannedReading();
        if (plannedReading == null) {
            // Null becomes SQL NULL, which getObject reads back as an unset Calendar.
            statement.setTimestamp(++index, null);
        } else {
            // Only the instant is stored; the Calendar's time zone is dropped.
            statement.setTimestamp(++index, new Timestamp(plannedReading.getTimeInMillis()));
        }
        // lastReading is optional, so we check for null
        final Calendar lastReading = readingSchedule.getLastReading();
        if (lastReading == null) {
            statement.setTimestamp(++index, null);
        } else {
            statement.setTimestamp(++index, new Timestamp(lastReading.getTimeInMillis()));
        }

        statement.setBoolean(++index, readingSchedule.isFavorite());
        // Status must not be null; unlike type and source, it has no fallback.
        statement.setString(++index, readingSchedule.getStatus().name());
        final EnumExpProviderFormat source = readingSchedule.getSource();
        if (source == null) {
            // A missing source is stored as an empty string, not NULL.
            statement.setString(++index, "");
        } else {
            statement.setString(++index, readingSchedule.getSource().name());
        }
        statement.setString(++index, readingSchedule.getTransport());
        statement.setString(++index, readingSchedule.getIzarNetSoftwareVersion());
        return index;
    }

    @Override
    public void save(final Connection conn, final Tour readingSchedule) throws PersistencyException {
        save(conn, readingSchedule, false, false);
    }

    @Override
    protected void updateSchema(final Connection conn, final int from) throws PersistencyException {
        // The version scripts run first. The Android check below only adds Transport if those
        // scripts did not.
        super.doUpdateSchema(conn, TourDaoSql.getUpdateSchema(from));
        // On Android, add the Transport column if it is missing.
        if (PrimaryModuleService.INSTANCE.getDefaultOSHelperSPI().isAndroid()) {
            if (from < 10) {
                Statement statement = null;
                ResultSet result = null;
                try {
                    statement = conn.createStatement();
                    LOG.info("Check if Transport column is already created.");
                    // SQLite's table_info returns one row per column, with the column name in
                    // result column 2.
                    result = statement.executeQuery("PRAGMA table_info('Tour')");
                    boolean hasColumn = false;
                    while (result.next()) {
                        String name = result.getString(2);
                        // The name comparison ignores case, because the ALTER statement below
                        // writes the table name in a different case.
                        if (StringUtils.equalsIgnoreCase(name, "Transport")) {
                            LOG.debug("Found Transport column.");
                            hasColumn = true;
                            break;
                        } else {
                            LOG.debug("Try to find Transport column. Current result name = {}.", name);
                        }
                    }
                    if (!hasColumn) {
                        LOG.info("Transport column is not available. Try to add it.");
                        statement.execute("ALTER TABLE TOUR ADD COLUMN Transport VARCHAR(32)");
                    }
                } catch (Exception e) {
                    // Failures are only logged, so the rest of the schema upgrade is not aborted.
                    LOG.error("Cannot check if column is there, or the add column does not work.", e);
                } finally {
                    DbUtils.closeQuietly(null, statement, result);
                }
            }
        }
    }

    @Override
    protected void createSchema(final Connection conn) throws PersistencyException {
        super.doCreateSchema(conn, TourDaoSql.getCreateTable(), TourDaoSql.getDropTable());
    }

    /**
     * Returns a Reading Tour with populated Child Device List. The order is top level first.
     *
     *
     * @param conn
     *            A valid database connection.
     * @param results
     *            A valid resultset.
     * @param addMeteringPoints
     *            If true, the tour is populated with metering point information.
     * @param withExChangedMeteringPoints
     *            If true the exchanged metering points are returned.
     * @return The Reading Tour of the current row.
     * @throws PersistencyException
     *             If something goes wrong.
     */
    private Tour getReadingTour(final Connection conn, final ResultSet results, final boolean addMeteringPoints,
            final boolean withExChangedMeteringPoints)
            throws PersistencyException {
        try {
            Tour readingTour = getObject(conn, results);
            if (addMeteringPoints) {

                // Counters
                int meteringPointCounter = 0;
                int meteringPointIsDoneCounter = 0;
                int alarmCounter = 0;
                int errorCounter = 0;
                int infoCounter = 0;

                // Children are collected first and linked after the loop, because in position
                // order a child can come before its parent.
                final Map<Long, MeteringPoint> parentMap = new ConcurrentHashMap<>();
                final Map<Long, MeteringPoint> childMap = new ConcurrentHashMap<>();
                final List<MeteringPoint> legacyChild = new ArrayList<>();
                // add the MeteringPoints ordered by position.
                for (MeteringPoint meteringPoint : MeteringPointDao.INSTANCE.findByReadingTourIdOrderByTourPosition(
                        conn, readingTour.getId(), withExChangedMeteringPoints)) {
                    // Children are not added to the tour list or counted; they are reached only
                    // through their parent.
                    if (checkForChild(childMap, legacyChild, meteringPoint)) {
                        continue;
                    }
                    parentMap.put(meteringPoint.getId(), meteringPoint);
                    readingTour.getMeteringPoint().add(meteringPoint);
                    meteringPointCounter++;
                    if (meteringPoint.isDone()) {
                        if (meteringPoint.getAction() == EnumMeteringPointAction.X
                            && StringUtils.isNotEmpty(meteringPoint.getMeterStorageId())
                            && !StringUtils.equals(meteringPoint.getMeterStorageId(), "0")) {
                            // A done exchange (action X) with a real stored meter id, meaning
                            // non-empty and not "0", is taken back out of the total and not
                            // counted as done. Example: done R with alarm, done X with storage id
                            // "17", open point gives counter 2, done 1, alarm 1.
                            meteringPointCounter--;

                        } else {
                            meteringPointIsDoneCounter++;
                        }
                        // Alarm, error and info only count for done points with action R.
                        // readTourStats counts them for every done device, so the two can differ.
                        if (EnumMeteringPointAction.R == meteringPoint.getAction()) {
                            if (meteringPoint.isAlarm()) {
                                alarmCounter++;
                            }
                            if (meteringPoint.isError()) {
                                errorCounter++;
                            }
                            if (meteringPoint.isInfo()) {
                                infoCounter++;
                            }
                        }
                    }
                }
                // A child whose parent id matches no point in this tour is attached nowhere and
                // does not appear in the tour.
                addChildsToMeteringPoint(parentMap, childMap);
                // Synthesized legacy parents are appended after all positioned points and each
                // adds one to the count.
                meteringPointCounter = addChildsToMeteringPoint(conn, readingTour, meteringPointCounter, legacyChild);

                readingTour.setAlarmCounter(alarmCounter);
                readingTour.setErrorCounter(errorCounter);
                readingTour.setInfoCounter(infoCounter);

                readingTour.setMeteringPointIsDoneCounter(meteringPointIsDoneCounter);
                readingTour.setMeteringPointCounter(meteringPointCounter);
            }
            // GPX ids are loaded even when metering points are not.
            loadGpxTours(conn, readingTour);
            return readingTour;
        } catch (final SQLException ex) {
            throw new PersistencyException(ex, EnumPersistencyErr.SQL_ERR_SELECT);
        }
    }

    /**
     * Checks for Child.
     *
     * @param childMap
     *            The map of childs.
     * @param legacyChild
     *            The list of legacy childs.
     * @param meteringPoint
     *            The meteringpoint.
     * @return true if a child reference was found.
     */
    private boolean checkForChild(final Map<Long, MeteringPoint> childMap,
            final List<MeteringPoint> legacyChild,
            final MeteringPoint meteringPoint) {
        boolean addChild = false;
        // A non-zero parent id takes precedence. The gateway id is only used for points without
        // one.
        if (meteringPoint.getParentId() != 0L) {
            childMap.put(meteringPoint.getId(), meteringPoint);
            addChild = true;
        }
        // Legacy child referenced by its gateway device id.
        if (!addChild && StringUtils.isNotEmpty(meteringPoint.getGatewayDeviceId())) {
            legacyChild.add(meteringPoint);
            addChild = true;
        }
        return addChild;
    }

    /**
     * Creates device from legacy childs.
     *
     * @param conn
     *            The connection.
     * @param readingTour
     *            The tour.
     * @param meteringPointCounter
     *            The counter
     * @param legacyChilds
     *            The list of legacy childrens.
     * @return The new counter.
     * @throws PersistencyException
     *             SQL problems.
     */
    private int addChildsToMeteringPoint(final Connection conn,
            final Tour readingTour,
            int meteringPointCounter,
            final List<MeteringPoint> legacyChilds) throws PersistencyException {
        // Each legacy child gets its own new parent, even if several share a gateway id. Position,
        // action and done or skipped state are copied from the child.
        for (MeteringPoint child : legacyChilds) {
            MeteringPoint parent = new MeteringPoint();
            setDataFromMeterAddress(child.getGatewayDeviceId(), parent);
            parent.setMeterStorageId(child.getGatewayStorageId());
            parent.setTourId(child.getTourId());
            parent.setTourPosition(child.getTourPosition());
            parent.setAdditionalFields(child.getAdditionalFields());
            parent.setAction(child.getAction());
            parent.setDone(child.isDone());
            parent.setSkipped(child.isSkipped());
            parent.setMeterDeviceManu(child.getMeterDeviceType());
            parent.getLocation().getProperties().putAll(child.getLocation().getProperties());
            parent.getContacts().getProperties().putAll(child.getContacts().getProperties());
            child.setParentMeteringPoint(parent);
            child.setAChildDevice(true);
            parent.getChildDevices().add(child);
            // The synthesized parent is written to the database during this read, inside the
            // caller's connection.
            MeteringPointDao.INSTANCE.save(conn, parent, true);

            readingTour.getMeteringPoint().add(parent);
            meteringPointCounter++;
        }
        return meteringPointCounter;
    }

    /**
     * Loads childs into Parent.
     *
     * @param parentMap
     *            The parent map.
     * @param childMap
     *            The child map.
     */
    private void addChildsToMeteringPoint(final Map<Long, MeteringPoint> parentMap,
            final Map<Long, MeteringPoint> childMap) {
        for (MeteringPoint child : childMap.values()) {
            Long parentId = child.getParentId();
            MeteringPoint parent = parentMap.get(parentId);
            if (parent == null) {
                // Falling back to the child map lets a child hang under another child, giving
                // nested levels.
                parent = childMap.get(parentId);
            }
            if (parent != null) {
                parent.getChildDevices().add(child);
                child.setParentMeteringPoint(parent);
            }
        }
    }

    /**
     * Setup the information from Meter Address string.
     *
     * @param deviceId
     *            The device Id.
     * @param mpoint
     *            The MParent.
     */
    public static void setDataFromMeterAddress(final String deviceId, final MeteringPoint mpoint) {
        // The device id is always stored. Unknown identifier types set nothing else.
        mpoint.setMeterDeviceId(deviceId);
        Identifiable identifer = AddressFactory.getIdentifierFromUid(deviceId);
        if (identifer instanceof MeterAddress) {
            MeterAddress meterAddress = (MeterAddress) identifer;
            // For meter addresses, the serial number and the meter number are both the address's
            // meter number.
            mpoint.setMeterSerialNumber(meterAddress.getMeterNumber());
            mpoint.setMeterNumber(meterAddress.getMeterNumber());
            if (meterAddress instanceof MbusMeterAddress) {
                MbusMeterAddress mbusMeterAddress = (MbusMeterAddress) identifer;
                MbusSecondaryAddress mapList = mbusMeterAddress.getDinAddress().getMbusSecondaryAddress();
                mpoint.setMeterDeviceManu(mapList.getManufacturer().getManufacturerId());
                // The single M-Bus type byte is stored as a hex string.
                mpoint.setMeterDeviceType(HexString.getString(new byte[] {mapList.getType()}));
                mpoint.setDinNumber(mbusMeterAddress.getDinAddress().getDkeNumber());
            }
        } else if (identifer instanceof IzarEui64) {
            IzarEui64 izarAddress = (IzarEui64) identifer;
            final String myDeviceId = izarAddress.getEui64().getDeviceId();
            mpoint.setMeterSerialNumber(myDeviceId);
            mpoint.setMeterNumber(myDeviceId);
        }
    }

    /**
     * Load GPX tours.
     *
     * @param conn
     *            The connection.
     * @param readingTour
     *            The tour.
     */
    private void loadGpxTours(final Connection conn, final Tour readingTour) {
        try {
            // Attachments are referenced by the tour id in decimal, e.g. id 42 looks up "42".
            List<MetaDataAttachment> findByReference = MetaDataAttachmentDao.INSTANCE.findByReference(
                    conn, Long.toString(readingTour.getId()),
                    new EnumMetaDataAttachmentType[] {EnumMetaDataAttachmentType.GPS_TRACK_GPX});
            for (MetaDataAttachment metaDataAttachment : findByReference) {
                readingTour.getGpxUuids().add(metaDataAttachment.getUuid());
            }
        } catch (final PersistencyException e1) {
            // A failure here is only logged; the tour is still returned, without GPX ids.
            LOG.error("Cannot load meta attachment for gpx.", e1);
        }
    }

    @Override
    protected Tour getObject(final Connection conn, final ResultSet results) throws SQLException {
        // The read order must match the column list of the SELECT statements above, from Id
        // through NetSoftwareVersion.
        int index = 0;
        Tour readingTour = new Tour();
        readingTour.setId(results.getLong(++index));
        readingTour.setTourId(results.getString(++index));
        readingTour.setTourName(results.getString(++index));
        readingTour.setTourType(EnumTourType.getFromCode(results.getString(++index)));
        // Readings are returned as GMT calendars. The Timestamp instant is kept, and the zone only
        // affects field access.
        Calendar plannedReading = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        final Timestamp timestamp = results.getTimestamp(++index);
        // A NULL planned reading leaves the field unset, and the prepared Calendar is discarded.
        if (timestamp != null) {
            plannedReading.setTime(timestamp);
            readingTour.setPlannedReading(plannedReading);
        }

        final Timestamp lastReadingTs = results.getTimestamp(++index);
        if (lastReadingTs != null) {
            final Calendar lastReading = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            lastReading.setTime(lastReadingTs);
            readingTour.setLastReading(lastReading);
        }

        readingTour.setFavorite(results.getBoolean(++index));
        readingTour.setStatus(EnumTourExportStatus.getFromCode(results.getString(++index)));
        readingTour.setSource(EnumExpProviderFormat.getFromCode(results.getString(++index)));
        readingTour.setTransport(results.getString(++index));
        readingTour.setIzarNetSoftwareVersion(results.getString(++index));
        return readingTour;
    }

    @Override
    protected String[] getTableNames() {
        return new String[]{"Tour"};
    }
}
