/*
 * Stores MetaDataAttachment beans in the MetaDataAttachment table over plain JDBC, through a
 * singleton DAO whose constructor runs the base class's schema check. Every SELECT here lists the
 * same eight columns in the same order, and getObject maps a row back into a bean by column
 * position, so the column lists and the mapper must change together. save inserts when the id is 0
 * and updates otherwise, and the deletes and lookups filter by id, device serial number (the
 * bean's reference), type, UUID, status or tour. Callers pass in the Connection; SQL failures are
 * wrapped in PersistencyException, and the write paths call rollbackQuietly on that connection
 * first.
 */
package com.bridetra.metering.izar.mobile.core.persistence.tour;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.EnumPersistencyErr;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumMetaDataAttachmentStatus;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumMetaDataAttachmentType;
import com.bridetra.metering.izar.mobile.core.bean.tour.MetaDataAttachment;
import com.bridetra.metering.izar.mobile.core.persistence.common.dao.AbstractS4DatabaseAccessObject;
import com.bridetra.metering.izar.mobile.core.persistence.tour.sql.MetaDataAttachmentDaoSql;

import izar.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class MetaDataAttachmentDao extends AbstractS4DatabaseAccessObject<MetaDataAttachment> {
	/**
	 * Schema version reported by getVersion; createSchema and updateSchema supply the DDL for it.
	 */
	private static final int VERSION = 4;
	private static final Logger LOG = LoggerFactory.getLogger(MetaDataAttachmentDao.class);

	/**
	 * Built eagerly at class load, so the schema check in the constructor runs once, the first
	 * time this class is touched.
	 */
	public static final MetaDataAttachmentDao INSTANCE = new MetaDataAttachmentDao();

	private MetaDataAttachmentDao() {
		verifyDatabaseSchema();
		LOG.debug("version {}", VERSION);
	}

	@Override
	public int getVersion() {
		return VERSION;
	}

	@Override
	protected void createSchema(final Connection conn) throws PersistencyException {
		super.doCreateSchema(conn, MetaDataAttachmentDaoSql.getCreateTable(), MetaDataAttachmentDaoSql.getDropTable());
	}

	@Override
	protected void updateSchema(final Connection conn, final int payloadFrom) throws PersistencyException {
		// payloadFrom is the version being upgraded from, and MetaDataAttachmentDaoSql chooses the
		// update statements for that step.
		super.doUpdateSchema(conn, MetaDataAttachmentDaoSql.getUpdateSchema(payloadFrom));
	}

	@Override
	public void delete(final Connection conn, final long index) throws PersistencyException {
        // On SQLException the connection is rolled back before the error is wrapped, so the
        // caller's open transaction does not stay half-applied.
        try (PreparedStatement pStatement = conn.prepareStatement("DELETE FROM MetaDataAttachment WHERE Id = ?")) {
            pStatement.setLong(1, index);
            pStatement.executeUpdate();
        } catch (final SQLException e) {
            rollbackQuietly(conn);
            throw new PersistencyException(e, EnumPersistencyErr.SQL_ERR_DELETE);
        }
    }

    public void delete(final Connection conn, final MetaDataAttachment entity) throws PersistencyException {
        delete(conn, entity.getId());
    }

    public void deleteByReference(final Connection conn, final String reference) throws PersistencyException {
        // Removes every attachment of one device in a single statement, whatever its type.
        try (PreparedStatement pStatement = conn.prepareStatement("DELETE FROM MetaDataAttachment WHERE DeviceSerialNumber = ?")) {
            pStatement.setString(1, reference);
            pStatement.executeUpdate();
        } catch (final SQLException e) {
            rollbackQuietly(conn);
            throw new PersistencyException(e, EnumPersistencyErr.SQL_ERR_DELETE);
        }
    }

    public void deleteByReferenceList(final Connection conn, final List<String> referenceList) throws PersistencyException {
        // A null list becomes an empty list here, and the placeholder count always equals the
        // number of values bound below.
        final List<String> references = toList(referenceList);
        final String listStr = placeholders(references.size());
        try (PreparedStatement pStatement = conn.prepareStatement("DELETE FROM MetaDataAttachment WHERE DeviceSerialNumber IN " + listStr)) {
            bindStrings(pStatement, references);
            pStatement.executeUpdate();
        } catch (final SQLException e) {
            rollbackQuietly(conn);
            throw new PersistencyException(e, EnumPersistencyErr.SQL_ERR_DELETE);
        }
    }

    public void deleteByReferenceAndType(final Connection conn, final String reference, final EnumMetaDataAttachmentType type) throws PersistencyException {
        // The type is bound by its numeric id, which is the form save writes to the Type column.
        try (PreparedStatement pStatement = conn.prepareStatement("DELETE FROM MetaDataAttachment WHERE DeviceSerialNumber = ? AND Type =?")) {
            pStatement.setString(1, reference);
            pStatement.setInt(2, type.getId());
            pStatement.executeUpdate();
        } catch (final SQLException e) {
            rollbackQuietly(conn);
            throw new PersistencyException(e, EnumPersistencyErr.SQL_ERR_DELETE);
        }
    }

    public void deleteMeteringPointsByTourId(final Connection conn, final long tourId) throws PersistencyException {
        // Finds the attachments through Tour to Device to attachment, matching the device's
        // DeviceId against DeviceSerialNumber, and then deletes them by Id, so only attachments of
        // devices in the given tour are removed.
        final String sql = "DELETE FROM MetaDataAttachment WHERE Id IN ( SELECT a.Id FROM Tour t JOIN Device d ON t.Id = d.TourId JOIN MetaDataAttachment a ON d.DeviceId = a.DeviceSerialNumber WHERE t.Id = ? )";
        try (PreparedStatement pStatement = conn.prepareStatement(sql)) {
            pStatement.setLong(1, tourId);
            pStatement.executeUpdate();
        } catch (final SQLException e) {
            rollbackQuietly(conn);
            throw new PersistencyException(e, EnumPersistencyErr.SQL_ERR_DELETE);
        }
    }

    @Override
    public List<MetaDataAttachment> findAll(final Connection conn) throws PersistencyException, SQLException {
        List<MetaDataAttachment> list;
        try (Statement statement = conn.createStatement()) {
            // No WHERE clause, so the whole table is loaded in a single call.
            try (ResultSet resultSet = statement.executeQuery("SELECT Id, DeviceSerialNumber, StorageId2, Type, Uuid, Status, Name, Description FROM MetaDataAttachment")) {
                list = readAll(conn, resultSet);
            }
        } catch (final SQLException e) {
            throw new PersistencyException(e, EnumPersistencyErr.SQL_ERR_SELECT);
        }
        return list;
    }

    @Override
    public MetaDataAttachment findByPrimaryKey(final Connection conn, final long index) throws PersistencyException {
        MetaDataAttachment meteringPointAttachment;
        try (PreparedStatement statement = conn.prepareStatement("SELECT Id, DeviceSerialNumber, StorageId2, Type, Uuid, Status, Name, Description FROM MetaDataAttachment WHERE Id = ?")) {
            statement.setLong(1, index);
            try (ResultSet resultSet = statement.executeQuery()) {
                // Id is filtered exactly, so at most the first matching row is mapped, or null is
                // returned when nothing matches.
                meteringPointAttachment = readFirstOrNull(conn, resultSet);
            }
        } catch (final SQLException e) {
            throw new PersistencyException(e, EnumPersistencyErr.SQL_ERR_SELECT);
        }
        return meteringPointAttachment;
    }

    @Override
    protected MetaDataAttachment getObject(final Connection conn, final ResultSet resultSet) throws SQLException,
            PersistencyException {
        final MetaDataAttachment attachment = new MetaDataAttachment();
        // Columns are read by position, 1 to 8, in the order Id, DeviceSerialNumber, StorageId2,
        // Type, Uuid, Status, Name, Description; every SELECT in this class must keep that order.
        int index = 1;
        attachment.setId(resultSet.getLong(index++));
        // DeviceSerialNumber holds the bean's reference and StorageId2 its storage id.
        attachment.setReference(resultSet.getString(index++));
        attachment.setStorageId(resultSet.getString(index++));
        // Type and Status are stored as integer ids and turned back into their enums by valueOf.
        attachment.setType(EnumMetaDataAttachmentType.valueOf(resultSet.getInt(index++)));
        attachment.setUuid(resultSet.getString(index++));
        attachment.setStatus(EnumMetaDataAttachmentStatus.valueOf(resultSet.getInt(index++)));
        attachment.setName(resultSet.getString(index++));
        // Description is a CLOB; a SQL NULL leaves the bean's description unset.
        final Clob clob = resultSet.getClob(index++);
        if (clob != null) {
            try (Reader streamReader = clob.getCharacterStream()) {
                final String description = IOUtils.toString(streamReader);
                // Blank text maps to null, so the empty CLOB that save writes for a missing
                // description comes back as null, not "".
                if (StringUtils.isBlank(description)) {
                    attachment.setDescription(null);
                } else {
                    attachment.setDescription(description);
                }
            } catch (final IOException e) {
              // A read failure is only logged, and the attachment is still returned, without its
              // description.
              LOG.error("Could not read description of attachment {} with UUID {}", attachment.getName(), attachment.getUuid());
            }
        }
        return attachment;
    }

    @Override
    public void save(final Connection conn, final MetaDataAttachment entity) throws PersistencyException {
        // A null entity is skipped without error.
        if (entity != null) {
            // Reference, name and type are required; the check runs before any SQL, so a bad bean
            // leaves the database and the connection untouched.
            if (StringUtils.isAnyBlank(entity.getReference(), entity.getName()) || entity.getType() == null) {
                throw new PersistencyException(EnumPersistencyErr.DATAFORMAT_ERR);
            }
            final long id = entity.getId();
            final StringBuilder sql = new StringBuilder();
            // An id of 0 marks an unsaved bean: it takes an INSERT with 7 parameters, while any
            // other id takes an UPDATE with the id bound as an 8th parameter for the WHERE clause.
            if (id == 0) {
                sql.append("INSERT INTO  MetaDataAttachment (DeviceSerialNumber, StorageId2, Type, Uuid, Status, Name, Description) VALUES (?,?,?,?,?,?,?)");
            } else {
                sql.append("UPDATE  MetaDataAttachment SET DeviceSerialNumber = ?, StorageId2 = ?, Type = ? , Uuid = ?, Status =?, Name = ?, Description = ? WHERE Id = ?");
            }
            // Generated keys are asked for on both paths but read only after an INSERT.
            try (PreparedStatement statement = conn.prepareStatement(sql.toString(), Statement.RETURN_GENERATED_KEYS)) {
                int index = 0;
                statement.setString(++index, entity.getReference());
                statement.setString(++index, entity.getStorageId());
                statement.setInt(++index, entity.getType().getId());
                statement.setString(++index, entity.getUuid());
                statement.setInt(++index, entity.getStatus().getId());
                statement.setString(++index, entity.getName());
                // A null or blank description is written as an empty CLOB, never as SQL NULL.
                if (StringUtils.isNotBlank(entity.getDescription())) {
                    statement.setClob(++index, new StringReader(entity.getDescription()));
                } else {
                    statement.setClob(++index, new StringReader(""));
                }
                if (id != 0) {
                    statement.setLong(++index, id);
                }
                statement.executeUpdate();
                // After an insert the new key is written back into the bean, so a second save of
                // the same object updates it instead of inserting again.
                if (id == 0) {
                    final long generatedId = getLastInsertedId(statement);
                    entity.setId(generatedId);
                }
            } catch (final SQLException e) {
                rollbackQuietly(conn);
                throw new PersistencyException(e, EnumPersistencyErr.SQL_ERR_UPSERT);
            }
        }
    }

    public void save(final Connection conn, final List<MetaDataAttachment> attachments) throws PersistencyException {
        // Beans are saved one by one on the caller's connection; an exception stops the loop,
        // leaving the earlier beans already run on that connection, and the failing save has
        // rolled it back.
        for (final MetaDataAttachment a : attachments) {
            this.save(conn, a);
        }
    }

    @Override
    protected String[] getTableNames() {
        return new String[] { "MetaDataAttachment" };
    }

    public List<MetaDataAttachment> findByReference(final Connection conn, final String reference, final EnumMetaDataAttachmentType... typeFilter) throws PersistencyException {
        List<MetaDataAttachment> list;
        try {
            String sql;
            // With no type filter, every attachment of the reference is returned.
            if (typeFilter == null || typeFilter.length <= 0) {
                sql = "SELECT Id, DeviceSerialNumber, StorageId2, Type, Uuid, Status, Name, Description FROM MetaDataAttachment WHERE DeviceSerialNumber = ?";
            } else {
                final StringBuilder sb = new StringBuilder();
                sb.append("SELECT Id, DeviceSerialNumber, StorageId2, Type, Uuid, Status, Name, Description FROM MetaDataAttachment WHERE DeviceSerialNumber = ? AND Type IN ").append('(');
                for (final EnumMetaDataAttachmentType t : typeFilter) {
                    // Type ids are written into the SQL as integer literals, not as bind
                    // parameters, so only the reference is bound.
                    sb.append(t.getId()).append(", ");
                }
                // The two deletes strip the trailing ", ": types with ids 1 and 3 give "(1, 3, ",
                // then "(1, 3", then "(1, 3)".
                sb.deleteCharAt(sb.length() - 1);
                sb.deleteCharAt(sb.length() - 1);
                sb.append(')');
                sql = sb.toString();
            }
            try (PreparedStatement statement = conn.prepareStatement(sql)) {
                statement.setString(1, reference);
                try (ResultSet resultSet = statement.executeQuery()) {
                    list = readAll(conn, resultSet);
                }
            }
        } catch (final SQLException e) {
            throw new PersistencyException(e, EnumPersistencyErr.SQL_ERR_SELECT);
        }
        return list;
    }

    public List<MetaDataAttachment> findByReferenceList(final Connection conn, final Iterable<String> referenceList) throws PersistencyException {
        // The same list supplies both the placeholder count and the bound values, so the two
        // cannot get out of step.
        final List<String> references = toList(referenceList);
        final String listStr = placeholders(references.size());
        List<MetaDataAttachment> attachments;
        try (PreparedStatement statement = conn.prepareStatement("SELECT Id, DeviceSerialNumber, StorageId2, Type, Uuid, Status, Name, Description FROM MetaDataAttachment WHERE DeviceSerialNumber IN " + listStr)) {
            bindStrings(statement, references);
            try (ResultSet resultSet = statement.executeQuery()) {
                attachments = readAll(conn, resultSet);
            }
        } catch (final SQLException e) {
            throw new PersistencyException(e, EnumPersistencyErr.SQL_ERR_SELECT);
        }
        return attachments;
    }

    /**
     * Same type filtering as findByReference, but the key is the tour: attachments of all devices
     * whose TourId matches.
     */
    public List<MetaDataAttachment> findByTour(final Connection conn, final long tourId, final EnumMetaDataAttachmentType... typeFilter) throws PersistencyException {
        String sql;
        if (typeFilter == null || typeFilter.length <= 0) {
            sql = "SELECT a.Id, a.DeviceSerialNumber, a.StorageId2, a.Type, a.Uuid, a.Status, a.Name, a.Description FROM Tour t JOIN Device d ON t.Id = d.TourId JOIN MetaDataAttachment a ON d.DeviceId = a.DeviceSerialNumber WHERE t.Id = ? ";
        } else {
            final StringBuilder sb = new StringBuilder();
            // The a. prefix keeps the selected columns in the order that getObject reads.
            sb.append("SELECT a.Id, a.DeviceSerialNumber, a.StorageId2, a.Type, a.Uuid, a.Status, a.Name, a.Description FROM Tour t JOIN Device d ON t.Id = d.TourId JOIN MetaDataAttachment a ON d.DeviceId = a.DeviceSerialNumber WHERE t.Id = ? AND a.Type IN ").append('(');
            for (final EnumMetaDataAttachmentType t : typeFilter) {
                sb.append(t.getId()).append(", ");
            }
            // Removes the trailing comma and space left by the loop before the closing
            // parenthesis.
            sb.deleteCharAt(sb.length() - 1);
            sb.deleteCharAt(sb.length() - 1);
            sb.append(')');
            sql = sb.toString();
        }
        try (PreparedStatement statement = conn.prepareStatement(sql)) {
            statement.setLong(1, tourId);
            try (ResultSet resultSet = statement.executeQuery()) {
                // Rows are mapped straight through getObject here, and an empty result gives an
                // empty list.
                final List<MetaDataAttachment> list = new ArrayList<MetaDataAttachment>();
                while (resultSet.next()) {
                    list.add(this.getObject(conn, resultSet));
                }
                return list;
            }
        } catch (SQLException e) {
            throw new PersistencyException(e, EnumPersistencyErr.SQL_ERR_SELECT);
        }
    }

    public List<MetaDataAttachment> findByUuidList(final Connection conn, final Iterable<String> uuidList) throws PersistencyException {
        final List<String> uuids = toList(uuidList);
        final String listStr = placeholders(uuids.size());
        List<MetaDataAttachment> attachments;
        // Matches on Uuid, so one query can return several attachments, one per matching UUID row.
        try (PreparedStatement statement = conn.prepareStatement("SELECT Id, DeviceSerialNumber, StorageId2, Type, Uuid, Status, Name, Description FROM MetaDataAttachment WHERE Uuid IN " + listStr)) {
            bindStrings(statement, uuids);
            try (ResultSet resultSet = statement.executeQuery()) {
                attachments = readAll(conn, resultSet);
            }
        } catch (final SQLException e) {
            throw new PersistencyException(e, EnumPersistencyErr.SQL_ERR_SELECT);
        }
        return attachments;
    }

    public List<MetaDataAttachment> findByStatus(final Connection conn, final EnumMetaDataAttachmentStatus status) throws PersistencyException {
        final String sql = "SELECT Id, DeviceSerialNumber, StorageId2, Type, Uuid, Status, Name, Description FROM MetaDataAttachment WHERE Status = ?";
        List<MetaDataAttachment> list;
        try (PreparedStatement statement = conn.prepareStatement(sql)) {
            // Status is matched by its integer id, the same encoding that save uses.
            statement.setInt(1, status.getId());
            try (ResultSet resultSet = statement.executeQuery()) {
                list = readAll(conn, resultSet);
            }
        } catch (final SQLException e) {
            throw new PersistencyException(e, EnumPersistencyErr.SQL_ERR_SELECT);
        }
        return list;
    }

    // Copies the values into a list; a null source yields an empty list.
    private static List<String> toList(final Iterable<String> values) {
        final List<String> result = new ArrayList<String>();
        if (values != null) {
            for (final String value : values) {
                result.add(value);
            }
        }
        return result;
    }

    // Builds a parenthesised list of bind placeholders, one per value.
    private static String placeholders(final int count) {
        // A count of 3 gives " (?,?,?) "; the spaces around it let the result be appended straight
        // after IN.
        return " (" + StringUtils.repeat("?", ",", count) + ") ";
    }

    private static void bindStrings(final PreparedStatement statement, final List<String> values) throws SQLException {
        int index = 0;
        for (final String value : values) {
            // Parameters are numbered from 1 in list order, matching the placeholders built for
            // the same list.
            statement.setString(++index, value);
        }
    }
}
