/*
 * Checks that `CipherUtils` text encryption round-trips through files and streams with a password,
 * using a temporary folder. Files and streams share one format. A wrong password fails with an
 * authentication tag error, and too-short input fails with a security exception. Each encryption
 * of the same text gives different bytes.
 */
package com.bridetra.metering.izar.mobile.core.bean.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;

import javax.crypto.AEADBadTagException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CipherUtilsTest {

	/**
	 * JUnit creates a fresh folder per test and deletes it afterwards.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void encryptedFileIsReadBackWithThePassword() throws Exception {
		final File file = this.folder.newFile("dump");
		// The umlaut shows that non-ASCII text comes back intact.
		CipherUtils.encryptFile(file, "Id\tName\n1\tTour ä\n", "secret");

		// ISO-8859-1 maps each byte to one character, so any byte sequence can be searched for the
		// plain word.
		final String content = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
		assertFalse(content.contains("Tour"));
		assertEquals("Id\tName\n1\tTour ä\n", CipherUtils.decryptFile(file, "secret"));
	}

	/**
	 * The wrong key makes authenticated decryption fail its tag check instead of returning garbage
	 * text.
	 */
	@Test(expected = AEADBadTagException.class)
	public void wrongPasswordFails() throws Exception {
		final File file = this.folder.newFile("dump");
		CipherUtils.encryptFile(file, "data", "secret");
		CipherUtils.decryptFile(file, "other");
	}

	@Test
	public void streamIsReadBackAsFile() throws Exception {
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		CipherUtils.encryptDataToStream(out, "a;b;c\r\n", "pw");
		final File file = this.folder.newFile("log.csv");
		// Bytes from the stream writer are decrypted by the file reader, so both use the same
		// layout.
		Files.write(file.toPath(), out.toByteArray());
		assertEquals("a;b;c\r\n", CipherUtils.decryptFile(file, "pw"));
	}

	@Test
	public void sameTextGivesDifferentCipherTexts() throws Exception {
		final ByteArrayOutputStream first = new ByteArrayOutputStream();
		final ByteArrayOutputStream second = new ByteArrayOutputStream();
		CipherUtils.encryptDataToStream(first, "same", "pw");
		CipherUtils.encryptDataToStream(second, "same", "pw");
		// Equal inputs must not give equal outputs, so each call must add fresh random input.
		assertFalse(java.util.Arrays.equals(first.toByteArray(), second.toByteArray()));
	}

	@Test
	public void truncatedDataFails() throws Exception {
		final File file = this.folder.newFile("short");
		// Three bytes cannot hold the header and tag, so decryption must fail with a
		// `GeneralSecurityException` subclass.
		Files.write(file.toPath(), new byte[] { 1, 2, 3 });
		boolean failed = false;
		try {
			CipherUtils.decryptFile(file, "pw");
		} catch (final GeneralSecurityException ex) {
			failed = true;
		}
		assertTrue(failed);
	}
}
