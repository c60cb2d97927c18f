/*
 * Holds the SQL text for the S4HY_Login table and builds the statement lists that create, drop and
 * migrate it. getUpdateSchema adds upgrade steps cumulatively: each version threshold appends its
 * statements, so an older starting version collects every later step in order. The Android-only
 * steps read the live connection's metadata through isTable2There to see whether an S4HY_Login2
 * table exists. The methods only return statement arrays, and the caller runs them.
 */
package com.bridetra.metering.izar.mobile.core.persistence.common.dao.sql;

import com.bridetra.metering.izar.module.common.api.v1r0.PrimaryModuleService;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class LoginDaoSql {
    // constants
    public static final long LOGIN_ID = 1;

    private static final Logger LOG = LoggerFactory.getLogger(LoginDaoSql.class);

    public static final String DROP_TABLE = "DROP TABLE S4HY_Login";

    // sql query
    public static final String GET_LOGIN = "SELECT UserLogin, Password, Id, Role FROM S4HY_Login";

    public static final String GET_LOGIN_FROM_ID = "SELECT UserLogin, Password, Id, Role FROM S4HY_Login WHERE Id = ?";

    public static final String INSERT = "INSERT INTO S4HY_Login (UserLogin, Password, Role) VALUES (?,?,?)";

    public static final String UPDATE = "UPDATE S4HY_Login SET UserLogin = ?, Password = ?, Role = ? WHERE Id = ?";

    public static final String DELETE_LOGIN = "DELETE FROM S4HY_Login WHERE Id = ?";

    public static final String CREATE_INDEX = "CREATE INDEX S4HY_Login_Index ON S4HY_Login (Id)";

    public static final String UPDATE_SCHEMA_LOGIN_2_TO_3 = "ALTER TABLE S4HY_Login" + " ADD COLUMN Role VARCHAR(32)";

    public static final String UPDATE_SCHEMA_LOGIN_3_TO_4 = "DELETE FROM S4HY_Login WHERE UserLogin = 'login' AND Password = ''";

    public static final String UPDATE_SCHEMA_LOGIN_USER_TO_ADMIN = "UPDATE S4HY_Login SET Role ='SYSTEM_ADMIN'";

    public static final String DELETE_ACTIVE_FROM_TABLE = "ALTER TABLE S4HY_Login DROP COLUMN isActive";

    /**
     * The database generates Id starting at 1, which is why INSERT lists only UserLogin, Password
     * and Role.
     */
    public static final String CREATE_TABLE = "CREATE TABLE S4HY_Login (Id BIGINT NOT NULL GENERATED ALWAYS AS IDENTITY(START WITH 1), UserLogin VARCHAR(80), Password VARCHAR(80), PRIMARY KEY (Id), Role VARCHAR(32))";

    private LoginDaoSql() {
    }

    /**
     * Example: from version 3 the first two blocks are skipped and the three version-3 statements
     * are added, followed on Android by the rebuild or rename steps. A negative version is only
     * logged and then passes every threshold, so it collects all steps.
     */
    public static String[] getUpdateSchema(int version, Connection conn) {
        LOG.error("From version is: ");

        if (version < 0) {
            LOG.warn("Incorrect version number : {}", version);
        }

        List<String> sql = new ArrayList<>();
        if (version <= 1) {
            LOG.error("From version <= 1");
            sql.add("ALTER TABLE S4HY_Login DROP COLUMN Id");
            sql.add("ALTER TABLE S4HY_Login ADD Id BIGINT NULL"
                    + " GENERATED ALWAYS AS IDENTITY(START WITH 1)");
            sql.add("ALTER TABLE S4HY_Login ADD PRIMARY KEY (Id)");
        }
        if (version <= 2) {
            LOG.error("From version <= 2");
            sql.add(UPDATE_SCHEMA_LOGIN_2_TO_3);
        }
        if (version <= 3) {
            LOG.error("From version <= 3");
            sql.add(UPDATE_SCHEMA_LOGIN_3_TO_4);
            sql.add(UPDATE_SCHEMA_LOGIN_USER_TO_ADMIN);
            sql.add(DELETE_ACTIVE_FROM_TABLE);
        }
        // Android rebuild: creates S4HY_Login2 with an autoincrement key, copies the rows with
        // their Id values, drops the old table and renames the copy. The rebuild is skipped when
        // S4HY_Login2 already exists.
        if (version <= 4 && PrimaryModuleService.INSTANCE.getDefaultOSHelperSPI().isAndroid()) {
            if (!isTable2There(conn)) {
                LOG.info("From version <= 4");
                sql.add(
                        "CREATE TABLE S4HY_Login2 (Id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " +
                                "UserLogin VARCHAR(80), " +
                                "Password VARCHAR(80), " +
                                "Role VARCHAR(32))");
                sql.add("INSERT INTO S4HY_Login2 SELECT ID, UserLogin, Password, Role FROM S4HY_Login");
                sql.add("DROP TABLE S4HY_Login");
                sql.add("ALTER TABLE S4HY_Login2 RENAME TO S4HY_Login");
            }
        }
        // Table presence is checked while the list is built, before any statement runs. So when
        // the version-4 block has just queued the rebuild, S4HY_Login2 is still absent here and
        // its rename is not added twice.
        if (version <= 5 && PrimaryModuleService.INSTANCE.getDefaultOSHelperSPI().isAndroid()) {
            if (isTable2There(conn)) {
                LOG.info("From version <= 5");
                sql.add("ALTER TABLE S4HY_Login2 RENAME TO S4HY_Login");
            }
        }
        return sql.toArray(new String[sql.size()]);
    }

    /**
     * Matches every table in all catalogs and schemas through the "%" pattern; column 3 of
     * getTables is the table name, compared exactly and case-sensitively. Any exception is logged
     * and gives false. The finally block closes the result set even on the early return.
     */
    private static boolean isTable2There(Connection conn) {
        ResultSet rs = null;
        try {
            DatabaseMetaData md = conn.getMetaData();
            rs = md.getTables(null, null, "%", null);
            while (rs.next()) {
                String tableName = rs.getString(3);
                if ("S4HY_Login2".equals(tableName)) {
                    return true;
                }
            }
        } catch (Exception ex) {
            LOG.error(ex.getMessage());
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ex) {
                    LOG.error(ex.getMessage());
                }
            }
        }
        return false;
    }

    public static String[] getCreateTable() {
        // The table must come first because the index is built on its Id column.
        return new String[]{CREATE_TABLE, CREATE_INDEX};
    }

    public static String[] getDropTable() {
        return new String[]{DROP_TABLE};
    }

}
