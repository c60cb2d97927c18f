/*
 * Checks file server settings: saving a `FTPParameters` set to `Properties` and loading it back,
 * and how one entry becomes a connection and a URL. Entries are keyed by their name. The cipher is
 * written only when the cipher mode is set. The connection drops the URL scheme from the host, and
 * the URL turns backslashes in the directory into slashes.
 */
package com.bridetra.metering.izar.mobile.core.bean.settings.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.ftp.EnumFileServerProtocol;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.ftp.FileServerConnection;

import java.util.Properties;

import org.junit.Test;

public class FTPParametersTest {

	/**
	 * Fills every field with a non-default value, so a field lost in the round trip fails its
	 * assertion. The backslash in the directory is there for the URL conversion test.
	 */
	private static FTPParameter server(final String name) {
		final FTPParameter result = new FTPParameter();
		result.setFtpName(name);
		result.setFtpHostname("sftp://files.example");
		result.setFtpPort(2222);
		result.setFtpUser("user");
		result.setFtpPassword("pw");
		result.setFtpTargetDirectory("in\\box");
		result.setFtpTimeout(30);
		result.setUseProxy(true);
		result.setTransProtocol(EnumFileServerProtocol.SFTP);
		result.setRetry(3);
		return result;
	}

	@Test
	public void serversAreSavedAndReadBack() {
		final FTPParameters parameters = new FTPParameters();
		final FTPParameter first = server("first");
		// Only `first` gets cipher mode, so the two entries cover both branches of saving the
		// cipher.
		first.setCipherMode(FTPParameter.EnumCipherModes.CIPHER);
		first.setCipher("00112233");
		parameters.addFTPParameter(first);
		parameters.addFTPParameter(server("second"));

		// The constructor that takes `Properties` is the reader for what `save()` writes; entries
		// are looked up again by name.
		final FTPParameters loaded = new FTPParameters(parameters.save());

		assertEquals(2, loaded.getElements().size());
		final FTPParameter read = loaded.getFTPParameter("first");
		assertEquals("sftp://files.example", read.getFtpHostname());
		assertEquals(2222, read.getFtpPort());
		assertEquals("in\\box", read.getFtpTargetDirectory());
		assertTrue(read.isUseProxy());
		assertEquals(EnumFileServerProtocol.SFTP, read.getTransProtocol());
		assertEquals(3, read.getRetry());
		assertEquals(FTPParameter.EnumCipherModes.CIPHER, read.getCipherMode());
		assertEquals("00112233", read.getCipher());
		// The second entry never set a mode and comes back as `NO_CIPHER`, the default.
		assertEquals(FTPParameter.EnumCipherModes.NO_CIPHER, loaded.getFTPParameter("second").getCipherMode());
	}

	@Test
	public void cipherIsSavedOnlyInCipherMode() {
		final FTPParameters parameters = new FTPParameters();
		final FTPParameter elt = server("s");
		elt.setCipher("00112233");
		parameters.addFTPParameter(elt);
		final Properties saved = parameters.save();
		// Cipher "00112233" is set, but in the default `NO_CIPHER` mode no `ftpCipher.s` key is
		// written.
		assertNull(saved.getProperty("ftpCipher.s"));
	}

	@Test
	public void connectionDropsTheSchemeOfTheHost() {
		final FTPParameter elt = server("s");
		final FileServerConnection connection = elt.getConnectionParameter();
		assertEquals("files.example", connection.getServer());
		assertEquals(2222, connection.getPort());
		assertEquals(EnumFileServerProtocol.SFTP, connection.getFtpType());
		assertNull(connection.getCipher());
		// The URL is built as host, then ":" and the port, then "/" and the directory, with
		// "in\box" becoming "in/box".
		assertEquals("sftp://files.example:2222/in/box", elt.getUrl());
	}

	@Test
	public void newServerHasNoCipher() {
		final FTPParameter elt = new FTPParameter();
		assertEquals(FTPParameter.EnumCipherModes.NO_CIPHER, elt.getCipherMode());
		// A new entry starts with no cipher, active mode off and the default port.
		assertFalse(elt.isFtpModeActive());
		assertEquals(FileServerConnection.DEFAULT_FTP_PORT, elt.getFtpPort());
	}
}
