/*
 * Stores metering point actions in the DeviceAction table over JDBC connections supplied by
 * callers. It uses one shared instance, and building that instance starts the base class's schema
 * check. The class fills in the create, update, version and table-name hooks that the base class
 * declares. Writes go through save, which runs an INSERT or an UPDATE depending on whether the id
 * is still zero; small helpers turn nulls, flags, dates and the additional fields into column
 * values. Every query selects the same fifteen columns in one fixed order and passes each row to
 * getObject, which maps them by position and drops rows with no action type. Failed statements are
 * wrapped in PersistencyException, and deletes, clearByTourId and save roll the connection back
 * first.
 */
package com.bridetra.metering.izar.mobile.core.persistence.tour;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.EnumPersistencyErr;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.AdditionalFields;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumMeteringPointAction;
import com.bridetra.metering.izar.mobile.core.persistence.common.dao.AbstractS4DatabaseAccessObject;
import com.bridetra.metering.izar.mobile.core.persistence.tour.sql.MeteringPointActionDaoSql;
import com.bridetra.metering.izar.obfuscation.KeepName;

import izar.apache.commons.dbutils.DbUtils;

import java.io.StringReader;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

@KeepName
public final class MeteringPointActionDao extends AbstractS4DatabaseAccessObject<MeteringPointAction> {
	/**
	 * Schema version reported by getVersion; updateSchema receives a currentVersion and gets its
	 * statements for that version from MeteringPointActionDaoSql.
	 */
	private static final int VERSION = 8;
	/**
	 * Declared before INSTANCE because static fields initialize in textual order, so the logger is
	 * already set when the constructor runs during class initialization.
	 */
	private static final Logger LOG = LoggerFactory.getLogger(MeteringPointActionDao.class);
	/**
	 * The only instance, since the constructor is private; it is created when the class is first
	 * initialized.
	 */
	public static final MeteringPointActionDao INSTANCE = new MeteringPointActionDao();
	
	/**
	 * Private so that every caller shares INSTANCE, which means the schema verification below runs
	 * once, while that instance is built.
	 */
	private MeteringPointActionDao() {
		super();
		super.verifyDatabaseSchema();
	}
	
	@Override
	protected void createSchema(final Connection conn) throws PersistencyException {
		// Hands both the create and the drop statement to the base class helper.
		super.doCreateSchema(conn, MeteringPointActionDaoSql.getCreateTable(), MeteringPointActionDaoSql.getDropTable());
	}
	
	@Override
	public void delete(final Connection conn, final long index) throws PersistencyException {
		PreparedStatement pStatement = null;
		try {
			pStatement = conn.prepareStatement("DELETE FROM DeviceAction WHERE Id = ?");
			pStatement.setLong(1, index);
			pStatement.executeUpdate();
		} catch (final SQLException ex) {
			// Rollback undoes all uncommitted work on the caller's connection, not just this
			// statement. The same rollback-then-wrap pattern repeats in every delete, in
			// clearByTourId and in save.
			rollbackQuietly(conn);
			throw new PersistencyException(ex, EnumPersistencyErr.SQL_ERR_DELETE);
		} finally {
			DbUtils.closeQuietly(pStatement);
		}
	}
	
	/**
	 * Removes every action that belongs to the given tour.
	 */
	public void deleteByTourId(final Connection conn, final long tourId) throws PersistencyException {
		PreparedStatement pStatement = null;
		try {
			pStatement = conn.prepareStatement("DELETE FROM DeviceAction WHERE TourId = ?");
			pStatement.setLong(1, tourId);
			pStatement.executeUpdate();
		} catch (final SQLException ex) {
			rollbackQuietly(conn);
			throw new PersistencyException(ex, EnumPersistencyErr.SQL_ERR_DELETE);
		} finally {
			DbUtils.closeQuietly(pStatement);
		}
	}
	
	/**
	 * Puts every action of the tour back to an unperformed state. The outcome columns become NULL
	 * and IsSucceed becomes 'F', the value setSucceed writes for false. TourDeviceId, TypeName,
	 * AdditionalFields, Source, JobUUID and StorageId keep their values. Errors are reported as
	 * SQL_ERR_DELETE, like the deletes.
	 */
	public void clearByTourId(final Connection conn, final long tourId) throws PersistencyException {
		PreparedStatement pStatement = null;
		try {
			pStatement = conn.prepareStatement("UPDATE DeviceAction SET ReplacedTourDeviceId = null, "
					+ "ActionDate = null, IsSucceed = 'F',"
					+ "FurtherInfo = null, "
					+ "Reason = null, "
					+ "PlannedTaskFrom = null, "
					+ "PlannedTaskTo= null WHERE TourId"
					+ " = ?");
			pStatement.setLong(1, tourId);
			pStatement.executeUpdate();
		} catch (final SQLException ex) {
			rollbackQuietly(conn);
			throw new PersistencyException(ex, EnumPersistencyErr.SQL_ERR_DELETE);
		} finally {
			DbUtils.closeQuietly(pStatement);
		}
	}
	
	public void deleteByMeterId(final Connection conn, final List<Long> ids) throws PersistencyException {
		PreparedStatement pStatement = null;
		try {
			// The ids are joined directly into the SQL text, so no parameters are bound; ids [3,
			// 7] produce " (3,7) ".
			final String strMark = " (" + StringUtils.join(ids, ',') + ") ";
			pStatement = conn.prepareStatement("DELETE FROM DeviceAction WHERE TourDeviceId IN" + strMark);
			pStatement.executeUpdate();
		} catch (final SQLException ex) {
			rollbackQuietly(conn);
			throw new PersistencyException(ex, EnumPersistencyErr.SQL_ERR_DELETE);
		} finally {
			DbUtils.closeQuietly(pStatement);
		}
	}
	
	public void deleteByMeterId(final Connection conn, final long tourId) throws PersistencyException {
		PreparedStatement pStatement = null;
		try {
			// The argument is matched against TourDeviceId.
			pStatement = conn.prepareStatement("DELETE FROM DeviceAction WHERE TourDeviceId = ?");
			pStatement.setLong(1, tourId);
			pStatement.executeUpdate();
		} catch (final SQLException ex) {
			rollbackQuietly(conn);
			throw new PersistencyException(ex, EnumPersistencyErr.SQL_ERR_DELETE);
		} finally {
			DbUtils.closeQuietly(pStatement);
		}
	}
	
	public void deleteByMeterIdAndSourceIsNot(final Connection conn, final long tourId, final String source)
			throws PersistencyException {
		PreparedStatement pStatement = null;
		try {
			// Deletes the tour's actions whose Source differs from the given one. Under SQL NULL
			// rules, "not Source = ?" is unknown for a row with a NULL Source, so such rows are
			// kept.
			pStatement = conn.prepareStatement("DELETE FROM DeviceAction WHERE TourId = ? and not Source = ?");
			pStatement.setLong(1, tourId);
			pStatement.setString(2, source);
			pStatement.executeUpdate();
		} catch (final SQLException ex) {
			rollbackQuietly(conn);
			throw new PersistencyException(ex, EnumPersistencyErr.SQL_ERR_DELETE);
		} finally {
			DbUtils.closeQuietly(pStatement);
		}
	}
	
	public void deleteByMeterIdAndActionType(final Connection conn, final long meterId,
			final EnumMeteringPointAction actiontype)
					throws PersistencyException {
		PreparedStatement pStatement = null;
		try {
			pStatement = conn.prepareStatement("DELETE FROM DeviceAction WHERE TourDeviceId = ? and Typename= ?");
			pStatement.setLong(1, meterId);
			// Matches the enum name that setActionType stores in TypeName. A null type throws
			// NullPointerException here, and the SQLException catch does not wrap it.
			pStatement.setString(2, actiontype.name());
			pStatement.executeUpdate();
		} catch (final SQLException ex) {
			rollbackQuietly(conn);
			throw new PersistencyException(ex, EnumPersistencyErr.SQL_ERR_DELETE);
		} finally {
			DbUtils.closeQuietly(pStatement);
		}
	}
	
	@Override
	public List<MeteringPointAction> findAll(final Connection conn) throws PersistencyException {
		Statement statement = null;
		ResultSet resultSet = null;
		try {
			statement = conn.createStatement();
			// This column order is the contract with getObject, which reads by position: Id comes
			// first, then the fourteen columns in the order saveInsert writes them.
			resultSet = statement.executeQuery("SELECT Id, "
					// 1
					+ "TourDeviceId, "
					// 2
					+ "ReplacedTourDeviceId, "
					// 3
					+ "TourId, "
					// 4
					+ "ActionDate, "
					// 5
					+ "IsSucceed,"
					// 6
					+ "FurtherInfo, "
					// 7
					+ "Reason, "
					// 8
					+ "AdditionalFields,"
					// 9
					+ "TypeName, "
					// 10
					+ "source, "
					// 11
					+ "JobUUID, "
					// 12
					+ "StorageId, "
					// 13
					+ "PlannedTaskFrom, "
					// 14
					+ "PlannedTaskTo FROM "
					// 15
					+ "DeviceAction");
			return readAll(conn, resultSet);
		} catch (final Exception ex) {
			// Any failure, including runtime errors during mapping, becomes SQL_ERR_SELECT; reads
			// do not roll the connection back.
			throw new PersistencyException(ex, EnumPersistencyErr.SQL_ERR_SELECT);
		} finally {
			// The connection is passed as null, so only the statement and result set are closed
			// and the caller's connection stays open.
			DbUtils.closeQuietly(null, statement, resultSet);
		}
	}
	
	@Override
	protected List<MeteringPointAction> readAll(final Connection conn, final ResultSet rs)
			throws SQLException, PersistencyException {
		final List<MeteringPointAction> result = new ArrayList<MeteringPointAction>();
		MeteringPointAction tmpTour;
		// Rows for which getObject returns null (those with no TypeName) are skipped, so the list
		// can be shorter than the row count; no rows gives an empty list.
		while (rs.next()) {
			tmpTour = getObject(conn, rs);
			if (tmpTour != null) {
				result.add(tmpTour);
			}
		}
		return result;
	}
	
	
	@Override
	public MeteringPointAction findByPrimaryKey(final Connection conn, final long index)
			throws PersistencyException {
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		try {
			// Same fifteen columns and order as findAll, filtered by Id.
			statement = conn.prepareStatement("SELECT Id, "
					// 1
					+ "TourDeviceId, "
					// 2
					+ "ReplacedTourDeviceId, "
					// 3
					+ "TourId, "
					// 4
					+ "ActionDate, "
					// 5
					+ "IsSucceed,"
					// 6
					+ "FurtherInfo, "
					// 7
					+ "Reason, "
					// 8
					+ "AdditionalFields,"
					// 9
					+ "TypeName, "
					// 10
					+ "source, "
					// 11
					+ "JobUUID, "
					// 12
					+ "StorageId, "
					// 13
					+ "PlannedTaskFrom, "
					// 14
					+ "PlannedTaskTo FROM "
					// 15
					+ "DeviceAction WHERE Id = ?");
			statement.setLong(1, index);
			resultSet = statement.executeQuery();
			
			return readFirstOrNull(conn, resultSet);
		} catch (final Exception ex) {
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
	public void save(final Connection conn, final MeteringPointAction obj) throws PersistencyException {
		try {
			// A null action is ignored: nothing is written and no exception is thrown.
			if (obj != null) {
				// An id of 0 marks an action that was never stored. saveInsert writes the
				// generated id back, so the next save of the same object takes the update path.
				if (obj.getId() != 0) {
					saveUpdate(conn, obj);
				} else {
					saveInsert(conn, obj);
				}
			}
		} catch (final Exception ex) {
			// Exception is caught, not only SQLException, so runtime errors from the binding
			// helpers also roll back and become SQL_ERR_UPSERT.
			rollbackQuietly(conn);
			throw new PersistencyException(ex, EnumPersistencyErr.SQL_ERR_UPSERT);
		}
	}
	
	
	private static
			void saveInsert(final Connection conn, final MeteringPointAction obj) throws SQLException {
		// Fourteen placeholders follow the select's column order without Id; RETURN_GENERATED_KEYS
		// asks the driver for the new Id.
		try (PreparedStatement statement =
				conn.prepareStatement("INSERT INTO DeviceAction ("
						// 1
						+ "TourDeviceId, "
						// 2
						+ "ReplacedTourDeviceId, "
						// 3
						+ "TourId, "
						// 4
						+ "ActionDate, "
						// 5
						+ "IsSucceed,"
						// 6
						+ "FurtherInfo, "
						// 7
						+ "Reason, "
						// 8
						+ "AdditionalFields, "
						// 9
						+ "TypeName, "
						// 10
						+ "source, "
						// 11
						+ "JobUUID, "
						// 12
						+ "StorageId, "
						// 13
						+ "PlannedTaskFrom, "
						// 14
						+ "PlannedTaskTo)"
						+ " VALUES (?, ?, ? ,?, ?, ?, ?, ?, ?, ?, ?, ?,?,?)", Statement.RETURN_GENERATED_KEYS)) {
			
			// Pre-increment from 0 binds the first value at index 1. Each helper gets the already
			// incremented index, so the order of calls below must follow the column list exactly.
			int parameterIndex = 0;
			statement.setLong(++parameterIndex, obj.getMeteringPointId());
			// This position is ReplacedTourDeviceId, filled from the new metering point id.
			setMeteringPointId(obj, statement, ++parameterIndex);
			statement.setLong(++parameterIndex, obj.getTourId());
			setActionDate(obj, statement, ++parameterIndex);
			setSucceed(obj, statement, ++parameterIndex);
			statement.setString(++parameterIndex, obj.getFurtherInfo());
			statement.setString(++parameterIndex, obj.getFailureReason());
			setAddFields(obj, statement, ++parameterIndex);
			setActionType(obj, statement, ++parameterIndex);
			statement.setString(++parameterIndex, obj.getSource());
			statement.setString(++parameterIndex, obj.getJobUuid());
			statement.setString(++parameterIndex, obj.getStorageId());
			// A missing planned time is stored as SQL NULL; getObject then leaves the bean's
			// planned time unset.
			final Calendar from = obj.getPlannedTaskFrom();
			Timestamp tsFrom = null;
			if (from != null) {
				tsFrom = new Timestamp(from.getTimeInMillis());
			}
			statement.setTimestamp(++parameterIndex, tsFrom);
			final Calendar to = obj.getPlannedTaskTo();
			Timestamp tsTo = null;
			if (to != null) {
				tsTo = new Timestamp(to.getTimeInMillis());
			}
			statement.setTimestamp(++parameterIndex, tsTo);
			statement.executeUpdate();
			
			// If the driver returns no key row, the id stays 0 and a later save of this object
			// inserts again.
			try (ResultSet resultSet = statement.getGeneratedKeys()) {
				if (resultSet.next()) {
					obj.setId(resultSet.getLong(1));
				}
			}
		}
	}
	
	private static
			void setActionType(final MeteringPointAction obj, final PreparedStatement statement,
					final int parameterIndex)
							throws SQLException {
		// A null type is stored as a NULL TypeName. getObject drops such rows, so an action saved
		// without a type is not returned by any finder here.
		if (obj.getActionType() != null) {
			statement.setString(parameterIndex, obj.getActionType().name());
		} else {
			statement.setString(parameterIndex, null);
		}
	}
	
	private static
			void setAddFields(final MeteringPointAction obj, final PreparedStatement statement,
					final int parameterIndex) throws SQLException {
		// Only when the fields are both empty and data-null is an empty CLOB stored instead of the
		// save() output.
		if (obj.getAddFields().isEmpty() && obj.getAddFields().isDataNull()) {
			statement.setClob(parameterIndex, new StringReader(""));
		} else {
			statement.setClob(parameterIndex, new StringReader(obj.getAddFields().save()));
		}
	}
	
	private static
			void setSucceed(final MeteringPointAction obj, final PreparedStatement statement,
					final int parameterIndex) throws SQLException {
		// getObject compares the stored text to "T" without regard to case, so any other value,
		// including NULL, reads back as false.
		if (obj.isSucceed()) {
			statement.setString(parameterIndex, "T");
		} else {
			statement.setString(parameterIndex, "F");
		}
	}
	
	private static
			void setActionDate(final MeteringPointAction obj, final PreparedStatement statement,
					final int parameterIndex) throws SQLException {
		// Only the instant in milliseconds is kept. getObject rebuilds it as a GMT Calendar, so
		// the original calendar's time zone is not restored.
		if (obj.getActionDate() != null) {
			statement.setTimestamp(parameterIndex, new Timestamp(obj.getActionDate().getTimeInMillis()));
		} else {
			statement.setTimestamp(parameterIndex, null);
		}
	}
	
	private static
			void setMeteringPointId(final MeteringPointAction obj, final PreparedStatement statement,
					final int parameterIndex)
							throws SQLException {
		// 0 means no replacement and is stored as NULL. JDBC getLong returns 0 for NULL, so the
		// round trip gives 0 again.
		if (obj.getNewMeteringPointId() != 0) {
			statement.setLong(parameterIndex, obj.getNewMeteringPointId());
		} else {
			statement.setNull(parameterIndex, Types.BIGINT);
		}
	}
	private static
			void saveUpdate(final Connection conn, final MeteringPointAction obj) throws SQLException {
		// Binds the same fourteen values in the same order as saveInsert, plus Id as the fifteenth
		// parameter in WHERE. If no row has that Id, nothing changes and no error is raised.
		try (PreparedStatement statement =
				conn.prepareStatement("UPDATE DeviceAction SET "
						// 1
						+ "TourDeviceId = ?, "
						// 2
						+ "ReplacedTourDeviceId = ?, "
						// 3
						+ "TourId = ?, "
						// 4
						+ "ActionDate = ?,"
						// 5
						+ "IsSucceed = ?,"
						// 6
						+ "FurtherInfo = ?, "
						// 7
						+ "Reason = ?, "
						// 8
						+ "AdditionalFields = ?, "
						// 9
						+ "TypeName = ?, "
						// 10
						+ "Source = ?, "
						// 11
						+ "JobUUID = ?, "
						// 12
						+ "StorageId = ?, "
						// 13
						+ "PlannedTaskFrom = ?, "
						// 14
						+ "PlannedTaskTo= ? WHERE "
						// 15
						+ "Id = ?")) {
			int parameterIndex = 0;
			statement.setLong(++parameterIndex, obj.getMeteringPointId());
			setMeteringPointId(obj, statement, ++parameterIndex);
			statement.setLong(++parameterIndex, obj.getTourId());
			setActionDate(obj, statement, ++parameterIndex);
			setSucceed(obj, statement, ++parameterIndex);
			statement.setString(++parameterIndex, obj.getFurtherInfo());
			statement.setString(++parameterIndex, obj.getFailureReason());
			setAddFields(obj, statement, ++parameterIndex);
			setActionType(obj, statement, ++parameterIndex);
			statement.setString(++parameterIndex, obj.getSource());
			statement.setString(++parameterIndex, obj.getJobUuid());
			statement.setString(++parameterIndex, obj.getStorageId());
			final Calendar from = obj.getPlannedTaskFrom();
			Timestamp tsFrom = null;
			if (from != null) {
				tsFrom = new Timestamp(from.getTimeInMillis());
			}
			statement.setTimestamp(++parameterIndex, tsFrom);
			final Calendar to = obj.getPlannedTaskTo();
			Timestamp tsTo = null;
			if (to != null) {
				tsTo = new Timestamp(to.getTimeInMillis());
			}
			statement.setTimestamp(++parameterIndex, tsTo);
			statement.setLong(++parameterIndex, obj.getId());
			statement.executeUpdate();
		}
	}
	
	@Override
	protected void updateSchema(final Connection conn, final int currentVersion)
			throws PersistencyException {
		// The statements to run are chosen by currentVersion in MeteringPointActionDaoSql.
		super.doUpdateSchema(conn, MeteringPointActionDaoSql.getUpdateSchema(currentVersion));
	}
	
	/**
	 * Finds the action whose ReplacedTourDeviceId is the given id and returns a single object from
	 * the matching rows.
	 */
	public MeteringPointAction findMeteringPointActionByReplacedMeteringPointID(final Connection conn,
			final long replacedMeterId)
					throws PersistencyException {
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		try {
			statement = conn.prepareStatement("SELECT Id, "
					// 1
					+ "TourDeviceId, "
					// 2
					+ "ReplacedTourDeviceId, "
					// 3
					+ "TourId, "
					// 4
					+ "ActionDate, "
					// 5
					+ "IsSucceed,"
					// 6
					+ "FurtherInfo, "
					// 7
					+ "Reason, "
					// 8
					+ "AdditionalFields,"
					// 9
					+ "TypeName, "
					// 10
					+ "source, "
					// 11
					+ "JobUUID, "
					// 12
					+ "StorageId, "
					// 13
					+ "PlannedTaskFrom, "
					// 14
					+ "PlannedTaskTo FROM "
					// 15
					+ "DeviceAction WHERE "
					+ "ReplacedTourDeviceId = ?");
			
			statement.setLong(1, replacedMeterId);
			resultSet = statement.executeQuery();
			return readFirstOrNull(conn, resultSet);
		} catch (final Exception ex) {
			throw new PersistencyException(ex, EnumPersistencyErr.SQL_ERR_SELECT);
		} finally {
			DbUtils.closeQuietly(null, statement, resultSet);
		}
	}
	
	/**
	 * Returns every typed action whose TourDeviceId matches, in the order the database delivers;
	 * readAll drops untyped rows.
	 */
	public List<MeteringPointAction> findMeteringPointActionByMeteringPointID(final Connection conn,
			final long meterId) throws PersistencyException {
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		try {
			statement = conn.prepareStatement("SELECT Id, "
					// 1
					+ "TourDeviceId, "
					// 2
					+ "ReplacedTourDeviceId, "
					// 3
					+ "TourId, "
					// 4
					+ "ActionDate, "
					// 5
					+ "IsSucceed,"
					// 6
					+ "FurtherInfo, "
					// 7
					+ "Reason, "
					// 8
					+ "AdditionalFields,"
					// 9
					+ "TypeName, "
					// 10
					+ "source, "
					// 11
					+ "JobUUID, "
					// 12
					+ "StorageId, "
					// 13
					+ "PlannedTaskFrom, "
					// 14
					+ "PlannedTaskTo FROM "
					// 15
					+ "DeviceAction WHERE "
					+ "TourDeviceId = ?");
			
			statement.setLong(1, meterId);
			resultSet = statement.executeQuery();
			return readAll(conn, resultSet);
		} catch (final Exception ex) {
			throw new PersistencyException(ex, EnumPersistencyErr.SQL_ERR_SELECT);
		} finally {
			DbUtils.closeQuietly(null, statement, resultSet);
		}
	}
	
	/**
	 * Returns every typed action of the tour; readAll drops untyped rows, and no matches give an
	 * empty list.
	 */
	public List<MeteringPointAction> findMeteringPointActionByTourID(final Connection conn,
			final long tourId) throws PersistencyException {
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		try {
			statement = conn.prepareStatement("SELECT Id, "
					// 1
					+ "TourDeviceId, "
					// 2
					+ "ReplacedTourDeviceId, "
					// 3
					+ "TourId, "
					// 4
					+ "ActionDate, "
					// 5
					+ "IsSucceed,"
					// 6
					+ "FurtherInfo, "
					// 7
					+ "Reason, "
					// 8
					+ "AdditionalFields,"
					// 9
					+ "TypeName, "
					// 10
					+ "source, "
					// 11
					+ "JobUUID, "
					// 12
					+ "StorageId, "
					// 13
					+ "PlannedTaskFrom, "
					// 14
					+ "PlannedTaskTo FROM "
					// 15
					+ "DeviceAction WHERE "
					+ "TourId = ?");
			
			statement.setLong(1, tourId);
			resultSet = statement.executeQuery();
			return readAll(conn, resultSet);
		} catch (final Exception ex) {
			throw new PersistencyException(ex, EnumPersistencyErr.SQL_ERR_SELECT);
		} finally {
			DbUtils.closeQuietly(null, statement, resultSet);
		}
	}
	
	/**
	 * The ids arrive as strings and are bound with setString against TourDeviceId.
	 */
	public List<MeteringPointAction> findMeteringPointActionsByMeteringPointIDs(final Connection conn,
			final List<String> oldmeterIds) throws PersistencyException {
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		try {
			// one placeholder per id, bound below
			final String strMark = " (" + StringUtils.repeat("?", ",", oldmeterIds == null ? 0 : oldmeterIds.size())
					+ ") ";
			statement = conn.prepareStatement("SELECT Id, "
					// 1
					+ "TourDeviceId, "
					// 2
					+ "ReplacedTourDeviceId, "
					// 3
					+ "TourId, "
					// 4
					+ "ActionDate, "
					// 5
					+ "IsSucceed,"
					// 6
					+ "FurtherInfo, "
					// 7
					+ "Reason, "
					// 8
					+ "AdditionalFields,"
					// 9
					+ "TypeName, "
					// 10
					+ "source, "
					// 11
					+ "JobUUID, "
					// 12
					+ "StorageId, "
					// 13
					+ "PlannedTaskFrom, "
					// 14
					+ "PlannedTaskTo FROM "
					// 15
					+ "DeviceAction WHERE "
					+ "TourDeviceId IN" + strMark);
			// For ids ["5", "9"] the query ends in IN (?,?), and parameterIndex binds "5" at 1 and
			// "9" at 2; a null list binds nothing.
			if (oldmeterIds != null) {
				int parameterIndex = 0;
				for (final String meterId : oldmeterIds) {
					statement.setString(++parameterIndex, meterId);
				}
			}
			resultSet = statement.executeQuery();
			return readAll(conn, resultSet);
		} catch (final Exception ex) {
			throw new PersistencyException(ex, EnumPersistencyErr.SQL_ERR_SELECT);
		} finally {
			DbUtils.closeQuietly(null, statement, resultSet);
		}
	}
	
	/**
	 * Filters only by TypeName and returns the action from the first matching row, or null when
	 * there is none. With no ORDER BY, the database decides which row comes first.
	 */
	public MeteringPointAction findMeteringPointActionsByMeteringPointIDs(final Connection conn,
			final EnumMeteringPointAction type) throws PersistencyException {
		PreparedStatement statement = null;
		ResultSet resultSet = null;
		try {
			statement = conn.prepareStatement("SELECT Id, "
					// 1
					+ "TourDeviceId, "
					// 2
					+ "ReplacedTourDeviceId, "
					// 3
					+ "TourId, "
					// 4
					+ "ActionDate, "
					// 5
					+ "IsSucceed,"
					// 6
					+ "FurtherInfo, "
					// 7
					+ "Reason, "
					// 8
					+ "AdditionalFields,"
					// 9
					+ "TypeName, "
					// 10
					+ "source, "
					// 11
					+ "JobUUID, "
					// 12
					+ "StorageId, "
					// 13
					+ "PlannedTaskFrom, "
					// 14
					+ "PlannedTaskTo FROM "
					// 15
					+ "DeviceAction WHERE "
					+ "TypeName = ?");
			statement.setString(1, type.name());
			resultSet = statement.executeQuery();
			// Later matching rows are ignored. The filter guarantees a non-null TypeName, so
			// getObject returns an object for this row.
			return resultSet.next() ? getObject(conn, resultSet) : null;
			
		} catch (final Exception ex) {
			throw new PersistencyException(ex, EnumPersistencyErr.SQL_ERR_SELECT);
		} finally {
			DbUtils.closeQuietly(null, statement, resultSet);
		}
	}
	
	@Override
	protected MeteringPointAction getObject(final Connection conn, final ResultSet rs)
			throws SQLException {
		// An offset of 0 means the row starts with Id at column 1.
		return getObject(rs, 0);
	}
	
	/**
	 * indexDB is the number of columns that come before this table's fifteen, so a query with
	 * other columns in front can reuse this mapping. With indexDB 3, Id is read from column 4 and
	 * PlannedTaskTo from column 18. A row whose TypeName is NULL yields null.
	 */
	public MeteringPointAction getObject(final ResultSet rs, final int indexDB)
			throws SQLException {
		MeteringPointAction meteringPointAction = new MeteringPointAction();
		int index = indexDB;
		meteringPointAction.setId(rs.getLong(++index));
		meteringPointAction.setMeteringPointId(rs.getLong(++index));
		// A negative stored value is treated like NULL: -1 becomes 0, which setMeteringPointId
		// writes back as NULL.
		final long newmeteringpointid = rs.getLong(++index);
		if (newmeteringpointid < 0) {
			meteringPointAction.setNewMeteringPointId(0);
		} else {
			meteringPointAction.setNewMeteringPointId(newmeteringpointid);
		}
		meteringPointAction.setTourId(rs.getLong(++index));
		final Timestamp timestamp = rs.getTimestamp(++index);
		if (timestamp != null) {
			// The timestamp's instant is placed in a GMT calendar; a NULL ActionDate leaves the
			// bean's date unset.
			final Calendar actionDate = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
			actionDate.setTime(timestamp);
			meteringPointAction.setActionDate(actionDate);
		}
		meteringPointAction.setSucceed("T".equalsIgnoreCase(rs.getString(++index)));
		meteringPointAction.setFurtherInfo(rs.getString(++index));
		meteringPointAction.setFailureReason(rs.getString(++index));
		final AdditionalFields additionalFields = new AdditionalFields();
		// Load failures are logged inside loadProperty, leaving the fields as freshly constructed.
		loadProperty(rs.getClob(++index), additionalFields);
		meteringPointAction.setAddFields(additionalFields);
		final String actionType = rs.getString(++index);
		// A missing type discards the whole row and the remaining columns are not read. The
		// warning is logged only when TourDeviceId is positive.
		if (actionType == null) {
			if (meteringPointAction.getMeteringPointId() > 0L) {
				LOG.warn("No action typ found for action, will not at an action! Should only be possible in an " +
						"update scenario or imported from Izar@Interface and not done!");
			}
			meteringPointAction = null;
		} else {
			meteringPointAction.setActionType(EnumMeteringPointAction.getFromCode(actionType));
			meteringPointAction.setSource(rs.getString(++index));
			meteringPointAction.setJobUuid(rs.getString(++index));
			final String storageId = rs.getString(++index);
			// A null or empty StorageId reads back as "0", so a bean saved with no storage id
			// returns "0".
			if (StringUtils.isEmpty(storageId)) {
				meteringPointAction.setStorageId("0");
			} else {
				meteringPointAction.setStorageId(storageId);
			}
			// Planned times stay unset when NULL and otherwise get the same GMT conversion as
			// ActionDate.
			final Timestamp plannedFrom = rs.getTimestamp(++index);
			if (plannedFrom != null) {
				final Calendar actionDate = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
				actionDate.setTime(plannedFrom);
				meteringPointAction.setPlannedTaskFrom(actionDate);
			}
			final Timestamp plannedTo = rs.getTimestamp(++index);
			if (plannedTo != null) {
				final Calendar actionDate = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
				actionDate.setTime(plannedTo);
				meteringPointAction.setPlannedTaskTo(actionDate);
			}
			
		}
		return meteringPointAction;
	}
	
	@Override
	protected String[] getTableNames() {
		// The single table this class works on, reported to the base class.
		return new String[] { "DeviceAction" };
	}
	
	private static
			void loadProperty(final Clob clob, final AdditionalFields additionalFields) {
		// If either argument is null, nothing is loaded. Load errors are logged rather than
		// rethrown, so one malformed CLOB does not fail a whole query.
		if (additionalFields != null && clob != null) {
			try {
				additionalFields.load(clob);
			} catch (final Exception e) {
				LOG.error("Cannot load additional fields.", e);
			}
		}
	}
}
