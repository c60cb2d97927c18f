package com.bridetra.metering.izar.mobile.core.persistence.config.sql;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * SQL statements to handle certificates
 */
public class RdcCertificateDaoSql {

	/** LOGGER */
	private static final Logger LOG = LoggerFactory.getLogger(RdcCertificateDaoSql.class);

	/**
	 * Select from table RDC_CERTIFICATE
	 */
	public static final String GET_ALL = "SELECT macAddress, publicKey, rootCert, Id FROM RDC_CERTIFICATE";

	/**
	 * Select from table RDC_CERTIFICATE where Id = ?
	 */
	public static final String GET_CERTIFICATE_FROM_ID = "SELECT macAddress, publicKey, rootCert, Id FROM RDC_CERTIFICATE WHERE Id = ?";

	/**
	 * Select from table RDC_CERTIFICATE where macAddress = ?
	 */
	public static final String FIND_CERTIFICATE_BY_MAC_ADDRESS = "SELECT macAddress, publicKey, rootCert, Id FROM RDC_CERTIFICATE WHERE macAddress = ?";

	/**
	 * Insert into table RDC_CERTIFICATE
	 */
	public static final String INSERT = "INSERT INTO RDC_CERTIFICATE (macAddress, publicKey, rootCert) VALUES (?,?,?)";

	/**
	 * Update table RDC_CERTIFICATE
	 */
	public static final String UPDATE = "UPDATE RDC_CERTIFICATE SET macAddress = ?, publicKey = ?, rootCert = ? WHERE Id = ?";

	/**
	 * Delete from table RDC_CERTIFICATE
	 */
	public static final String DELETE = "DELETE FROM RDC_CERTIFICATE WHERE Id = ?";

	/**
	 * Delete all rows from table RDC_CERTIFICATE
	 */
	public static final String DELETE_ALL = "DELETE FROM RDC_CERTIFICATE";

	/**
	 * The statement deleting the table
	 */
	private static final String DROP_TABLE_RDC_CERTIFICATE = "DROP TABLE RDC_CERTIFICATE";

	/**
	 * @return the statements to create the table.
	 */
	public static String[] getCreateTable() {
		// Id is GENERATED ALWAYS, so INSERT binds only the other three columns, and UPDATE binds
		// Id fourth. macAddress is not unique, so a lookup by MAC can return several rows.
		final String[] result = { "CREATE CACHED TABLE RDC_CERTIFICATE "
				+ "(Id BIGINT NOT NULL GENERATED ALWAYS AS IDENTITY(START WITH 1), "
				+ "macAddress VARCHAR(16), " + "publicKey CLOB(1000000), " + "rootCert CLOB(1000000))", };
		return result;
	}

	/**
	 * @return the statements to drop the table.
	 */
	public static String[] getDropTable() {
		final String[] result = { DROP_TABLE_RDC_CERTIFICATE, };
		return result;
	}

	/**
	 * Add the rootCert column
	 */
	private static final String UPDATE_SCHEMA_CERTIFICATE_1_TO_2 = "ALTER TABLE RDC_CERTIFICATE " + "ADD COLUMN rootCert CLOB(1000000)";

	/**
	 * @param oldVersion old version number
	 *
	 * @return the statements to update the table from old version to last.
	 */
	public static String[] getUpdateSchema(final int oldVersion) {
		// A negative version is only logged, and it still receives the rootCert column statement.
		if (oldVersion < 0) {
			LOG.warn("Incorrect version number : {}", oldVersion);
		}

		final List<String> sql = new ArrayList<String>();

		// Every version below 2 gets the ALTER adding rootCert. From 2 upwards, an empty
		// array is returned.
		if (oldVersion < 2) {
			// Add column rootCert
			sql.add(UPDATE_SCHEMA_CERTIFICATE_1_TO_2);
		}

		return sql.toArray(new String[sql.size()]);
	}
}
