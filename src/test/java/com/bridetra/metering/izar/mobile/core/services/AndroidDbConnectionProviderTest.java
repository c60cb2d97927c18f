/*
 * Tests AndroidDbConnectionProvider on SQLite under Robolectric. Each test starts the provider,
 * creates T_Test through translateSqlCreate2DbDialect, and stops the provider afterwards. The
 * tests pin down how its connections behave: auto-commit is on, so a row is visible at once and a
 * later rollback leaves it in place, while an explicit transaction with auto-commit off can be
 * rolled back. They also cover generated keys, CLOB, BLOB and null TIMESTAMP values, the rewrite
 * of a CREATE statement for SQLite, and that a stopped provider refuses connections.
 */
package com.bridetra.metering.izar.mobile.core.services;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DbParameter;

import java.io.StringReader;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AndroidDbConnectionProviderTest {

	/**
	 * Built fresh in each Before, so no provider state is shared between tests.
	 */
	private AndroidDbConnectionProvider provider;

	@Before
	public void start() throws Exception {
		this.provider = new AndroidDbConnectionProvider(RuntimeEnvironment.getApplication());
		this.provider.startDbConnector(new DbParameter());
		try (Connection conn = this.provider.getConnection(); Statement statement = conn.createStatement()) {
			// The CREATE statement is written in the source dialect and passed through the same
			// rewrite that createStatementIsTranslatedForSqlite checks.
			statement.executeUpdate(this.provider.translateSqlCreate2DbDialect(
					"CREATE CACHED TABLE T_Test (Id BIGINT NOT NULL GENERATED ALWAYS AS IDENTITY (START WITH 1), Name VARCHAR(20), PRIMARY KEY (Id))"));
			conn.commit();
		}
	}

	@After
	public void stop() {
		this.provider.stopDbConnector();
	}

	/**
	 * Counts the T_Test rows with the given name on a connection of its own, so it shows what a
	 * second connection can see.
	 */
	private int count(final String name) throws SQLException {
		try (Connection conn = this.provider.getConnection();
				PreparedStatement statement = conn.prepareStatement("SELECT COUNT(*) FROM T_Test WHERE Name = ?")) {
			statement.setString(1, name);
			try (ResultSet result = statement.executeQuery()) {
				assertTrue(result.next());
				final int count = result.getInt(1);
				// Commits before returning, as every connection here is committed before it
				// closes.
				conn.commit();
				return count;
			}
		}
	}

	@Test
	public void committedRowIsRead() throws Exception {
		try (Connection conn = this.provider.getConnection();
				PreparedStatement statement = conn.prepareStatement("INSERT INTO T_Test (Name) VALUES (?)")) {
			statement.setString(1, "kept");
			statement.executeUpdate();
			conn.commit();
		}
		assertEquals(1, count("kept"));
	}

	@Test
	public void rowIsWrittenAtOnceAndRollbackIsIgnored() throws Exception {
		try (Connection conn = this.provider.getConnection();
				PreparedStatement statement = conn.prepareStatement("INSERT INTO T_Test (Name) VALUES (?)")) {
			statement.setString(1, "written");
			statement.executeUpdate();
			// The row is seen from a second connection before any commit, which shows the insert
			// was written at once.
			assertEquals(1, count("written"));
			// With auto-commit on there is no open transaction, so this rollback leaves the row,
			// as the count after the block shows.
			conn.rollback();
		}
		assertEquals(1, count("written"));
	}

	@Test
	public void connectionsAutoCommit() throws Exception {
		try (Connection conn = this.provider.getConnection()) {
			assertTrue(conn.getAutoCommit());
		}
	}

	@Test
	public void explicitTransactionIsRolledBack() throws Exception {
		try (Connection conn = this.provider.getConnection();
				PreparedStatement statement = conn.prepareStatement("INSERT INTO T_Test (Name) VALUES (?)")) {
			// Auto-commit is switched off before the insert so the rollback has a transaction to
			// undo, and switched back on before the connection closes.
			conn.setAutoCommit(false);
			statement.setString(1, "dropped");
			statement.executeUpdate();
			conn.rollback();
			conn.setAutoCommit(true);
		}
		// Zero rows show the rollback undid the insert.
		assertEquals(0, count("dropped"));
	}

	@Test
	public void generatedKeyIsTheNewRowId() throws Exception {
		try (Connection conn = this.provider.getConnection();
				PreparedStatement statement = conn.prepareStatement("INSERT INTO T_Test (Name) VALUES (?)",
						Statement.RETURN_GENERATED_KEYS)) {
			statement.setString(1, "first");
			statement.executeUpdate();
			try (ResultSet keys = statement.getGeneratedKeys()) {
				assertTrue(keys.next());
				// The identity column starts at 1 in the new table, so the first key is 1 and the
				// second, from the same reused statement, is 2.
				assertEquals(1L, keys.getLong(1));
			}
			statement.setString(1, "second");
			statement.executeUpdate();
			try (ResultSet keys = statement.getGeneratedKeys()) {
				assertTrue(keys.next());
				assertEquals(2L, keys.getLong(1));
			}
		}
	}

	@Test
	public void clobAndBlobAreStoredAndRead() throws Exception {
		try (Connection conn = this.provider.getConnection(); Statement create = conn.createStatement()) {
			// T_Lob is created without translation.
			create.executeUpdate("CREATE TABLE T_Lob (Id INTEGER PRIMARY KEY, Text CLOB, Data BLOB, At TIMESTAMP)");
			try (PreparedStatement insert = conn.prepareStatement("INSERT INTO T_Lob (Id, Text, Data, At) VALUES (?, ?, ?, ?)")) {
				final Blob blob = conn.createBlob();
				blob.setBytes(1, new byte[] { 1, 2, 3 });
				insert.setLong(1, 1L);
				insert.setClob(2, new StringReader("line 1\nline 2"));
				insert.setBlob(3, blob);
				// A null timestamp is stored and must come back as null.
				insert.setTimestamp(4, null);
				insert.executeUpdate();
			}
			try (PreparedStatement select = conn.prepareStatement("SELECT Text, Data, At FROM T_Lob WHERE Id = ?")) {
				select.setLong(1, 1L);
				try (ResultSet result = select.executeQuery()) {
					assertTrue(result.next());
					final Clob clob = result.getClob(1);
					// Clob positions start at 1, so the full text is getSubString from 1 for
					// length characters.
					assertEquals("line 1\nline 2", clob.getSubString(1, (int) clob.length()));
					assertArrayEquals(new byte[] { 1, 2, 3 }, result.getBlob(2).getBytes(1, 3));
					assertNull(result.getTimestamp(3));
				}
			}
		}
	}

	@Test
	public void createStatementIsTranslatedForSqlite() {
		// Expected rewrite: CACHED is dropped, the BIGINT identity with START WITH becomes INTEGER
		// PRIMARY KEY AUTOINCREMENT, CLOB(16M) loses its size, and the separate PRIMARY KEY clause
		// is removed.
		assertEquals("CREATE TABLE X (Id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT , Data CLOB)",
				this.provider.translateSqlCreate2DbDialect(
						"CREATE CACHED TABLE X (Id BIGINT NOT NULL GENERATED ALWAYS AS IDENTITY (START WITH 1), Data CLOB(16M), PRIMARY KEY (Id))"));
	}

	@Test(expected = SQLException.class)
	public void stoppedProviderGivesNoConnection() throws Exception {
		this.provider.stopDbConnector();
		// getConnection after stopDbConnector is expected to throw SQLException; the After method
		// then stops the provider a second time.
		this.provider.getConnection();
	}
}
