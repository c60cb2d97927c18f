package com.bridetra.metering.izar.mobile.core.persistence.common.dbconn;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.AlreadyStartedException;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.EnumPersistencyErr;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DbParameter;

import java.sql.Connection;
import java.sql.SQLException;

public final class DatabaseManager {
    public static final DatabaseManager INSTANCE = new DatabaseManager();

    // the provider
    private IDbConnectionProvider provider;

    private DatabaseManager() {

    }

    /**
     * Call this to init the provider.
     *
     * @param provider The provider to init.
     */
    public void initProvider(IDbConnectionProvider provider, DbParameter dbPara)
            throws PersistencyException, AlreadyStartedException {
        // A null provider is ignored without error. A second init, or a missing dbPara, throws
        // INIT_DB_ERROR.
        if (provider != null) {
            // already initialized or no parameters
            if (this.provider != null || dbPara == null) {
                throw new PersistencyException(EnumPersistencyErr.INIT_DB_ERROR);
            }

            // save the provider
            this.provider = provider;

            this.provider.startDbConnector(dbPara);
        }
    }

    /**
     * Retrieves a database connection.
     *
     * @return A database connection object.
     * @throws SQLException in case of any error
     */
    public Connection getConnection() throws PersistencyException, SQLException {
        if (this.provider == null) {
            throw new PersistencyException(EnumPersistencyErr.DB_NOT_INITIALIZE);
        }
        return this.provider.getConnection();
    }

    /**
     * Stops the database provider.
     */
    public void stopProvider() {
        // Clearing the field allows initProvider to be called again; this does nothing when no
        // provider is set.
        if (this.provider != null) {
            this.provider.stopDbConnector();
            this.provider = null;
        }
    }

    /**
     * Checks if the connection (provider) is available in this moment.
     *
     * @return TRUE if the connection to the database is available.
     */
    public boolean isConnectionAvailable() {
        // True only means a provider is set, not that getConnection will succeed.
        return this.provider != null;
    }

    /**
     * Translates a CREATE-SQL-Statement to the database dialect of the current provider.
     */
    public String translateSqlCreate2DbDialect(String sqlText) {
        // Without a provider the SQL is returned unchanged.
        return this.provider == null ? sqlText : this.provider.translateSqlCreate2DbDialect(sqlText);
    }

    /**
     * Wrapper method to call the same method at the provider interface.
     *
     * @param con connection
     * @throws SQLException on error
     */
    public void createCheckpoint(Connection con) throws SQLException {
        // Unlike getConnection there is no provider check, so this requires a successful
        // initProvider first.
        this.provider.createCheckpoint(con);
    }

    /**
     * Wrapper method to call the same method at the provider interface.
     *
     * @param con connection
     * @param backupFolder folder
     * @param truncateTransactionLog truncate flag
     * @param nrOfOldBackups number of old backups
     * @param overwriteOnOffline overwrite flag
     */
    public void createBackup(Connection con, String backupFolder, boolean truncateTransactionLog,
                             int nrOfOldBackups, boolean overwriteOnOffline) {
        this.provider.createBackup(con, backupFolder, truncateTransactionLog, nrOfOldBackups, overwriteOnOffline);
    }

}
