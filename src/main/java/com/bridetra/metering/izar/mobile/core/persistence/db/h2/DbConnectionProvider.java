/*
 * Fills the base provider's hooks with H2 file-database specifics. The URL points to
 * <folder>/<dbName> and adds the AES cipher when encryption is on, and the connection properties
 * are adjusted for that case. Backups run the SQL BACKUP TO command into a timestamped zip in the
 * backup folder, after which the base class prunes older zips. Logging maps the logger mode to the
 * H2 file trace level.
 */
package com.bridetra.metering.izar.mobile.core.persistence.db.h2;

import com.bridetra.metering.izar.mobile.core.persistence.db.AbstractJdbcDbConnectionProvider;

import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Database provider for an H2 database in files (driver com.h2database:h2 at run time). An
 * encrypted database is opened with the AES cipher of H2, the user password serving as file
 * password too.
 */
public final class DbConnectionProvider extends AbstractJdbcDbConnectionProvider {

	private static final Logger LOG = LoggerFactory.getLogger(DbConnectionProvider.class);

	private static final String BACKUP_SUFFIX = ".zip";

	@Override
	protected String createUrl(final File folder, final String dbName, final boolean encrypt, final String password) {
		final String path = new File(folder, dbName).getAbsolutePath();
		// Example: folder F and name db give jdbc:h2:file:<absolute F>/db, with ;CIPHER=AES
		// appended only when encrypt is true.
		return "jdbc:h2:file:" + path + (encrypt ? ";CIPHER=AES" : "");
	}

	@Override
	protected Properties createConnectionProperties(final String login, final String password, final boolean encrypt) {
		final Properties result = super.createConnectionProperties(login, password, encrypt);
		if (encrypt) {
			// H2 takes the file password first, then the user password
			result.setProperty("password", result.getProperty("password") + ' ' + result.getProperty("password"));
		}
		return result;
	}

	@Override
	public void createBackup(final Connection con, final String backupFolder, final boolean truncateTransactionLog,
			final int nrOfOldBackups, final boolean overwriteOnOffline) {
		// H2 keeps no separate transaction log and backs up online, so the two flags do not apply
		final File folder = getBackupFolder(backupFolder);
		// The name <dbName>_<millis>.zip matches the filter of deleteOldBackups, and the
		// millisecond stamp keeps successive backups apart.
		final File target = new File(folder, getDatabaseName() + '_' + System.currentTimeMillis() + BACKUP_SUFFIX);
		// The path goes in as a statement parameter, so it needs no quoting inside the SQL text.
		try (PreparedStatement statement = con.prepareStatement("BACKUP TO ?")) {
			statement.setString(1, target.getAbsolutePath());
			statement.execute();
			LOG.info("Database backup written to {}", target.getAbsolutePath());
			// Pruning runs only after the backup statement succeeded, so a failed backup never
			// removes older ones; failures are logged, not thrown.
			deleteOldBackups(folder, BACKUP_SUFFIX, nrOfOldBackups);
		} catch (final SQLException ex) {
			LOG.error("Cannot back up the database to {}.", target.getAbsolutePath(), ex);
		}
	}

	/**
	 * Sets the level of the trace file of H2 from the logger mode (ERROR, INFO, DEBUG/TRACE; any
	 * other switches it off).
	 */
	@Override
	public void setupLogging(final String logString, final Statement statement) throws SQLException {
		final String sql;
		if ("ERROR".equalsIgnoreCase(logString)) {
			sql = "SET TRACE_LEVEL_FILE 1";
		} else if ("INFO".equalsIgnoreCase(logString)) {
			sql = "SET TRACE_LEVEL_FILE 2";
		} else if ("DEBUG".equalsIgnoreCase(logString) || "TRACE".equalsIgnoreCase(logString)) {
			sql = "SET TRACE_LEVEL_FILE 3";
		} else {
			// A null or unknown mode also ends here, since equalsIgnoreCase(null) is false.
			sql = "SET TRACE_LEVEL_FILE 0";
		}
		statement.execute(sql);
	}
}
