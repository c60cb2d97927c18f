/*
 * Stores RDC device certificates in the table RDC_CERTIFICATE and reads them back, through one
 * shared singleton. Each row has a MAC address, the public key and the root certificate as PEM
 * text in CLOBs, and an id. save converts the key and certificate to PEM, and getObject parses
 * them back with PemUtils. Every SELECT lists macAddress, publicKey, rootCert and Id in that
 * order, because getObject reads columns 1 to 4 by position. Rows are looked up by id or by MAC
 * address, or all at once.
 */
package com.bridetra.metering.izar.mobile.core.persistence.config;

import com.bridetra.metering.izar.com.lib.common.PemUtils;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.EnumPersistencyErr;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.config.RdcCertificate;
import com.bridetra.metering.izar.mobile.core.persistence.common.dao.AbstractS4DatabaseAccessObject;
import com.bridetra.metering.izar.mobile.core.persistence.config.sql.RdcCertificateDaoSql;

import izar.apache.commons.dbutils.DbUtils;

import java.io.IOException;
import java.io.StringReader;
import java.security.cert.CertificateException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * The only instance is INSTANCE; the constructor is private.
 */
public class RdcCertificateDao extends AbstractS4DatabaseAccessObject<RdcCertificate> {

    private static final int VERSION = 2;

    private static final Logger LOG = LoggerFactory.getLogger(RdcCertificateDao.class);

    /**
     * Created when the class loads, so the schema check runs once, at that point.
     */
    public static final RdcCertificateDao INSTANCE = new RdcCertificateDao();

    private RdcCertificateDao() {
        super();
        // The return value is not used here; the schema SQL comes from createSchema and
        // updateSchema.
        verifyDatabaseSchema();
        LOG.debug("RdcCertificateDao version {}.", VERSION);
    }

    @Override
    public int getVersion() {
        return VERSION;
    }

    @Override
    protected void createSchema(Connection connection) throws PersistencyException, SQLException {
        super.doCreateSchema(connection, RdcCertificateDaoSql.getCreateTable(), RdcCertificateDaoSql.getDropTable());
    }

    @Override
    protected void updateSchema(Connection connection, int fromVersion) throws PersistencyException, SQLException {
        super.doUpdateSchema(connection, RdcCertificateDaoSql.getUpdateSchema(fromVersion));
    }

    /**
     * Any failure rolls the connection back and is reported as SQL_ERR_DELETE.
     */
    @Override
    public void delete(Connection connection, long index) throws PersistencyException, SQLException {
        PreparedStatement statement = null;
        final Connection conn = connection;
        try {
            statement = conn.prepareStatement("DELETE FROM RDC_CERTIFICATE WHERE Id = ?");
            statement.setLong(1, index);
            statement.executeUpdate();
        } catch (final Exception ex) {
            rollbackQuietly(conn);
            throw new PersistencyException(ex, EnumPersistencyErr.SQL_ERR_DELETE);
        } finally {
            DbUtils.closeQuietly(statement);
        }
    }

    @Override
    public List<RdcCertificate> findAll(Connection connection) throws PersistencyException, SQLException {
        Statement statement = null;
        final Connection conn = connection;
        ResultSet resultSet = null;
        try {
            statement = conn.createStatement();
            // Columns are in the order getObject reads them by position.
            resultSet = statement.executeQuery("SELECT macAddress, publicKey, rootCert, Id FROM RDC_CERTIFICATE");
            return readAll(conn, resultSet);
        } catch (final Exception ex) {
            throw new PersistencyException(ex, EnumPersistencyErr.SQL_ERR_SELECT);
        } finally {
            DbUtils.closeQuietly(null, statement, resultSet);
        }
    }

    @Override
    public RdcCertificate findByPrimaryKey(Connection connection, long index) throws PersistencyException {
        PreparedStatement statement = null;
        final Connection conn = connection;
        ResultSet resultSet = null;
        try {
            statement = conn.prepareStatement("SELECT macAddress, publicKey, rootCert, Id FROM RDC_CERTIFICATE WHERE Id = ?");
            statement.setLong(1, index);
            resultSet = statement.executeQuery();
            // readFirstOrNull maps the first row with this id through getObject.
            return readFirstOrNull(conn, resultSet);
        } catch (final SQLException ex) {
            throw new PersistencyException(ex, EnumPersistencyErr.SQL_ERR_SELECT);
        } finally {
            DbUtils.closeQuietly(null, statement, resultSet);
        }
    }

    /**
     * Builds a certificate from columns 1 to 4. When PEM parsing fails, the error is logged and
     * the bean is returned without the value that failed to parse, but with its MAC address and
     * id.
     */
    @Override
    protected RdcCertificate getObject(Connection connection, ResultSet set) throws SQLException, PersistencyException {
        final ResultSet resultSet = set;
        final RdcCertificate result = new RdcCertificate();
        result.setMacAddress(resultSet.getString(1));
        final String pemPublicKey = clobToString(resultSet.getClob(2));
        final String pemRoot = clobToString(resultSet.getClob(3));
        try {
            result.setPublicKey(PemUtils.INSTANCE.extractPublicKeyFromPem(pemPublicKey));
            // An empty or NULL rootCert column leaves the root certificate unset instead of trying
            // to parse it.
            if (StringUtils.isNotEmpty(pemRoot)) {
                result.setRootCertificate(PemUtils.INSTANCE.extractCertificateFromPem(pemRoot));
            }
        } catch (CertificateException | IOException ex) {
            LOG.error(ex.getMessage());
        }
        // The id is read after the parse attempt, so it is set even when parsing failed.
        result.setId(resultSet.getLong(4));
        return result;
    }

    /**
     * Inserts when the id is 0 and writes the generated key back into the bean; otherwise updates
     * the row with that id. SQL and PEM-writing errors roll back and are reported as
     * SQL_ERR_UPDATE.
     */
    @Override
    public void save(Connection connection, RdcCertificate certificate) throws PersistencyException {
        int index;
        PreparedStatement pStatement = null;
        final Connection conn = connection;
        final RdcCertificate rdcCertificate = certificate;
        try {
            if (rdcCertificate.getId() == 0L) {
                pStatement = conn.prepareStatement(
                        "INSERT INTO RDC_CERTIFICATE (macAddress, publicKey, rootCert) VALUES (?,?,?)",
                        Statement.RETURN_GENERATED_KEYS);
                index = 0;
                index++;
                pStatement.setString(index, rdcCertificate.getMacAddress());
                index++;
                // Both the key and the root certificate are written as PEM text, the form
                // getObject parses back.
                pStatement.setClob(index,
                        new StringReader(PemUtils.INSTANCE.writeToPem(rdcCertificate.getPublicKey())));
                index++;
                pStatement.setClob(index,
                        new StringReader(PemUtils.INSTANCE.writeToPem(rdcCertificate.getRootCertificate())));
                pStatement.executeUpdate();
                rdcCertificate.setId(getLastInsertedId(pStatement));
            } else {
                pStatement = conn.prepareStatement(
                        "UPDATE RDC_CERTIFICATE SET macAddress = ?, publicKey = ?, rootCert = ? WHERE Id = ?");
                index = 0;
                index++;
                pStatement.setString(index, rdcCertificate.getMacAddress());
                index++;
                pStatement.setClob(index,
                        new StringReader(PemUtils.INSTANCE.writeToPem(rdcCertificate.getPublicKey())));
                index++;
                pStatement.setClob(index,
                        new StringReader(PemUtils.INSTANCE.writeToPem(rdcCertificate.getRootCertificate())));
                index++;
                // Parameter 4 binds the WHERE clause, after the three column values.
                pStatement.setLong(index, rdcCertificate.getId());
                pStatement.executeUpdate();
            }
        } catch (SQLException | IOException ex) {
            rollbackQuietly(conn);
            throw new PersistencyException(ex, EnumPersistencyErr.SQL_ERR_UPDATE);
        } finally {
            DbUtils.closeQuietly(pStatement);
        }
    }

    @Override
    protected String[] getTableNames() {
        return new String[] { "RDC_CERTIFICATE" };
    }

    /**
     * Returns the certificate whose MAC address equals the given string exactly, or null when
     * there is none; if several rows match, only the first is used.
     */
    public RdcCertificate findByMacAddress(Connection connection, String macAddress) throws PersistencyException {
        RdcCertificate certificate;
        PreparedStatement statement = null;
        final Connection conn = connection;
        ResultSet results = null;
        try {
            statement = conn.prepareStatement(
                    "SELECT macAddress, publicKey, rootCert, Id FROM RDC_CERTIFICATE WHERE macAddress = ?");
            statement.setString(1, macAddress);
            results = statement.executeQuery();
            certificate = null;
            if (results.next()) {
                certificate = getObject(conn, results);
            }
        } catch (final Exception ex) {
            throw new PersistencyException(ex, EnumPersistencyErr.SQL_ERR_SELECT);
        } finally {
            DbUtils.closeQuietly(null, statement, results);
        }
        return certificate;
    }

    /**
     * Removes every row from the table; a failure is reported as SQL_ERR_DELETE.
     */
    public void deleteAll(Connection connection) throws PersistencyException {
        Statement statement = null;
        final Connection conn = connection;
        try {
            statement = conn.createStatement();
            statement.executeUpdate("DELETE FROM RDC_CERTIFICATE");
        } catch (final Exception ex) {
            throw new PersistencyException(ex, EnumPersistencyErr.SQL_ERR_DELETE);
        } finally {
            DbUtils.closeQuietly(statement);
        }
    }
}
