/*
 * Keeps one row per DAO class in the S4HY_DaoVersion table, holding the schema version that class
 * has applied, and brings this table's own schema up to date when the singleton is built.
 * Construction runs verifyVersionDbSchema, which takes a connection from DatabaseManager, looks up
 * the row named after this class, creates or upgrades the schema as needed, then commits once. The
 * data methods all work on a caller-supplied connection, roll it back on SQLException and rethrow
 * the error as PersistencyException; none of them commits. getObject reads columns by position, so
 * every SELECT must list Id, Name, Version in that order.
 */
package com.bridetra.metering.izar.mobile.core.persistence.common.dao;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.EnumPersistencyErr;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.persistence.common.dao.sql.DaoVersionDaoSql;
import com.bridetra.metering.izar.mobile.core.persistence.common.dbconn.DatabaseManager;
import com.bridetra.metering.izar.obfuscation.KeepName;

import izar.apache.commons.dbutils.DbUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** DAO to manage the schema versions of the DAOs. */
@KeepName
public final class DaoVersionDao extends AbstractS4DatabaseAccessObject<DaoVersion> {

	/**
	 * Compared with the stored Version; raising it makes verifyVersionDbSchema call updateSchema
	 * with the older stored number.
	 */
	private static final int VERSION = 1;

	private static final Logger LOG = LoggerFactory.getLogger(DaoVersionDao.class);

	/** Singleton. */
	public static final DaoVersionDao INSTANCE = new DaoVersionDao();

	/** Default Constructor. */
	private DaoVersionDao() {
		super();
		// Runs inside the static INSTANCE initializer, so the schema check is done before any
		// caller can reach INSTANCE.
		verifyVersionDbSchema();
	}

	public void verifyVersionDbSchema() {
		Connection conn = null;
		try {
			conn = DatabaseManager.INSTANCE.getConnection();
			final String daoName = this.getClass().getName();
			LOG.info("Check DB schema for DAO {}", daoName);
			try {
				// If the table does not exist yet, the query fails and findByName throws
				// PersistencyException, which the catch below treats as a request to create the
				// schema.
				final DaoVersion daoVersion = findByName(conn, daoName);
				if (daoVersion == null) {
					LOG.info("Create DB schema for DAO {}  version {}", daoName, getVersion());
					createSchema(conn);
				} else if (daoVersion.getVersion() != getVersion()) {
					LOG.info("Update DB schema for DAO {} version {} -> {}", daoName, daoVersion.getVersion(), getVersion());
					updateSchema(conn, daoVersion.getVersion());
					// Writing the new version back makes the next start skip the update; the row
					// was read from the table, so its non-zero id makes save issue an UPDATE.
					daoVersion.setVersion(getVersion());
					save(conn, daoVersion);
				}
			} catch (final PersistencyException e) {
				// table does not exists
				LOG.debug("Table does not exists...", e);
				// createSchema also inserts this DAO's own row, so the next start finds it and
				// does nothing.
				createSchema(conn);
			}
			// One commit covers both the schema work and the version row; on any exception both
			// are rolled back and the error is only logged, so construction still completes.
			conn.commit();
		} catch (final Exception exc) {
			rollbackQuietly(conn);
			LOG.error(exc.getMessage(), exc);
		} finally {
			DbUtils.closeQuietly(conn);
		}
	}

	@Override
	public void delete(final Connection conn, final long id) throws PersistencyException {
		PreparedStatement pStatement = null;
		try {
			pStatement = conn.prepareStatement("DELETE FROM " + getTableNames()[0] + " WHERE Id = ?");
			pStatement.setLong(1, id);
			pStatement.executeUpdate();
		} catch (final SQLException ex) {
			rollbackQuietly(conn);
			throw new PersistencyException(ex, EnumPersistencyErr.SQL_ERR_DELETE);
		} finally {
			DbUtils.closeQuietly(pStatement);
		}
	}

	@Override
	public List<DaoVersion> findAll(final Connection conn) throws PersistencyException {
		Statement statement = null;
		ResultSet resultSet = null;
		try {
			statement = conn.createStatement();
			resultSet = statement.executeQuery("SELECT " + "Id" + ", " + "Name" + ", " + "Version" //
					+ " FROM " + getTableNames()[0]);
			return readAll(conn, resultSet);
		} catch (final SQLException ex) {
			rollbackQuietly(conn);
			throw new PersistencyException(ex, EnumPersistencyErr.SQL_ERR_SELECT);

		} finally {
			DbUtils.closeQuietly(resultSet);
			DbUtils.closeQuietly(statement);

		}
	}

	@Override
	public DaoVersion findByPrimaryKey(final Connection conn, final long id) throws PersistencyException {
		PreparedStatement pStatement = null;
		ResultSet resultSet = null;
		try {
			pStatement = conn.prepareStatement("SELECT " + "Id" + ", " + "Name" + ", " + "Version" + " FROM " + getTableNames()[0] + " WHERE " + "Id" + " = ?");
			pStatement.setLong(1, id);
			resultSet = pStatement.executeQuery();
			return readFirstOrNull(conn, resultSet);
		} catch (final SQLException ex) {
			rollbackQuietly(conn);
			throw new PersistencyException(ex, EnumPersistencyErr.SQL_ERR_SELECT);
		} finally {
			// Passing null for the connection closes only the statement and result set and leaves
			// the caller's connection open.
			DbUtils.closeQuietly(null, pStatement, resultSet);
		}
	}

	public DaoVersion findByName(final Connection conn, final String name) throws PersistencyException {
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		try {
			// The name is bound as a parameter; readFirstOrNull returns the first matching row, or
			// null when there is none.
			statement = conn.prepareStatement("SELECT " + "Id" + ", " + "Name" + ", " + "Version" + " FROM " + getTableNames()[0] + " WHERE " + "Name" + " LIKE ?");
			statement.setString(1, name);
			resultSet = statement.executeQuery();
			return readFirstOrNull(conn, resultSet);
		} catch (final SQLException ex) {
			rollbackQuietly(conn);
			throw new PersistencyException(ex, EnumPersistencyErr.SQL_ERR_SELECT);
		} finally {
			DbUtils.closeQuietly(null, statement, resultSet);
		}
	}

	@Override
	public int getVersion() {
		return VERSION;
	}

	@Override
	public void save(final Connection conn, final DaoVersion daoVersion) throws PersistencyException {
		PreparedStatement statement = null;
		try {
			// An id of 0 marks an entity that was never stored: it is inserted and the generated
			// key is copied back; any other id updates that row.
			if (daoVersion.getId() == 0) {
				statement = conn.prepareStatement("INSERT INTO " + getTableNames()[0] + " (" + "Name" + ", " + "Version" + ") " + "VALUES (?, ?)", Statement.RETURN_GENERATED_KEYS);
				statement.setString(1, daoVersion.getName());
				statement.setInt(2, daoVersion.getVersion());
				statement.executeUpdate();
				// update the entity to know the Id
				daoVersion.setId(getLastInsertedId(statement));
			} else {
				statement = conn.prepareStatement("UPDATE " + getTableNames()[0] + " SET " + "Name" + " = ?, " + "Version" + " = ? WHERE " + "Id" + " = ?");
				// Pre-increment yields 1, 2, 3, matching the Name, Version and Id placeholders in
				// order.
				int index = 0;
				statement.setString(++index, daoVersion.getName());
				statement.setInt(++index, daoVersion.getVersion());
				statement.setLong(++index, daoVersion.getId());
				statement.executeUpdate();
			}
		} catch (final SQLException ex) {
			rollbackQuietly(conn);
			throw new PersistencyException(ex, EnumPersistencyErr.SQL_ERR_UPSERT);
		} finally {
			DbUtils.closeQuietly(statement);
		}
	}

	@Override
	protected void createSchema(final Connection conn) throws PersistencyException {
		super.doCreateSchema(conn, //
				DaoVersionDaoSql.getCreateTable(), DaoVersionDaoSql.getDropTable()//
		);
		// create this daoVersion entry
		final DaoVersion daoVersion = new DaoVersion();
		daoVersion.setName(getClass().getName());
		daoVersion.setVersion(getVersion());
		save(conn, daoVersion);
	}

	@Override
	protected void updateSchema(final Connection conn, final int fromVersion) throws PersistencyException {
		// An empty array means version 1 has no migration steps.
		super.doUpdateSchema(conn, new String[0]);
	}

	@Override
	protected DaoVersion getObject(final Connection conn, final ResultSet rs) throws SQLException {
		DaoVersion daoVersion = null;
		{
			int index = 0;
			daoVersion = new DaoVersion();
			// Positions 1 to 3 follow the Id, Name, Version column order of the SELECTs.
			daoVersion.setId(rs.getLong(++index));
			daoVersion.setName(rs.getString(++index));
			daoVersion.setVersion(rs.getInt(++index));
		}
		return daoVersion;
	}

	@Override
	protected String[] getTableNames() {
		// Every query uses element 0, the only table this DAO owns.
		return new String[] { "S4HY_DaoVersion" };
	}

}
