/*
 * Keeps pairs of tour id and GPX uuid in the TourGpx table over JDBC, through a singleton whose
 * methods all work on a connection the caller supplies and do not close it. Queries that return
 * whole rows select Id, TourId and GpxUuid and hand the result set to the inherited readAll or
 * readFirstOrNull, which map each row through getObject. save writes a pair only when a count
 * query finds no equal pair, so saving one pair twice leaves one row. Schema creation and upgrades
 * pass statements from this class and TourGpxDaoSql to base-class helpers. Failed deletes and
 * inserts roll back the connection before a PersistencyException is thrown.
 */
package com.bridetra.metering.izar.mobile.core.persistence.tour;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.EnumPersistencyErr;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.tour.TourGpx;
import com.bridetra.metering.izar.mobile.core.persistence.common.dao.AbstractS4DatabaseAccessObject;
import com.bridetra.metering.izar.mobile.core.persistence.tour.sql.TourGpxDaoSql;
import com.bridetra.metering.izar.module.common.api.v1r0.PrimaryModuleService;
import com.bridetra.metering.izar.obfuscation.KeepName;

import izar.apache.commons.dbutils.DbUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Database access methods for TourGpx.
 */
@Deprecated
@KeepName
public class TourGpxDao extends AbstractS4DatabaseAccessObject<TourGpx>
{
    /**
     * Table name used to build the upgrade statements, including the temporary copy named with a
     * trailing "2".
     */
    private static final String TOUR_GPX = "TourGpx";
    /**
     * Schema version reported by getVersion; updateSchema handles an older stored version passed
     * to it.
     */
    private static final int VERSION = 2;

    private static final Logger LOG = LoggerFactory.getLogger(TourGpxDao.class);

    /**
     * Built once at class load, so the schema check in the constructor runs once per class loader.
     */
    public static final TourGpxDao INSTANCE = new TourGpxDao();

    private TourGpxDao()
    {
        // Runs the inherited schema check, which may call createSchema or updateSchema on this
        // instance.
        this.verifyDatabaseSchema();
        LOG.debug("TourGpxDao version {}.", VERSION);
    }

    @Override
    public int getVersion()
    {
        return VERSION;
    }

    @Override
    @SuppressWarnings("boxing")
    protected void createSchema(final Connection pConnection) throws PersistencyException, SQLException
    {
        // One create and one drop statement; the base helper gets both.
        super.doCreateSchema(pConnection, TourGpxDaoSql.getCreateTable(), TourGpxDaoSql.getDropTable());
    }

    @Override
    @SuppressWarnings("boxing")
    protected void updateSchema(final Connection pConnection, final int pVersion) throws PersistencyException, SQLException
    {
        // Versions 1 and below get a rebuilt table with an identity Id column, made by copying
        // rows into a new table and swapping names.
        if (pVersion <= 1)
        {
            LOG.info("From version <= 1");
            List<String> lListOfStatements = new ArrayList<String>();

            // The replace turns the single "TourGpx" in the text into "TourGpx2", so the new table
            // is created beside the old one.
            lListOfStatements.add("CREATE CACHED TABLE TourGpx (Id BIGINT NOT NULL GENERATED ALWAYS AS IDENTITY(START WITH 1), TourId BIGINT, GpxUuid VARCHAR(64), PRIMARY KEY (Id))"
                    .replace(TOUR_GPX, TOUR_GPX + "2"));
            // Copies only TourId and GpxUuid; Id values are generated anew in the new table,
            // starting at 1.
            lListOfStatements.add("INSERT INTO " + TOUR_GPX + "2 (TourId, GpxUuid) SELECT TourId, GpxUuid FROM " + TOUR_GPX);
            // The old table must be dropped before the rename, or the name would still be taken.
            lListOfStatements.add("DROP TABLE " + TOUR_GPX);
            lListOfStatements.add("ALTER TABLE " + TOUR_GPX + "2 RENAME TO " + TOUR_GPX);

            try
            {
                this.doUpdateSchema(pConnection, lListOfStatements.toArray(new String[lListOfStatements.size()]));
            }
            catch (Exception pE)
            {
                // If any copy step fails, both tables are dropped and an empty one is created, so
                // the stored pairs are lost.
                LOG.error("Cannot update TourGpxDao. Delete and create new.", pE);
                lListOfStatements.clear();

                // Dropped first in case the failed run had already created the temporary table.
                lListOfStatements.add("DROP TABLE " + TOUR_GPX + "2");
                lListOfStatements.add("DROP TABLE " + TOUR_GPX);
                // The Android database gets AUTOINCREMENT syntax; every other platform gets the
                // same identity definition as the normal path.
                if (PrimaryModuleService.INSTANCE.getDefaultOSHelperSPI().isAndroid())
                {
                    lListOfStatements
                            .add("CREATE TABLE " + TOUR_GPX + " (Id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, TourId BIGINT, GpxUuid VARCHAR(64))");
                }
                else
                {
                    lListOfStatements.add("CREATE CACHED TABLE TourGpx (Id BIGINT NOT NULL GENERATED ALWAYS AS IDENTITY(START WITH 1), TourId BIGINT, GpxUuid VARCHAR(64), PRIMARY KEY (Id))");
                }

                this.doUpdateSchema(pConnection, lListOfStatements.toArray(new String[lListOfStatements.size()]));
            }
        }
        // Runs for every stored version, also after the rebuild above, so TourGpxDaoSql decides
        // which further steps apply to pVersion.
        this.doUpdateSchema(pConnection, TourGpxDaoSql.getUpdateSchema(pVersion));
    }

    @SuppressWarnings({ "boxing", "nls" })
    @Override
    public void delete(final Connection pConnection, final long pPrimaryKey) throws PersistencyException, SQLException
    {
        PreparedStatement lPreparedStatement = null;
        try
        {
            lPreparedStatement = pConnection.prepareStatement("DELETE FROM TourGpx WHERE Id = ?");

            lPreparedStatement.setLong(1, pPrimaryKey);
            lPreparedStatement.executeUpdate();
        }
        catch (SQLException pEX)
        {
            // The rollback comes before the wrap so the connection is left without the failed
            // change.
            this.rollbackQuietly(pConnection);
            throw new PersistencyException(pEX, EnumPersistencyErr.SQL_ERR_DELETE);
        }
        finally
        {
            DbUtils.closeQuietly(lPreparedStatement);
        }
    }

    /**
     * Delete method.
     *
     * @param pConnection .
     * @param pTourId .
     * @throws PersistencyException
     */
    @SuppressWarnings("nls")
    public void deleteByTourId(final Connection pConnection, final long pTourId) throws PersistencyException
    {
        PreparedStatement lPreparedStatement = null;
        try
        {
            // Removes every pair of the tour in one statement; zero matching rows is not an error.
            lPreparedStatement = pConnection.prepareStatement("DELETE FROM TourGpx WHERE TourId = ?");

            lPreparedStatement.setLong(1, pTourId);
            lPreparedStatement.executeUpdate();
        }
        catch (SQLException pEX)
        {
            this.rollbackQuietly(pConnection);
            throw new PersistencyException(pEX, EnumPersistencyErr.SQL_ERR_DELETE);
        }
        finally
        {
            DbUtils.closeQuietly(lPreparedStatement);
        }
    }

    @Override
    @SuppressWarnings({ "nls" })
    public List<TourGpx> findAll(final Connection pConnection) throws PersistencyException, SQLException
    {
        Statement lPreparedStatement = null;
        ResultSet lResultSet = null;
        try
        {
            lPreparedStatement = pConnection.createStatement();
            lResultSet = lPreparedStatement.executeQuery("SELECT Id, TourId, GpxUuid FROM TourGpx");

            // The result set and statement are closed in finally, after readAll has read every
            // row.
            return this.readAll(pConnection, lResultSet);
        }
        catch (Exception pExcp)
        {
            throw new PersistencyException(pExcp, EnumPersistencyErr.SQL_ERR_SELECT);
        }
        finally
        {
            // Passing null as the connection closes only the result set and statement; the
            // caller's connection stays open.
            DbUtils.closeQuietly(null, lPreparedStatement, lResultSet);
        }
    }

    @Override
    @SuppressWarnings({ "boxing", "nls" })
    public TourGpx findByPrimaryKey(final Connection pConnection, final long pPrimaryKey) throws PersistencyException
    {
        PreparedStatement lPreparedStatement = null;
        ResultSet lResultSet = null;
        try
        {
            lPreparedStatement = pConnection.prepareStatement("SELECT Id, TourId, GpxUuid FROM TourGpx WHERE Id = ?");

            lPreparedStatement.setLong(1, pPrimaryKey);
            lResultSet = lPreparedStatement.executeQuery();

            // Returns null when no row has the given Id.
            return this.readFirstOrNull(pConnection, lResultSet);
        }
        catch (Exception pExcp)
        {
            throw new PersistencyException(pExcp, EnumPersistencyErr.SQL_ERR_SELECT);
        }
        finally
        {
            DbUtils.closeQuietly(null, lPreparedStatement, lResultSet);
        }
    }

    @Override
    @SuppressWarnings("boxing")
    protected TourGpx getObject(Connection pConnection, ResultSet pResultSet) throws SQLException, PersistencyException
    {
        TourGpx lTourGpx = new TourGpx();
        // Starts at column 1 (Id) and pre-increments, so TourId is read from column 2 and GpxUuid
        // from column 3, matching the SELECT order; the bean never gets the Id.
        int lParameterIndex = 1;

        // key : Id is not set

        // Tour ID
        lTourGpx.setTourIndex(pResultSet.getLong(++lParameterIndex));

        // uuid
        lTourGpx.setGpxUUid(pResultSet.getString(++lParameterIndex));

        // return the details
        return lTourGpx;
    }

    @Override
    @SuppressWarnings({ "boxing", "nls" })
    public void save(final Connection pConnection, final TourGpx pObject) throws PersistencyException
    {
        if (pObject != null)
        {
            PreparedStatement lPreparedStatement = null;
            int lCounter = 0;
            int lParameterIndex = 0;

            try
            {
                // Counts rows with the same uuid and tour id; COUNT gives a single row, so
                // lCounter ends as 0 or the number of equal pairs.
                lPreparedStatement = pConnection.prepareStatement("SELECT COUNT(GpxUuid) FROM TourGpx WHERE GpxUuid = ? AND TOURID=? LIMIT 2");
                lPreparedStatement.setString(++lParameterIndex, pObject.getGpxUUid());
                lPreparedStatement.setLong(++lParameterIndex, pObject.getTourIndex());
            }
            catch (Exception pE)
            {
                // A failed prepare or parameter set is not thrown; lCounter stays 0.
                DbUtils.closeQuietly(lPreparedStatement);
            }
            // Null only when prepareStatement itself failed, in which case the count is skipped.
            if (lPreparedStatement != null)
            {
                try (ResultSet lResultSet = lPreparedStatement.executeQuery())
                {
                    if (lResultSet.next())
                    {
                        // If the query fails instead, the error is logged, the connection is
                        // rolled back and lCounter stays 0, so the insert below is still tried.
                        lCounter = lResultSet.getInt(1);
                    }
                }
                catch (Exception pE)
                {
                    LOG.error("Cannot count gpx entries.", pE);
                    this.rollbackQuietly(pConnection);
                }
                finally
                {
                    DbUtils.closeQuietly(lPreparedStatement);
                }
            }
            // Zero equal pairs found, or a failed count, leads to an insert; for example tour 5
            // with a uuid already stored for tour 5 is skipped with a warning, while the same uuid
            // for tour 7 is inserted.
            if (lCounter <= 0)
            {
                // Reset because the count query already moved the index to 2.
                lParameterIndex = 0;
                try
                {
                    lPreparedStatement = pConnection.prepareStatement("INSERT INTO TourGpx (TourId, GpxUuid) VALUES (?,?)");

                    // set the tour id
                    lPreparedStatement.setLong(++lParameterIndex, pObject.getTourIndex());
                    lPreparedStatement.setString(++lParameterIndex, pObject.getGpxUUid());
                    lPreparedStatement.executeUpdate();
                    // Closed here on success and in the catch on failure.
                    DbUtils.closeQuietly(lPreparedStatement);

                }
                catch (Exception pExcp)
                {
                    this.rollbackQuietly(pConnection);
                    DbUtils.closeQuietly(lPreparedStatement);
                    throw new PersistencyException(pExcp, EnumPersistencyErr.SQL_ERR_UPSERT);
                }
            }
            else
            {
                // An existing pair is only logged; the method returns normally without a second
                // row.
                LOG.warn("Try to insert a already existing entry for tour {}", pObject.getTourIndex());
            }

        }

    }

    @Override
    protected String[] getTableNames()
    {
        // The one table this DAO owns, reported to the base class.
        return new String[] { TOUR_GPX };
    }

    /**
     * Select all the gpx object belonging to the tour id.
     *
     * @param pConnection The connection to the database.
     * @param pTourId The tour id that will be queried.
     * @return The list of the TourGpx object found or an empty list.
     * @throws PersistencyException
     */
    @SuppressWarnings({ "boxing", "nls" })
    public List<TourGpx> findByTourId(final Connection pConnection,
                                      final long pTourId) throws PersistencyException
    {
        PreparedStatement lPreparedStatement = null;
        ResultSet lResultSet = null;
        try
        {
            // Returns an empty list when the tour has no pairs.
            lPreparedStatement = pConnection.prepareStatement("SELECT Id, TourId, GpxUuid FROM TourGpx WHERE TourId = ?");
            lPreparedStatement.setLong(1, pTourId);
            lResultSet = lPreparedStatement.executeQuery();
            return this.readAll(pConnection, lResultSet);
        }
        catch (Exception pExcp)
        {
            throw new PersistencyException(pExcp, EnumPersistencyErr.SQL_ERR_SELECT);
        }
        finally
        {
            DbUtils.closeQuietly(null, lPreparedStatement, lResultSet);
        }
    }

    /**
     * Select the gpx uuids of the tour which are not referenced by any other tour.
     *
     * @param pConnection The connection to the database.
     * @param pTourId The tour id that will be queried.
     * @return The list of the uuids found or an empty list.
     * @throws PersistencyException
     */
    @SuppressWarnings({ "boxing", "nls" })
    public List<String> findAllUuidsToDelete(final Connection pConnection, final long pTourId)
            throws PersistencyException
    {
        PreparedStatement lPreparedStatement = null;
        ResultSet lResultSet = null;
        try
        {
            // The self join pairs each row of the tour with rows of the same uuid under a
            // different tour; b.TourId IS NULL keeps uuids no other tour uses. Example: tour 5
            // holds A and B, tour 7 holds B, so the query for tour 5 returns only A.
            lPreparedStatement = pConnection.prepareStatement(
                    "SELECT a.GpxUuid FROM TourGpx a LEFT JOIN TourGpx b ON a.GpxUuid = b.GpxUuid AND a.TourId <> b.TourId WHERE a.TourId = ? AND b.TourId IS NULL;");
            lPreparedStatement.setLong(1, pTourId);
            lResultSet = lPreparedStatement.executeQuery();

            List<String> lUuidsToDelete = new ArrayList<String>();

            // Each matching row adds one uuid, so a uuid stored twice for the tour would appear
            // twice.
            while (lResultSet.next())
                lUuidsToDelete.add(lResultSet.getString(1));

            return lUuidsToDelete;
        }
        catch (Exception pExcp)
        {
            throw new PersistencyException(pExcp, EnumPersistencyErr.SQL_ERR_SELECT);
        }
        finally
        {
            DbUtils.closeQuietly(null, lPreparedStatement, lResultSet);
        }
    }
}
