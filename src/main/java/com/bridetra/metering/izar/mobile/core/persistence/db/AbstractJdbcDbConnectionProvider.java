/*
 * Keeps the state of one JDBC database between start and stop. startDbConnector records the folder
 * and name, builds the connection properties and then the URL through the subclass hooks, and from
 * then on getConnection opens a fresh connection on every call. The url field doubles as the
 * started flag, so stopDbConnector sends SHUTDOWN and clears it, after which getConnection fails.
 * Subclasses add backup and logging and use getBackupFolder and deleteOldBackups, which rely on
 * backup files named after the database followed by an underscore.
 */
package com.bridetra.metering.izar.mobile.core.persistence.db;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.AlreadyStartedException;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DbParameter;
import com.bridetra.metering.izar.mobile.core.persistence.common.dbconn.IDbConnectionProvider;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base of the database providers that open a database of a JDBC driver found through
 * {@link DriverManager}. The driver jar must be on the class path at run time.
 */
public abstract class AbstractJdbcDbConnectionProvider implements IDbConnectionProvider {

	private static final Logger LOG = LoggerFactory.getLogger(AbstractJdbcDbConnectionProvider.class);

	/** the URL of the started database; null while stopped */
	private String url;

	private Properties connectionProperties;

	private File databaseFolder;

	private String databaseName;

	/**
	 * @param folder the folder of the database files
	 * @param dbName the name of the database
	 * @param encrypt whether the database files are encrypted
	 * @param password the password of the database user
	 * @return the JDBC URL of the database
	 */
	protected abstract String createUrl(File folder, String dbName, boolean encrypt, String password);

	/**
	 * @param login the database user
	 * @param password its password
	 * @param encrypt whether the database files are encrypted
	 * @return the properties to connect with
	 */
	protected Properties createConnectionProperties(final String login, final String password, final boolean encrypt) {
		final Properties result = new Properties();
		// Null login or password become empty strings because Properties, being a Hashtable,
		// rejects null values.
		result.setProperty("user", login == null ? "" : login);
		result.setProperty("password", password == null ? "" : password);
		return result;
	}

	@Override
	public synchronized void startDbConnector(final DbParameter dbPara) throws AlreadyStartedException {
		// A non-null url means started, so a second start without a stop is refused before any
		// field is overwritten.
		if (this.url != null) {
			throw new AlreadyStartedException();
		}
		this.databaseFolder = new File(dbPara.getLocation());
		this.databaseName = dbPara.getDbName();
		// mkdirs returns false when the folder already exists, so the message appears only when
		// the folder is first created.
		if (this.databaseFolder.mkdirs()) {
			LOG.info("Created database folder {}", this.databaseFolder.getAbsolutePath());
		}
		this.connectionProperties = createConnectionProperties(dbPara.getLogin(), dbPara.getPassword(), dbPara.isEncrypt());
		// The url is assigned last: if createUrl throws, the provider still counts as stopped and
		// a later start is allowed.
		this.url = createUrl(this.databaseFolder, this.databaseName, dbPara.isEncrypt(), dbPara.getPassword());
		LOG.info("Database {} started in {}", this.databaseName, this.databaseFolder.getAbsolutePath());
	}

	@Override
	public synchronized void stopDbConnector() {
		if (this.url != null) {
			// The shutdown needs a regular connection, so it must run before url is cleared; url
			// is cleared even when the shutdown fails.
			try (Connection connection = getConnection(); Statement statement = connection.createStatement()) {
				statement.execute("SHUTDOWN");
			} catch (final SQLException ex) {
				LOG.error("Cannot shut the database down.", ex);
			}
			this.url = null;
		}
	}

	@Override
	public Connection getConnection() throws SQLException {
		// Read once so the null check and the connect use the same value.
		final String currentUrl = this.url;
		if (currentUrl == null) {
			throw new SQLException("The database is not started.");
		}
		final Connection result = DriverManager.getConnection(currentUrl, this.connectionProperties);
		// Every connection starts with auto-commit off, so callers must commit explicitly.
		result.setAutoCommit(false);
		return result;
	}

	@Override
	public String translateSqlCreate2DbDialect(final String sqlText) {
		// the statements are written in the dialect these databases share
		return sqlText;
	}

	@Override
	public void createCheckpoint(final Connection con) throws SQLException {
		try (Statement statement = con.createStatement()) {
			statement.execute("CHECKPOINT");
		}
	}

	/**
	 * @return the folder of the database files, null while stopped
	 */
	protected final File getDatabaseFolder() {
		return this.databaseFolder;
	}

	/**
	 * @return the name of the database, null while stopped
	 */
	protected final String getDatabaseName() {
		return this.databaseName;
	}

	/**
	 * @param backupFolder the backup folder, relative to the database folder unless absolute
	 * @return the backup folder, created if needed
	 */
	protected final File getBackupFolder(final String backupFolder) {
		// Example: with database folder F, "backup" resolves to F/backup, while an absolute path
		// is used as it is.
		File folder = new File(backupFolder);
		if (!folder.isAbsolute()) {
			folder = new File(this.databaseFolder, backupFolder);
		}
		if (folder.mkdirs()) {
			LOG.info("Created backup folder {}", folder.getAbsolutePath());
		}
		return folder;
	}

	/**
	 * Deletes the oldest backups of the database in the folder so that the newest one and
	 * nrOfOldBackups older ones are kept.
	 */
	protected final void deleteOldBackups(final File folder, final String suffix, final int nrOfOldBackups) {
		// Only files named <dbName>_...<suffix> count; listFiles returns null for a missing or
		// unreadable folder, and then nothing is deleted.
		final File[] backups = folder.listFiles((dir, name) -> name.startsWith(this.databaseName + '_') && name.endsWith(suffix));
		if (backups != null && backups.length > nrOfOldBackups + 1) {
			// Sorted oldest first by modification time. Example: 5 backups with nrOfOldBackups 2
			// give 5 - 2 - 1 = 2 deletions, the two oldest, leaving the newest and two older ones.
			Arrays.sort(backups, Comparator.comparingLong(File::lastModified));
			for (int i = 0; i < backups.length - nrOfOldBackups - 1; i++) {
				// A failed delete is only logged and the loop goes on with the next file.
				if (!backups[i].delete()) {
					LOG.warn("Cannot delete old backup {}", backups[i].getAbsolutePath());
				}
			}
		}
	}
}
