package com.bridetra.metering.izar.mobile.core.persistence.common.dao;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.EnumPersistencyErr;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.persistence.common.dbconn.DatabaseManager;
import com.bridetra.metering.izar.obfuscation.KeepName;

import izar.apache.commons.dbutils.DbUtils;
import izar.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.Reader;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Abstract class for DAO implementations. This class provides some central methods.
 *
 * @param <T>
 *          The type of the data elements handled by this DAO
 */
@KeepName
public abstract class AbstractS4DatabaseAccessObject<T> {

  /** The logger. */
  private static final Logger LOGGER = LoggerFactory.getLogger(AbstractS4DatabaseAccessObject.class);

  // ========= Common method =========
  /** Get the data element with the given primary key. */
  public abstract T findByPrimaryKey(final Connection aConnection, final long aId) throws PersistencyException;

  /** Insert or update given data element. */
  public abstract void save(final Connection aConnection, final T aElement) throws PersistencyException;

  /** Delete data element with given primary key from database. */
  public abstract void delete(final Connection aConnection, final long aId) throws PersistencyException, SQLException;

  /** Get the list of all data element of the type. */
  public abstract List<T> findAll(final Connection aConnection) throws PersistencyException, SQLException;

  // ========= Methods to implemente =========

  /** Conversion of a SQL ResultSet to a data element. */
  protected abstract T getObject(final Connection aConnection, final ResultSet aResultSet) throws SQLException, PersistencyException;

  /** Create schema on demand. */
  protected abstract void createSchema(final Connection aConnection) throws PersistencyException, SQLException;

  /** Update schema if needed. */
  protected abstract void updateSchema(final Connection aConnection, final int aDbVersion) throws PersistencyException, SQLException;

  /** Get version number of schema. */
  public abstract int getVersion();

  /**
   * Helper method to read the content of a clob of a ResultSet.
   * @param aClob clob of a ResultSet
   * @return content as String, empty if the clob is null or cannot be read
   */
  protected static String clobToString(final Clob aClob) throws SQLException {
    if (aClob != null) {
      try (Reader reader = aClob.getCharacterStream()){
        // A null clob or an IOException while reading yields an empty string. A SQLException from
        // getCharacterStream propagates to the caller.
        return IOUtils.toString(reader);
      } catch (final IOException e) {
        LOGGER.warn("Not able to read clob from database.");
      }
    }
    return "";
  }

  // ================================
  // Helper methods for all DAO
  // ================================
  /**
   * Create database schema.
   *
   * @param aSql statement to create schema
   * @param aDrop statements to drop tables
   * @throws PersistencyException
   *           in any case.
   */
  protected final void doCreateSchema(final Connection aConnection, final String[] aSql, final String[] aDrop) throws PersistencyException {
    // On a failure while creating, the drop statements run first and then every create statement
    // runs again, this time without dialect translation. An error in that retry reaches the outer
    // catch, so the caller gets INIT_DB_ERROR after a rollback.
    try (Statement s = aConnection.createStatement()) {
      try {
        for (final String sql : aSql) {
          s.execute(DatabaseManager.INSTANCE.translateSqlCreate2DbDialect(sql));
        }
      } catch (final SQLException exc) {
        LOGGER.info(exc.getMessage(), exc);

        for (final String sql : aDrop) {
          s.execute(sql);
        }

        for (final String sql : aSql) {
          s.execute(sql);
        }
      }
      aConnection.commit();
    } catch (final SQLException ex) {
      rollbackQuietly(aConnection);
      throw new PersistencyException(ex, EnumPersistencyErr.INIT_DB_ERROR);
    }
  }

  /**
   * Update db schema.
   *
   * @param aSql
   *          command to execute
   * @throws PersistencyException
   *           in case of problem
   */
  protected final void doUpdateSchema(final Connection aConnection, final String[] aSql) throws PersistencyException {
    if (aSql != null) {
      try (Statement s = aConnection.createStatement();) {
        for (final String sql : aSql) {
          final String sqlCreate = DatabaseManager.INSTANCE.translateSqlCreate2DbDialect(sql);
          // Statements whose translated form is empty are skipped. A null array does nothing at
          // all.
          if (StringUtils.isNotEmpty(sqlCreate)) {
            executeStatement(s, sqlCreate);
          }
        }
        // One commit covers the whole list, so any failing statement rolls back together with the
        // ones before it.
        aConnection.commit();
      } catch (SQLException ex) {
        rollbackQuietly(aConnection);
        throw new PersistencyException(ex, EnumPersistencyErr.INIT_DB_ERROR);
      }
    }
  }

  /**
   * Execute statement. Ignores errors about already existing columns or names.
   *
   * @param aStatement statement to use
   * @param aStatementName Sql statement to execute.
   * @throws SQLException in case of error.
   */
  private void executeStatement(final Statement aStatement, final String aStatementName) throws SQLException {
    try {
      aStatement.execute(aStatementName);
    } catch (SQLException e) {
      final String message = e.getMessage();
      // Errors whose message text contains one of these phrases are swallowed, so a column or
      // object that already exists does not abort the update. The match is case-sensitive on the
      // driver's text, and a null message is rethrown.
      if (!StringUtils.containsAny(message, "duplicate column name", "name already exists")) {
        throw e;
      }
    }
  }

  /**
   * Verify database version. If version is unknown, database is initialized.
   */
  public final int verifyDatabaseSchema() {
    return verifyDatabaseSchema(DaoVersionDao.INSTANCE, "");
  }

  /**
   * Verify database version. If version is unknown, database is initialized.
   *
   * @param aDaoName name of the dao to use
   */
  public final int verifyDatabaseSchema(final String aDaoName) {
    return verifyDatabaseSchema(DaoVersionDao.INSTANCE, aDaoName);
  }

  /**
   * Verify database version. If version is unknown, database is initialized.
   *
   * @param aDao dao storing the schema versions
   * @param aDaoName name of the dao to use
   */
  protected final int verifyDatabaseSchema(final DaoVersionDao aDao, final String aDaoName) {
    int result = -1;
    Connection conn = null;
    try {
      conn = DatabaseManager.INSTANCE.getConnection();
      // A null or empty name falls back to the concrete class name, which is the key used by
      // migrate.
      final String daoName = StringUtils.defaultIfEmpty(aDaoName, getClass().getName());

      LOGGER.info("Check DB schema for DAO {}", daoName);
      try {
        result = verifyDatabaseSchema(conn, aDao, daoName);
      } catch (final PersistencyException e) {
        // A PersistencyException is only logged at debug level and the commit still runs, so the
        // result stays -1.
        LOGGER.debug("Schema does not exists...", e);
      }
      conn.commit();
    } catch (Exception exc) {
      // conn can still be null here if getConnection threw, which rollbackQuietly tolerates.
      rollbackQuietly(conn);
      LOGGER.error(exc.getMessage(), exc);
    } finally {
      DbUtils.closeQuietly(conn);
    }
    // -1 means the check failed. Otherwise this is the value from the private overload.
    return result;
  }

  /**
   * Verify database version. If version is unknown, database is initialized.
   *
   * @param aDao dao storing the schema versions
   * @param aDaoName name of the dao to use
   */
  private int verifyDatabaseSchema(final Connection aConnection, final DaoVersionDao aDao, final String aDaoName)
      throws PersistencyException, SQLException {
    DaoVersion dbVersion = aDao.findByName(aConnection, aDaoName);
    LOGGER.info("Version of dao {} is {}", aDaoName, dbVersion);
    int result;
    if (dbVersion == null) {
      // A backup is taken only when no version row exists, before the schema is created.
      DatabaseManager.INSTANCE.createBackup(aConnection, "update", true, 0, true);
      // A return value of 0 means the schema was newly created. Otherwise the stored version from
      // before any update is returned.
      result = 0;
      LOGGER.info("Create DB schema for DAO {} version {}", aDaoName, getVersion());
      createSchema(aConnection);
      dbVersion = new DaoVersion();
      dbVersion.setName(aDaoName);
      dbVersion.setVersion(getVersion());
      // The version row is saved only after createSchema or updateSchema has succeeded, in the
      // same transaction.
      aDao.save(aConnection, dbVersion);
    } else {
      result = dbVersion.getVersion();
      if (dbVersion.getVersion() != getVersion()) {
        LOGGER.info("Update DB schema for DAO {} version {} -> {}", aDaoName, dbVersion.getVersion(), getVersion());
        updateSchema(aConnection, dbVersion.getVersion());
        dbVersion.setVersion(getVersion());
        aDao.save(aConnection, dbVersion);
      }
    }
    return result;
  }

  /**
   * Read for the result set one object or null.
   *
   * @param aResultSet
   *          set to read.
   * @return first element or null if set is empty
   * @throws PersistencyException
   *           in case of problem
   */
  protected T readFirstOrNull(final Connection aConnection, final ResultSet aResultSet) throws SQLException, PersistencyException {
    // Only the first row is read. Any further rows are left in the result set.
    return aResultSet.next() ? getObject(aConnection, aResultSet) : null;
  }

  /**
   * Read for the result set all objects.
   *
   * @param aResultSet
   *          set to read.
   * @return list of all elements
   * @throws PersistencyException
   *           in case of problem
   */
  protected List<T> readAll(final Connection aConnection, final ResultSet aResultSet) throws SQLException, PersistencyException {
    final List<T> result = new ArrayList<>();
    while (aResultSet.next()) {
      result.add(getObject(aConnection, aResultSet));
    }
    return result;
  }

  /**
   * Read for the result set all objects with limit.
   *
   * @param aResultSet
   *          set to read.
   * @param aLimit
   *          number of element to read maximum
   * @return list of all elements
   * @throws PersistencyException
   *           in case of problem
   */
  protected List<T> readAll(final Connection aConnection, final ResultSet aResultSet, final int aLimit) throws SQLException, PersistencyException {
    final List<T> result = new ArrayList<>();
    int count = 0;
    // An aLimit of 0 or less yields an empty list. For example, with aLimit 2, at most 2 elements
    // are returned.
    while (aResultSet.next() && count < aLimit) {
      result.add(getObject(aConnection, aResultSet));
      count += 1;
    }
    return result;
  }

  /**
   * Try to rollback changes to last save point quietly. No Exception thrown.
   *
   * @param aConnection
   *          the connection
   */
  protected final void rollbackQuietly(final Connection aConnection) {
    // Null is accepted so callers can use this in error paths before a connection exists.
    if (aConnection != null) {
      try {
        aConnection.rollback();
      } catch (SQLException ex) {
        LOGGER.debug(ex.getMessage(), ex);
      }
    }
  }

  /**
   * Try to commit changes quietly. No Exception thrown.
   *
   * @param aConnection
   *          the connection
   */
  protected final void commitQuietly(final Connection aConnection) {
    if (aConnection != null) {
      try {
        aConnection.commit();
      } catch (SQLException ex) {
        LOGGER.debug("Cannot commit.", ex);
      }
    }
  }

  /**
   * Getting the last inserted id.
   *
   * @param aStatement
   *          the current statement
   * @return id of last entity
   * @throws SQLException
   *           in case of problem
   */
  protected final long getLastInsertedId(final PreparedStatement aStatement) throws SQLException {
    try (ResultSet rs = aStatement.getGeneratedKeys();) {
      // 0 is returned when the statement produced no generated key.
      return rs.next() ? rs.getLong(1) : 0;
    }
  }

  /**
   * Read a date out of the ResultSet and ensure a correct timezone.
   *
   * @param aResultSet
   *          the current result set
   * @param aIndex
   *          the index position of the date field in the result set
   * @return the date
   * @throws SQLException
   *           in case of problem
   */
  protected final Date getDate(final ResultSet aResultSet, final int aIndex) throws SQLException {
    final Timestamp timestamp = aResultSet.getTimestamp(aIndex);
    Date result = null;
    if (timestamp != null) {
      // The result is a plain Date with millisecond precision rather than the Timestamp itself.
      // Null in the column gives null.
      final Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
      cal.setTime(timestamp);
      result = cal.getTime();
    }
    return result;
  }

  /**
   * Migration of whole DAO.
   *
   * @param aConnectionFrom
   *          source DB connection
   * @param aConnectionTo
   *          targe DB connection
   * @throws SQLException
   *           in case of issues
   */
  public final void migrate(final Connection aConnectionFrom, final Connection aConnectionTo) throws SQLException {
    final String daoName = getClass().getName();
    LOGGER.info("Check DB schema (old database) for DAO {}", daoName);
    try {
      // The source schema is brought to this DAO's current version first, so its columns match the
      // target's before rows are read.
      verifyDatabaseSchema(aConnectionFrom, DaoVersionDao.INSTANCE, daoName);
    } catch (final PersistencyException e) {
      LOGGER.debug("Schema does not exists...", e);
    }
    aConnectionFrom.commit();

    for (final String table : getTableNames()) {
      copy(table, aConnectionFrom, aConnectionTo);
      // Each table is committed separately, so tables copied earlier stay in the target if a later
      // copy fails.
      aConnectionTo.commit();
    }
  }

  /** Get a list of table names for this dao. */
  protected abstract String[] getTableNames();

  /**
   * Copy data of this table from one source database to a target database.
   *
   * @param aTableName
   *          name of the table
   * @param aConnectionFrom
   *          source DB connection
   * @param aConnectionTo
   *          targe DB connection
   * @throws SQLException
   *           in case of issues
   */
  protected final void copy(final String aTableName, final Connection aConnectionFrom, final Connection aConnectionTo) throws SQLException {
    final String table = aTableName;

    final StringBuilder countQueryBuilder = new StringBuilder();
    // Table names are concatenated unquoted into SQL, so they must be plain identifiers as
    // returned by getTableNames.
    final String countQuery = countQueryBuilder.append("SELECT count(1) FROM ").append(table).toString();

    final StringBuilder truncateQueryBuilder = new StringBuilder();
    final String truncateTable = truncateQueryBuilder.append("TRUNCATE TABLE ").append(table).toString();

    final StringBuilder selectQueryBuilder = new StringBuilder();
    final String selectTable = selectQueryBuilder.append("SELECT * FROM ").append(table).toString();

    // get number of elements in table
    long count = 0;
    try (PreparedStatement s1 = aConnectionFrom.prepareStatement(countQuery); ResultSet rs = s1.executeQuery();) {
      // A count query always yields exactly one row.
      rs.next();
      count = rs.getLong(1);
      LOGGER.info("Migration of {} elements in table {}", count, table);
    }

    // An empty source table leaves the destination untouched, including any rows it already holds.
    if (count > 0) {
      // clean destination
      try (PreparedStatement s1 = aConnectionTo.prepareStatement(truncateTable);) {
        s1.executeUpdate();
      }

      // copy data
      try (PreparedStatement s1 = aConnectionFrom.prepareStatement(selectTable); ResultSet rs = s1.executeQuery();) {
        final ResultSetMetaData meta = rs.getMetaData();
        final List<String> columnNames = new ArrayList<>();
        final List<String> columnGeneric = new ArrayList<>();

        // get column names
        for (int i = 1; i <= meta.getColumnCount(); i++) {
          // Column names and order come from the source, so the target table needs columns with
          // the same names.
          columnNames.add(meta.getColumnName(i));
          columnGeneric.add("?");
        }
        // prepare statement
        final String insertQuery;
        // Only the first column is checked. When it is auto-increment, OVERRIDING SYSTEM VALUE
        // keeps the source ids instead of letting the target generate new ones.
        if (meta.isAutoIncrement(1)) {
          // override system value for first column
          final StringBuilder insertQueryBuilder = new StringBuilder();
          insertQuery = insertQueryBuilder.append("INSERT INTO ").append(table).append(" (")
              .append(StringUtils.join(columnNames, ',')).append(") OVERRIDING SYSTEM VALUE VALUES (")
              .append(StringUtils.join(columnGeneric, ',')).append(")")
              .toString();
        } else {
          final StringBuilder insertQueryBuilder = new StringBuilder();
          insertQuery = insertQueryBuilder.append("INSERT INTO ").append(table).append(" (")
              .append(StringUtils.join(columnNames, ',')).append(") VALUES (")
              .append(StringUtils.join(columnGeneric, ',')).append(")")
              .toString();
        }
        try (PreparedStatement s2 = aConnectionTo.prepareStatement(insertQuery);) {
          while (rs.next()) {
            for (int i = 1; i <= meta.getColumnCount(); i++) {
              s2.setObject(i, rs.getObject(i));
            }
            s2.addBatch();
          }
          // All rows of the table are sent as a single batch.
          s2.executeBatch();
        }
      }
    }
  }
}
