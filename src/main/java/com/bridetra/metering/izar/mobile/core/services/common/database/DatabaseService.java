package com.bridetra.metering.izar.mobile.core.services.common.database;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.AlreadyStartedException;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DbParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.GeneralParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.persistence.common.dbconn.DatabaseManager;
import com.bridetra.metering.izar.mobile.core.persistence.common.dbconn.IDbConnectionProvider;

import izar.apache.commons.dbutils.DbUtils;

import java.io.IOException;
import java.sql.Connection;
import java.sql.Statement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Facade service for database management.
 */
public final class DatabaseService {

    private static final Logger LOG = LoggerFactory.getLogger(DatabaseService.class);

    public static final DatabaseService INSTANCE = new DatabaseService();

    private DatabaseService() {
        // Prevent instantiation
    }

    /**
     * Initialize and start selected database backend.
     *
     * @param dbBackend Database backend to be used.
     * @param forceEncryption Flag whether to enforce encrypted database.
     * @throws com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException If the database cannot be initialized.
     * @throws java.io.IOException If database information cannot be saved.
     * @throws com.bridetra.metering.izar.mobile.core.bean.common.exception.AlreadyStartedException If the database is already running.
     */
    public void initDatabase( final EnumDbBackend dbBackend, final boolean forceEncryption )
        throws PersistencyException, IOException, AlreadyStartedException {

        final DbParameter prmDatabase = ServicesImpl.INSTANCE.getSettingsService().getConfig( new DbParameter() );
        // A set caller's flag enforces encryption over the stored setting, and it must be set before
        // initProvider receives this parameter object.
        if ( forceEncryption ) {
            prmDatabase.setEncrypt( true );
        }

        IDbConnectionProvider dbProvider;
        switch ( dbBackend ) {
            case TEST:
                LOG.info( "Initialize TEST database..." );
                dbProvider =
                    new com.bridetra.metering.izar.mobile.core.persistence.db.test.DbConnectionProvider();
                break;
            case H2:
                LOG.info( "Initialize H2 database..." );
                dbProvider =
                    new com.bridetra.metering.izar.mobile.core.persistence.db.h2.DbConnectionProvider();
                break;
            // Any backend other than TEST and H2 falls back to HyperSQLDB.
            default:
                LOG.info( "Initialize HyperSQLDB database..." );
                dbProvider =
                    new com.bridetra.metering.izar.mobile.core.persistence.db.hsqldb.DbConnectionProvider();
                break;
        }

        /*
         * Init DB layer
         */
        DatabaseManager.INSTANCE.initProvider( dbProvider, prmDatabase );
        // This runs after initProvider because it takes its connection from DatabaseManager, which
        // the provider must already back.
        this.initLogging( dbProvider );
    }

    private void initLogging( final IDbConnectionProvider dbProvider ) throws IOException {
        final GeneralParameter prm = ServicesImpl.INSTANCE.getSettingsService().getConfig( new GeneralParameter() );

        Connection conn = null;
        Statement statement = null;
        try {
            /*
             * Get database connection
             */
            conn = DatabaseManager.INSTANCE.getConnection();

            statement = conn.createStatement();

            final String dbLoggerMode = prm.getLoggerMode();

            dbProvider.setupLogging( dbLoggerMode, statement );

        }
        catch ( final Exception localse ) {
            // A logging setup failure is only logged. The database stays started and initDatabase
            // does not throw for it. Only the settings lookup above sits outside this try.
            LOG.warn( "Cannot set database logging.", localse );
        }
        finally {
            // Both resources are released even if createStatement failed and left statement null.
            // No result set is involved, so null is passed for it.
            DbUtils.closeQuietly( conn, statement, null );
        }
    }

    /**
     * Stop database service.
     */
    public void stopDatabase() {

        DatabaseManager.INSTANCE.stopProvider();
    }
}
