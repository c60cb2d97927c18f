package com.bridetra.metering.izar.mobile.core.persistence.common.dbconn;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.AlreadyStartedException;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DbParameter;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

/*
 * The interface for the db provider. To stop the provider the interface has the stop method.
 */
public interface IDbConnectionProvider {

    /**
     * Call this to start the dbconnector.
     *
     * @param dbPara it s the parameter settings store
     * @throws AlreadyStartedException Should be throw if the db connector was already started.
     */
    void startDbConnector(DbParameter dbPara) throws AlreadyStartedException;

    /**
     * Stops the database connector.
     */
    void stopDbConnector();

    /**
     * To get a connection for the databse.
     *
     * @return The dbConnection for the provider.
     * @throws SQLException To every exception which can occur.
     */
    Connection getConnection() throws SQLException;

    /**
     * Translates a CREATE-SQL-Statement to the database dialect of the current provider.
     */
    String translateSqlCreate2DbDialect(String sqlText);

    /**
     * This method creates a checkpoint, that means all changes will be written to the hard disk.
     *
     * @param con connection
     * @throws SQLException on error
     */
    void createCheckpoint(Connection con) throws SQLException;

    /**
     * This method creates a backup from the running database.
     *
     * @param con                    connection
     * @param backupFolder           folder
     * @param truncateTransactionLog truncate flag
     * @param nrOfOldBackups         number of old backups
     * @param overwriteOnOffline     overwrite flag
     */
    void createBackup(Connection con, String backupFolder, boolean truncateTransactionLog, int nrOfOldBackups,
                      boolean overwriteOnOffline);

    /**
     * Sets up logging for connection statement.
     *
     * @param logString the logstring
     * @param statement the statement
     * @throws SQLException in case of any error
     */
    void setupLogging(String logString, Statement statement) throws SQLException;
}
