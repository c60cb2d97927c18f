/*
 * Fills the base provider's hooks with HyperSQL file-database specifics. The URL points to
 * <folder>/<dbName> and, when encrypted, carries an AES key computed from the password by
 * deriveKey. Backups first checkpoint the database through createCheckpoint, then zip the database
 * files from the database folder into a timestamped zip, after which the base class prunes older
 * zips. Logging maps the logger mode to the database event log level.
 */
package com.bridetra.metering.izar.mobile.core.persistence.db.hsqldb;

import com.bridetra.metering.izar.mobile.core.persistence.db.AbstractJdbcDbConnectionProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Database provider for a HyperSQL database in files (driver org.hsqldb:hsqldb at run time). An
 * encrypted database is opened with an AES key derived from the user password.
 */
public final class DbConnectionProvider extends AbstractJdbcDbConnectionProvider {

	private static final Logger LOG = LoggerFactory.getLogger(DbConnectionProvider.class);

	private static final String BACKUP_SUFFIX = ".zip";

	/** the files of a HyperSQL database that hold its content */
	private static final String[] DATABASE_FILE_ENDINGS = { ".properties", ".script", ".data", ".backup", ".lobs" };

	@Override
	protected String createUrl(final File folder, final String dbName, final boolean encrypt, final String password) {
		final String path = new File(folder, dbName).getAbsolutePath();
		return "jdbc:hsqldb:file:" + path + (encrypt ? ";crypt_key=" + deriveKey(password) + ";crypt_type=AES" : "");
	}

	private static String deriveKey(final String password) {
		try {
			// The key is the first 16 bytes of the SHA-256 digest of the UTF-8 password, written
			// as 32 lowercase hex digits; the same password always yields the same key, which
			// reopening the files depends on.
			final byte[] digest = MessageDigest.getInstance("SHA-256")
					.digest((password == null ? "" : password).getBytes(StandardCharsets.UTF_8));
			final StringBuilder result = new StringBuilder();
			for (int i = 0; i < 16; i++) {
				// The & 0xFF turns the signed byte into 0..255 so %02x writes exactly two digits;
				// byte -1 becomes ff rather than a negative number.
				result.append(String.format("%02x", Integer.valueOf(digest[i] & 0xFF)));
			}
			return result.toString();
		} catch (final NoSuchAlgorithmException ex) {
			// SHA-256 is among the algorithms every Java platform must provide, so this path is
			// not expected in practice.
			throw new IllegalStateException(ex);
		}
	}

	/**
	 * Writes a checkpoint and packs the database files into a zip file in the backup folder.
	 */
	@Override
	public void createBackup(final Connection con, final String backupFolder, final boolean truncateTransactionLog,
			final int nrOfOldBackups, final boolean overwriteOnOffline) {
		final File folder = getBackupFolder(backupFolder);
		// Same <dbName>_<millis>.zip pattern the base class filters on when pruning.
		final File target = new File(folder, getDatabaseName() + '_' + System.currentTimeMillis() + BACKUP_SUFFIX);
		try {
			// the checkpoint writes the log into the script and, with truncation, empties it
			createCheckpoint(con);
			// The zip stream is closed before the success log and the pruning, so pruning never
			// runs while the backup is still being written.
			try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(target))) {
				for (final String ending : DATABASE_FILE_ENDINGS) {
					final File file = new File(getDatabaseFolder(), getDatabaseName() + ending);
					// Endings with no file on disk are skipped, and each entry gets the bare file
					// name, so the zip unpacks flat.
					if (file.isFile()) {
						out.putNextEntry(new ZipEntry(file.getName()));
						Files.copy(file.toPath(), out);
						out.closeEntry();
					}
				}
			}
			LOG.info("Database backup written to {}", target.getAbsolutePath());
			deleteOldBackups(folder, BACKUP_SUFFIX, nrOfOldBackups);
		} catch (final SQLException | IOException ex) {
			// Failures are logged, not thrown, and older backups are left as they are.
			LOG.error("Cannot back up the database to {}.", target.getAbsolutePath(), ex);
		}
	}

	/**
	 * Sets the level of the event log of HyperSQL from the logger mode (ERROR, INFO, DEBUG/TRACE;
	 * any other switches it off).
	 */
	@Override
	public void setupLogging(final String logString, final Statement statement) throws SQLException {
		final String sql;
		if ("ERROR".equalsIgnoreCase(logString)) {
			sql = "SET DATABASE EVENT LOG LEVEL 1";
		} else if ("INFO".equalsIgnoreCase(logString)) {
			sql = "SET DATABASE EVENT LOG LEVEL 2";
		} else if ("DEBUG".equalsIgnoreCase(logString) || "TRACE".equalsIgnoreCase(logString)) {
			sql = "SET DATABASE EVENT LOG LEVEL 3";
		} else {
			// A null or unknown mode ends here as well.
			sql = "SET DATABASE EVENT LOG LEVEL 0";
		}
		statement.execute(sql);
	}
}
