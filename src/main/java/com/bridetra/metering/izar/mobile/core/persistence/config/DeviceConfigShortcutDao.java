/*
 * Stores device configuration shortcuts in the table S4HY_DeviceConfigShortcut and reads them
 * back, through one shared singleton. Loading the singleton checks the schema, and when that check
 * returns 0 it seeds a single "Opto Head" optical shortcut. save inserts or updates depending on
 * whether the bean's id is still 0. populateStatement and getObject must agree on the column order
 * Id, Name, ActionList, Decription, Type, Parameters, because every SELECT here lists the columns
 * in that order and getObject reads them by position. Favourite actions are stored as comma-joined
 * enum names, and parameters as Properties text in a CLOB.
 */
package com.bridetra.metering.izar.mobile.core.persistence.config;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.EnumPersistencyErr;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.config.DeviceConfigShortcut;
import com.bridetra.metering.izar.mobile.core.bean.config.EnumServiceConfigType;
import com.bridetra.metering.izar.mobile.core.bean.config.EnumShortcutAction;
import com.bridetra.metering.izar.mobile.core.persistence.common.dao.AbstractS4DatabaseAccessObject;
import com.bridetra.metering.izar.mobile.core.persistence.common.dbconn.DatabaseManager;
import com.bridetra.metering.izar.mobile.core.persistence.config.sql.DeviceConfigShortcutDaoSql;
import com.bridetra.metering.izar.obfuscation.KeepName;

import izar.apache.commons.dbutils.DbUtils;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.EnumSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * The only instance is INSTANCE; the constructor is private.
 */
@KeepName
public final class DeviceConfigShortcutDao extends AbstractS4DatabaseAccessObject<DeviceConfigShortcut> {

    /**
     * Schema version returned by getVersion; changing it goes together with the SQL that
     * DeviceConfigShortcutDaoSql.getUpdateSchema supplies for older versions.
     */
    private static final int VERSION = 2;

    private static final Logger LOG = LoggerFactory.getLogger(DeviceConfigShortcutDao.class);

    /**
     * Created when the class loads, so the schema check and any seeding run at that point, once.
     */
    public static final DeviceConfigShortcutDao INSTANCE = new DeviceConfigShortcutDao();

    private DeviceConfigShortcutDao() {
        super();
        // The seed row below is written only when this call returns 0.
        final int oldVersion = super.verifyDatabaseSchema();
        if (oldVersion == 0) {
            // The seed has id 0, so save takes the INSERT path and writes the generated id back
            // into it.
            final DeviceConfigShortcut opto = new DeviceConfigShortcut();
            opto.getFavoriteActions().add(EnumShortcutAction.CONFIG);
            opto.setName("Opto Head");
            opto.setType(EnumServiceConfigType.OPTICAL);
            Connection conn = null;
            try {
                conn = DatabaseManager.INSTANCE.getConnection();
                save(conn, opto);
                conn.commit();
            } catch (final Exception ex) {
                // A failed seed is logged only at trace level and does not stop the DAO from being
                // constructed.
                LOG.trace(ex.getMessage(), ex);
                rollbackQuietly(conn);
            } finally {
                // This closes the connection whether the seed succeeded or failed.
                DbUtils.commitAndCloseQuietly(conn);
            }
        }
    }

    @Override
    public void delete(Connection connection, long index) throws PersistencyException {
        PreparedStatement pStatement = null;
        final Connection conn = connection;
        try {
            // Deleting an id that does not exist updates no rows and raises no error.
            pStatement = conn.prepareStatement("DELETE FROM S4HY_DeviceConfigShortcut WHERE Id = ?");
            pStatement.setLong(1, index);
            pStatement.executeUpdate();
        } catch (final SQLException e) {
            rollbackQuietly(conn);
            throw new PersistencyException(e, EnumPersistencyErr.SQL_ERR_DELETE);
        } finally {
            DbUtils.closeQuietly(pStatement);
        }
    }

    @Override
    public List<DeviceConfigShortcut> findAll(Connection connection) throws PersistencyException {
        Statement statement = null;
        final Connection conn = connection;
        try {
            statement = conn.createStatement();
            // The column list must stay in the order getObject reads by position.
            final ResultSet resultSet = statement.executeQuery("SELECT "
                    + "Id, "
                    + "Name, "
                    + "ActionList, "
                    + "Decription, "
                    + "Type, "
                    + "Parameters "
                    + "FROM S4HY_DeviceConfigShortcut "
            );
            return readAll(conn, resultSet);
        } catch (final SQLException e) {
            rollbackQuietly(conn);
            throw new PersistencyException(e, EnumPersistencyErr.SQL_ERR_SELECT);
        } finally {
            DbUtils.closeQuietly(statement);
        }
    }

    public List<DeviceConfigShortcut> findAllFav(Connection connection) throws PersistencyException {
        Statement statement = null;
        ResultSet resultSet = null;
        final Connection conn = connection;
        try {
            statement = conn.createStatement();
            // Only rows that have favourite actions match, because actionListAsString writes NULL
            // for a null or empty action set.
            resultSet = statement.executeQuery("SELECT "
                    + "Id, "
                    + "Name, "
                    + "ActionList, "
                    + "Decription, "
                    + "Type, "
                    + "Parameters "
                    + "FROM S4HY_DeviceConfigShortcut  WHERE ActionList IS NOT NULL"
            );
            return readAll(conn, resultSet);
        } catch (final SQLException e) {
            rollbackQuietly(conn);
            throw new PersistencyException(e, EnumPersistencyErr.SQL_ERR_SELECT);
        } finally {
            DbUtils.closeQuietly(null, statement, resultSet);
        }
    }

    @Override
    public DeviceConfigShortcut findByPrimaryKey(Connection connection, long index) throws PersistencyException {
        PreparedStatement pStatement = null;
        final Connection conn = connection;
        try {
            pStatement = conn.prepareStatement("SELECT "
                    + "Id, "
                    + "Name, "
                    + "ActionList, "
                    + "Decription, "
                    + "Type, "
                    + "Parameters "
                    + "FROM S4HY_DeviceConfigShortcut  WHERE Id = ?");
            pStatement.setLong(1, index);
            final ResultSet resultSet = pStatement.executeQuery();
            // readFirstOrNull builds the result from the first matching row through getObject.
            return readFirstOrNull(conn, resultSet);
        } catch (final Exception e) {
            throw new PersistencyException(e, EnumPersistencyErr.SQL_ERR_SELECT);
        } finally {
            DbUtils.closeQuietly(pStatement);
        }
    }

    public DeviceConfigShortcut findByName(Connection connection, String name) throws PersistencyException {
        final Connection conn = connection;
        // LIKE is used, so a % or _ in the given name acts as a wildcard, and only the first
        // matching row is returned.
        try (PreparedStatement pStatement = conn.prepareStatement("SELECT "
                + "Id, "
                + "Name, "
                + "ActionList, "
                + "Decription, "
                + "Type, "
                + "Parameters "
                + "FROM S4HY_DeviceConfigShortcut  WHERE Name LIKE ?"
        )) {
            pStatement.setString(1, name);
            try (ResultSet resultSet = pStatement.executeQuery()) {
                return readFirstOrNull(conn, resultSet);
            }
        } catch (final Exception e) {
            throw new PersistencyException(e, EnumPersistencyErr.SQL_ERR_SELECT);
        }
    }

    @Override
    public int getVersion() {
        return VERSION;
    }

    @Override
    public void save(Connection connection, DeviceConfigShortcut shortcut) throws PersistencyException {
        PreparedStatement statement = null;
        final Connection conn = connection;
        final DeviceConfigShortcut config = shortcut;
        try {
            // An id of 0 marks a shortcut that has not been stored yet; after the insert the bean
            // carries its database id, so a second save updates that row.
            if (config.getId() == 0) {
                statement = conn.prepareStatement(
                        "INSERT INTO S4HY_DeviceConfigShortcut (Name, ActionList, Decription, Type, Parameters) "
                                + " VALUES (?, ?, ?, ?, ?)",
                        Statement.RETURN_GENERATED_KEYS);
                populateStatement(statement, config);
                statement.executeUpdate();
                config.setId(getLastInsertedId(statement));
            } else {
                statement = conn.prepareStatement(
                        "UPDATE S4HY_DeviceConfigShortcut SET Name = ?, ActionList = ?,  Decription = ?,"
                                + " Type = ?, Parameters = ? "
                                + "WHERE Id = ?");
                // populateStatement fills parameters 1 to 5 and returns 5, so the id goes into
                // parameter 6, the WHERE clause.
                int index = populateStatement(statement, config);
                index++;
                statement.setLong(index, config.getId());
                statement.executeUpdate();
            }
        } catch (final Exception e) {
            rollbackQuietly(conn);
            throw new PersistencyException(e, EnumPersistencyErr.SQL_ERR_UPSERT);
        } finally {
            DbUtils.closeQuietly(statement);
        }
    }

    /**
     * Binds Name, ActionList, Decription, Type and Parameters as parameters 1 to 5 and returns the
     * last index used. save relies on that value for the UPDATE. A null type fails at name(), and
     * save reports it as SQL_ERR_UPSERT.
     */
    private static int populateStatement(PreparedStatement statement, DeviceConfigShortcut shortcut)
            throws SQLException {
        final PreparedStatement statement1 = statement;
        final DeviceConfigShortcut config = shortcut;
        int index = 0;
        index++;
        statement1.setString(index, config.getName());
        index++;
        statement1.setString(index, actionListAsString(config));
        index++;
        // A null description is stored as an empty CLOB, and surrounding whitespace is trimmed.
        statement1.setClob(index, new StringReader(StringUtils.trimToEmpty(config.getDescription())));
        index++;
        statement1.setString(index, config.getType().name());
        try {
            final Properties parameters = config.getParameters();
            String params;
            // Null parameters are stored as an empty CLOB, which clobToProperties reads back as an
            // empty Properties.
            if (parameters == null) {
                params = StringUtils.EMPTY;
            } else {
                final StringWriter writer = new StringWriter();
                // Properties.store writes comment lines as well as the entries; Properties.load
                // skips those lines when the data is read back.
                parameters.store(writer, StringUtils.EMPTY);
                params = writer.toString();
            }
            index++;
            statement1.setClob(index, new StringReader(params));
        } catch (final IOException ex) {
            // The IOException is wrapped so the SQLException path in save rolls back and reports
            // it.
            throw new SQLException(ex);
        }
        return index;
    }

    @Override
    protected void createSchema(Connection connection) throws PersistencyException {
        final Connection conn = connection;
        super.doCreateSchema(conn, DeviceConfigShortcutDaoSql.getCreateTable(),
                DeviceConfigShortcutDaoSql.getDropTable());
    }

    @Override
    protected void updateSchema(Connection connection, int fromVersion) throws PersistencyException {
        super.doUpdateSchema(connection, DeviceConfigShortcutDaoSql.getUpdateSchema(fromVersion));
    }

    /**
     * A null CLOB gives an empty Properties. If reading fails, the error is logged and any keys
     * already loaded are returned.
     */
    private static Properties clobToProperties(Clob clob) throws SQLException {
        final Clob data = clob;
        final Properties result = new Properties();
        if (data != null) {
            try (Reader clobReader = data.getCharacterStream()) {
                result.load(clobReader);
            } catch (final IOException ex) {
                LOG.warn("Not able to read clob from database. But do not stop loading config shortcuts.", ex);
            }
        }
        return result;
    }

    /**
     * Maps the current row by position, in the column order used by every SELECT in this class.
     */
    @Override
    protected DeviceConfigShortcut getObject(Connection connection, ResultSet set) throws SQLException {
        final ResultSet resultSet = set;
        final DeviceConfigShortcut config = new DeviceConfigShortcut();
        int index = 0;
        index++;
        config.setId(resultSet.getLong(index));
        index++;
        config.setName(resultSet.getString(index));
        index++;
        // A NULL ActionList gives an empty action set rather than null.
        config.setFavoriteActions(actionListFromString(resultSet.getString(index)));
        index++;
        config.setDescription(clobToString(resultSet.getClob(index)));
        index++;
        // Type was written as the enum's name(), and that name is the code passed here.
        config.setType(EnumServiceConfigType.getFromCode(resultSet.getString(index)));
        final Properties parameters = config.getParameters();
        index++;
        // The stored parameters are copied into the Properties object the bean returns.
        parameters.putAll(clobToProperties(resultSet.getClob(index)));
        return config;
    }

    @Override
    protected String[] getTableNames() {
        return new String[] { "S4HY_DeviceConfigShortcut" };
    }

    /**
     * Joins action names with commas. For a set holding CONFIG alone the builder holds "CONFIG,"
     * and the trailing comma is dropped, giving "CONFIG". A null or empty set gives null.
     */
    private static String actionListAsString(DeviceConfigShortcut shortcut) {
        final DeviceConfigShortcut config = shortcut;
        String result;
        if ((config.getFavoriteActions() == null) || config.getFavoriteActions().isEmpty()) {
            result = null;
        } else {
            final StringBuilder actionString = new StringBuilder();
            for (EnumShortcutAction action : config.getFavoriteActions()) {
                actionString.append(action.name()).append(',');
            }
            result = actionString.substring(0, actionString.length() - 1);
        }
        return result;
    }

    /**
     * Turns the stored text back into an EnumSet. Null gives an empty set, and each known name
     * appears once, however often it is repeated.
     */
    private static Set<EnumShortcutAction> actionListFromString(String s) {
        final String actionString = s;
        final Set<EnumShortcutAction> result = EnumSet.noneOf(EnumShortcutAction.class);
        if (actionString != null) {
            // An empty string splits into one empty part, which valueOf rejects; that part is
            // logged and skipped.
            final String[] parts = actionString.split(",");
            final EnumShortcutAction[] actions = EnumShortcutAction.values();
            // Iterates over the enum constants and checks each against all parts, so a part naming
            // no constant is logged once for every constant.
            for (EnumShortcutAction desiredAction : actions) {
                parseAndAddStrings(parts, desiredAction, result);
            }
        }
        return result;
    }

    /**
     * Adds the action to the set if any part names it exactly; parts that are not valid constant
     * names are logged and skipped.
     */
    private static void parseAndAddStrings(String[] ss, EnumShortcutAction action, Set<EnumShortcutAction> set) {
        final String[] parts = ss;
        final EnumShortcutAction desiredAction = action;
        final Set<EnumShortcutAction> result = set;
        for (String part : parts) {
            try {
                final EnumShortcutAction action1 = EnumShortcutAction.valueOf(part);
                if (action1 == desiredAction) {
                    result.add(action1);
                    // The scan for this action stops at its first match, so later parts are not
                    // parsed for it.
                    return;
                }
            } catch (IllegalArgumentException | NullPointerException e) {
                LOG.error("Could not parse element {} into {}.", part, EnumShortcutAction.class.getName(), e);
            }
        }
    }
}
