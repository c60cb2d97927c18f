/*
 * Stores user logins (user name, password, role) in the S4HY_Login table through a caller-supplied
 * connection. The singleton's constructor calls the inherited verifyDatabaseSchema before INSTANCE
 * is usable, and createSchema and updateSchema take their SQL from LoginDaoSql for schema version
 * 6. save inserts when the id is 0 and updates otherwise, and reads map columns by position into
 * Login, turning the Role text back into EnumUserProfile. Failures roll back the connection and
 * are rethrown as PersistencyException; commits are left to the caller.
 */
package com.bridetra.metering.izar.mobile.core.persistence.common.dao;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.EnumPersistencyErr;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.common.login.Login;
import com.bridetra.metering.izar.mobile.core.persistence.common.dao.sql.LoginDaoSql;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.auth.EnumUserProfile;
import com.bridetra.metering.izar.obfuscation.KeepName;

import izar.apache.commons.dbutils.DbUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

import thirdparty.org.apache.commons.lang3.StringUtils;

@KeepName
public final class LoginDao extends AbstractS4DatabaseAccessObject<Login> {

	/**
	 * getVersion reports this number; when the stored version differs, updateSchema receives the
	 * stored one as fromVersion.
	 */
	private static final int VERSION = 6;

	/** Singleton. */
	public static final LoginDao INSTANCE = new LoginDao();

	/** Default Constructor. */
	private LoginDao() {
		super();
		verifyDatabaseSchema();
	}

	@Override
	public int getVersion() {
		return VERSION;
	}

	@Override
	protected void createSchema(final Connection conn) throws PersistencyException {
		super.doCreateSchema(conn, //
				LoginDaoSql.getCreateTable(), //
				LoginDaoSql.getDropTable()//
		);
	}

	@Override
	protected void updateSchema(final Connection conn, final int fromVersion) throws PersistencyException {
		// LoginDaoSql builds the statements that step from fromVersion, and is given the
		// connection to do so.
		super.doUpdateSchema(conn, LoginDaoSql.getUpdateSchema(fromVersion, conn));
	}

	@Override
	public void delete(final Connection conn, final long id) throws PersistencyException {
		PreparedStatement statement = null;
		try {
			// delete
			statement = conn.prepareStatement(new StringBuilder("DELETE FROM ")//
					.append(getTableNames()[0])//
					.append(" WHERE ")//
					.append("Id")//
					.append(" = ?")//
					.toString());
			statement.setLong(1, id);
			statement.executeUpdate();
		} catch (final Exception ex) {
			rollbackQuietly(conn);
			throw new PersistencyException(ex, EnumPersistencyErr.SQL_ERR_SELECT);
		} finally {
			DbUtils.closeQuietly(statement);
		}
	}

	@Override
	public List<Login> findAll(final Connection conn) throws PersistencyException {
		Statement statement = null;
		ResultSet resultSet = null;
		try {
			statement = conn.createStatement();
			// Column order UserLogin, Password, Id, Role must match the positions read in
			// getObject.
			resultSet = statement.executeQuery(new StringBuilder("SELECT ")
					.append("UserLogin")
					.append(", ")
					.append("Password")
					.append(", ")
					.append("Id")
					.append(", ")
					.append("Role")
					.append(" FROM ")
					.append(getTableNames()[0])
					.toString());
			// A failure while mapping rows, such as an unknown role name, is also caught below,
			// because this catch takes any Exception.
			return readAll(conn, resultSet);
		} catch (final Exception ex) {
			rollbackQuietly(conn);
			throw new PersistencyException(ex, EnumPersistencyErr.SQL_ERR_SELECT);
		} finally {
			DbUtils.closeQuietly(null, statement, resultSet);
		}
	}

	@Override
	public Login findByPrimaryKey(final Connection conn, final long id) throws PersistencyException {
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		try {
			statement = conn.prepareStatement(new StringBuilder("SELECT ")
					.append("UserLogin")
					.append(", ")
					.append("Password")
					.append(", ")
					.append("Id")
					.append(", ")
					.append("Role")
					.append(" FROM ")
					.append(getTableNames()[0])
					.append(" WHERE ")
					.append("Id")
					.append(" = ?")
					.toString());
			statement.setLong(1, id);
			resultSet = statement.executeQuery();
			// Returns null when no row has this id.
			return readFirstOrNull(conn, resultSet);
		} catch (final SQLException ex) {
			rollbackQuietly(conn);
			throw new PersistencyException(ex, EnumPersistencyErr.SQL_ERR_SELECT);
		} finally {
			DbUtils.closeQuietly(null, statement, resultSet);
		}
	}

	@Override
	protected Login getObject(final Connection conn, final ResultSet rs) throws SQLException {
		int index = 0;
		final Login res = new Login();
		res.setUser(rs.getString(++index));
		res.setPassword(rs.getString(++index));
		res.setId(rs.getLong(++index));
		// A null or empty Role leaves the user profile unset; any other text must equal an
		// EnumUserProfile constant name exactly, or valueOf throws IllegalArgumentException.
		final String profile = rs.getString(++index);
		if (StringUtils.isNotEmpty(profile)) {
			res.setUserProfile(EnumUserProfile.valueOf(profile));
		}
		return res;
	}

	@Override
	public void save(final Connection conn, final Login entity) throws PersistencyException {
		PreparedStatement pStatement = null;
		try {
			if (entity.getId() == 0) {
				pStatement = conn.prepareStatement(new StringBuilder("INSERT INTO ")
						.append(getTableNames()[0])
						.append(" (")
						.append("UserLogin")
						.append(", ")
						.append("Password")
						.append(", ")
						.append("Role")
						.append(") VALUES (?,?,?)")
						.toString(), Statement.RETURN_GENERATED_KEYS);
				int index = 0;
				pStatement.setString(++index, entity.getUser());
				pStatement.setString(++index, entity.getPassword());
				// The role is stored as the enum constant name, which getObject reads back with
				// valueOf.
				pStatement.setString(++index, entity.getUserProfile().name());
				pStatement.executeUpdate();
				// Copies the generated key back so later saves of the same object take the UPDATE
				// branch.
				entity.setId(getLastInsertedId(pStatement));
			} else {
				pStatement = conn.prepareStatement(new StringBuilder("UPDATE ")
						.append(getTableNames()[0])
						.append(" SET ")
						.append("UserLogin")
						.append(" = ?, ")
						.append("Password")
						.append(" = ?, ")
						.append("Role")
						.append(" = ?")
						.append(" WHERE ")
						.append("Id")
						.append(" = ?")
						.toString());
				int index = 0;
				pStatement.setString(++index, entity.getUser());
				pStatement.setString(++index, entity.getPassword());
				pStatement.setString(++index, entity.getUserProfile().name());
				// The id fills the fourth placeholder, after the three SET values.
				pStatement.setLong(++index, entity.getId());
				pStatement.executeUpdate();
			}
		} catch (final SQLException ex) {
			rollbackQuietly(conn);
			throw new PersistencyException(ex, EnumPersistencyErr.SQL_ERR_UPDATE);
		} finally {
			DbUtils.closeQuietly(pStatement);
		}
	}

	@Override
	protected String[] getTableNames() {
		// Element 0 is the table every query in this class uses.
		return new String[] { "S4HY_Login" };
	}

}
