/*
 * Adapts the base provider to an H2 database in memory, named after dbName alone; the folder,
 * encryption flag and password are ignored when the URL is built. Backup and logging only log that
 * they are not applied.
 */
package com.bridetra.metering.izar.mobile.core.persistence.db.test;

import com.bridetra.metering.izar.mobile.core.persistence.db.AbstractJdbcDbConnectionProvider;

import java.io.File;
import java.sql.Connection;
import java.sql.Statement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Database provider for tests: an H2 database in memory (driver com.h2database:h2 at run time),
 * kept until the provider is stopped. It has no files, so there is nothing to back up or log.
 */
public final class DbConnectionProvider extends AbstractJdbcDbConnectionProvider {

	private static final Logger LOG = LoggerFactory.getLogger(DbConnectionProvider.class);

	@Override
	protected String createUrl(final File folder, final String dbName, final boolean encrypt, final String password) {
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its last connection closes,
		// which matters because getConnection opens a new connection per call; the SHUTDOWN in
		// stopDbConnector then discards it.
		return "jdbc:h2:mem:" + dbName + ";DB_CLOSE_DELAY=-1";
	}

	@Override
	public void createBackup(final Connection con, final String backupFolder, final boolean truncateTransactionLog,
			final int nrOfOldBackups, final boolean overwriteOnOffline) {
		LOG.info("The test database is held in memory; no backup is written.");
	}

	@Override
	public void setupLogging(final String logString, final Statement statement) {
		LOG.info("The test database keeps no log; logger mode {} is not applied.", logString);
	}
}
