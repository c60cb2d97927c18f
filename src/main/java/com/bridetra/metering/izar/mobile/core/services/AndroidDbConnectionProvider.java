package com.bridetra.metering.izar.mobile.core.services;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.AlreadyStartedException;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DbParameter;
import com.bridetra.metering.izar.mobile.core.persistence.common.dbconn.IDbConnectionProvider;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Implementation of {@link IDbConnectionProvider}
 */
public final class AndroidDbConnectionProvider implements IDbConnectionProvider
{

	/**
	 * Logger.
	 */
	private static final Logger LOG = LoggerFactory.getLogger(AndroidDbConnectionProvider.class);

	/**
	 * Database name.
	 */
	private static final String DB_NAME = "izar";

	/**
	 * Android context.
	 */
	private final Context context;

	/**
	 * The helper that opens the database file; set by the start call.
	 */
	private SQLiteOpenHelper helper;

	/**
	 * The JDBC URL of the database file; set by the start call.
	 */
	private String url;

	/**
	 * Creates a new {@link AndroidDbConnectionProvider} instance.
	 *
	 * @param context
	 *            context
	 */
	public AndroidDbConnectionProvider(final Context context)
	{
		this.context = context;
	}

	@Override
	public Connection getConnection() throws SQLException
	{
		// This needs startDbConnector to have run with a non-null context first; otherwise the URL
		// is still null here. Connections to the same file share one database. They stay in
		// auto-commit mode, where commit and rollback are ignored, and fill in the JDBC members
		// the served SQLDroid leaves out (see SqlDroidAdapter).
		if (this.url == null)
		{
			throw new SQLException("The database connector is not started.");
		}
		return new SqlDroidAdapter.AdaptedConnection(this.url);
	}

	@Override
	public void startDbConnector(final DbParameter dbParam) throws AlreadyStartedException
	{
		// Without a context no data source is created
		if (this.context != null)
		{
			// The database version is fixed at 1 and onUpgrade does nothing, so raising the
			// version would not migrate any tables.
			final SQLiteOpenHelper droid = new SQLiteOpenHelper(this.context, DB_NAME, null, 1) //
			{
				@Override
				public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion)
				{
				}

				@Override
				public void onCreate(final SQLiteDatabase db)
				{
					// No tables are created here; onCreate only logs.
					LOG.info("Creating database...");
				}
			};

			// A repeated start replaces the helper without closing the previous one, and
			// AlreadyStartedException is never thrown here. Opening the database here creates its
			// file, whose path the connections use.
			this.helper = droid;
			this.url = "jdbc:sqldroid:" + droid.getWritableDatabase().getPath();
		}
	}

	@Override
	public void stopDbConnector()
	{
		// Connections still open keep the shared database open until they are closed.
		if (this.helper != null)
		{
			this.helper.close();
			this.helper = null;
			this.url = null;
		}
	}

	@Override
	public String translateSqlCreate2DbDialect(final String currentSql)
	{
		// SQLite rejects a second primary key. So after the identity column becomes the key, a
		// separate single-column PRIMARY KEY clause is dropped; a composite key such as (A, B)
		// does not match and stays. Example: "ID BIGINT NOT NULL GENERATED ALWAYS AS IDENTITY
		// (START WITH 1), PRIMARY KEY (ID)" becomes "ID INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT
		// ". "CLOB(16M)" becomes "CLOB". Matching is case-sensitive.
		final String r = currentSql.replaceAll("BIGINT +NOT +NULL +GENERATED +ALWAYS +AS +IDENTITY", "INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT")
				.replaceAll(", *PRIMARY +KEY +\\([A-Za-z_0-9]+\\)", "").replaceAll("LOB *\\( *[0-9]+ *M *\\)", "LOB")
				.replaceAll("CREATE CACHED TABLE", "CREATE TABLE").replaceAll("\\(START WITH 1\\)", "");
		LOG.debug(r);
		return r;
	}

	@Override
	public void createCheckpoint(final Connection connection)
	{
		// n/a
	}

	@Override
	public void setupLogging(final String logFile, final Statement statement)
	{
		// N/A
	}

	@Override
	public void createBackup(final Connection connection, final String backupFileName, final boolean dontCompressFlag, final int bckNumberFiles,
			final boolean forceFlag)
	{
		// N/a
	}
}
