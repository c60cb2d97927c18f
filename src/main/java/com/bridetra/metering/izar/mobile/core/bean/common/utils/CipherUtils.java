/*
 * Encrypts text with a password into a file or stream and decrypts it back from a file. encrypt
 * draws a fresh random salt and IV on every call and derives the AES key from the password and
 * that salt. decrypt splits the stored bytes at the same fixed offsets and derives the key again
 * from the stored salt. Text is converted with UTF-8 in both directions.
 */
package com.bridetra.metering.izar.mobile.core.bean.common.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts text with a password (AES-GCM, key derived with PBKDF2). The output is the salt, the
 * IV, then the cipher text with its tag; a wrong password or a changed file makes decryption fail
 * with {@link javax.crypto.AEADBadTagException}.
 */
public final class CipherUtils {

	private static final String CIPHER = "AES/GCM/NoPadding";

	private static final String KEY_DERIVATION = "PBKDF2WithHmacSHA256";

	/**
	 * Changing SALT_LENGTH, IV_LENGTH, TAG_LENGTH_BITS, KEY_LENGTH_BITS or ITERATIONS changes
	 * either the layout or the derived key, so data written earlier could no longer be decrypted.
	 */
	private static final int SALT_LENGTH = 16;

	private static final int IV_LENGTH = 12;

	private static final int TAG_LENGTH_BITS = 128;

	private static final int KEY_LENGTH_BITS = 128;

	/**
	 * Every encrypt and every decrypt call runs one full derivation of 65536 iterations.
	 */
	private static final int ITERATIONS = 65536;

	/**
	 * A single generator is shared by all calls; SecureRandom can be used from several threads.
	 */
	private static final SecureRandom RANDOM = new SecureRandom();

	private CipherUtils() {
		// static helpers only
	}

	/**
	 * Writes the text encrypted with the password into the file (replacing its content).
	 *
	 * @param file the target file
	 * @param data the text
	 * @param password the password
	 * @throws IOException if the file cannot be written
	 * @throws GeneralSecurityException if the encryption fails
	 */
	public static void encryptFile(final File file, final String data, final String password)
			throws IOException, GeneralSecurityException {
		// The whole output is built in memory before Files.write creates or truncates the file. A
		// failed encryption, or a null text or password, therefore leaves the existing file
		// untouched.
		Files.write(file.toPath(), encrypt(data.getBytes(StandardCharsets.UTF_8), password));
	}

	/**
	 * Writes the text encrypted with the password to the stream; the stream is left open.
	 *
	 * @param outputStream the target
	 * @param data the text
	 * @param password the password
	 * @throws IOException if the stream cannot be written
	 * @throws GeneralSecurityException if the encryption fails
	 */
	public static void encryptDataToStream(final OutputStream outputStream, final String data, final String password)
			throws IOException, GeneralSecurityException {
		outputStream.write(encrypt(data.getBytes(StandardCharsets.UTF_8), password));
		outputStream.flush();
	}

	/**
	 * Reads a file written by {@link #encryptFile(File, String, String)} or
	 * {@link #encryptDataToStream(OutputStream, String, String)}.
	 *
	 * @param file the encrypted file
	 * @param password the password
	 * @return the text
	 * @throws IOException if the file cannot be read
	 * @throws GeneralSecurityException if the password is wrong or the file was changed
	 */
	public static String decryptFile(final File file, final String password)
			throws IOException, GeneralSecurityException {
		return new String(decrypt(Files.readAllBytes(file.toPath()), password), StandardCharsets.UTF_8);
	}

	private static byte[] encrypt(final byte[] plain, final String password) throws IOException,
			GeneralSecurityException {
		// A new salt gives a new key each time, and a new IV keeps the key and IV pair from
		// repeating. As a result, encrypting the same text twice gives different bytes.
		final byte[] salt = new byte[SALT_LENGTH];
		RANDOM.nextBytes(salt);
		final byte[] iv = new byte[IV_LENGTH];
		RANDOM.nextBytes(iv);

		final Cipher cipher = Cipher.getInstance(CIPHER);
		cipher.init(Cipher.ENCRYPT_MODE, deriveKey(password, salt), new GCMParameterSpec(TAG_LENGTH_BITS, iv));
		final byte[] encrypted = cipher.doFinal(plain);

		// The capacity is the exact total: 16 plus 12 plus the GCM output, which is the plain
		// length plus the 16-byte tag. For example, 100 text bytes give 16 + 12 + 116 = 144 bytes.
		final ByteArrayOutputStream out = new ByteArrayOutputStream(SALT_LENGTH + IV_LENGTH + encrypted.length);
		out.write(salt);
		out.write(iv);
		out.write(encrypted);
		return out.toByteArray();
	}

	private static byte[] decrypt(final byte[] data, final String password) throws GeneralSecurityException {
		// Fewer than 28 bytes cannot even hold the salt and IV. Exactly 28 bytes passes this test
		// but then fails in doFinal, because no tag is present.
		if (data.length < SALT_LENGTH + IV_LENGTH) {
			throw new GeneralSecurityException("Encrypted data too short");
		}
		final byte[] salt = Arrays.copyOfRange(data, 0, SALT_LENGTH);
		final byte[] iv = Arrays.copyOfRange(data, SALT_LENGTH, SALT_LENGTH + IV_LENGTH);

		final Cipher cipher = Cipher.getInstance(CIPHER);
		cipher.init(Cipher.DECRYPT_MODE, deriveKey(password, salt), new GCMParameterSpec(TAG_LENGTH_BITS, iv));
		// Decryption runs from offset 28 to the end. GCM checks the tag before returning anything,
		// so a wrong password ends in an exception rather than garbled text.
		return cipher.doFinal(data, SALT_LENGTH + IV_LENGTH, data.length - SALT_LENGTH - IV_LENGTH);
	}

	private static SecretKey deriveKey(final String password, final byte[] salt) throws GeneralSecurityException {
		// The same password and salt always yield the same 128-bit key, which is how decrypt
		// rebuilds the key from the salt stored in the data.
		final PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, ITERATIONS, KEY_LENGTH_BITS);
		try {
			final byte[] key = SecretKeyFactory.getInstance(KEY_DERIVATION).generateSecret(spec).getEncoded();
			return new SecretKeySpec(key, "AES");
		} finally {
			// This clears the spec's internal copy of the password, even when key generation
			// throws.
			spec.clearPassword();
		}
	}
}
