/*
 * Implements EMF's stream cipher hook with AES in GCM mode, keyed from a password. On save,
 * encrypt derives the key, writes the generated IV in plain text ahead of the ciphertext and wraps
 * the stream. finish must then close that wrapper so the final block and tag are written. On load,
 * decrypt consumes the IV prefix and rebuilds the cipher from it, and the key is derived again on
 * every call.
 */
package com.bridetra.metering.izar.device.module.framework.security;

import izar.bouncycastle.crypto.digests.SHA1Digest;
import izar.bouncycastle.crypto.generators.PKCS5S2ParametersGenerator;
import izar.bouncycastle.crypto.params.KeyParameter;

import java.io.FilterOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.eclipse.emf.ecore.resource.URIConverter;

public class AesGcmCipherImpl implements URIConverter.Cipher {

	public static final String ENCRYPTION_ALGORITHM = "AES/GCM/NoPadding";

	private static final byte[] PBKDF2_SALT = "<PBKDF2_SALT>".getBytes(StandardCharsets.US_ASCII); // NON-NLS-1$

	private static final int IV_LENGTH = 12; // 96 bit, must be saved

	private static final int PBKDF2_BYTES = 16; // key and tag length = 128 bit

	private static final int PBKDF2_ITERATIONS = 1000;

	private final String password;

	public AesGcmCipherImpl(final String password) {
		this.password = password;
	}

	/**
	 * Derives a 128-bit AES key with PBKDF2 over HMAC-SHA1, using the fixed salt and iteration
	 * count. The password is trimmed and appended to a fixed prefix, so " abc " and "abc" give the
	 * same key, and null gives the key of the prefix alone.
	 */
	public static SecretKey createKey(final String password) {

		final String passwd = password;

		final StringBuilder pwd = new StringBuilder("<KEY_DERIVATION_PREFIX>"); // NON-NLS-1$

		if (passwd != null) {
			pwd.append(passwd.trim());
		}

		// PBKDF2 with SHA-1 from bouncy castle
		final SHA1Digest digest = new SHA1Digest();
		final PKCS5S2ParametersGenerator gen = new PKCS5S2ParametersGenerator(digest);
		gen.init(pwd.toString().getBytes(StandardCharsets.UTF_8), PBKDF2_SALT, PBKDF2_ITERATIONS);
		final byte[] aesKey = ((KeyParameter) gen.generateDerivedParameters(PBKDF2_BYTES * 8)).getKey();
		return new SecretKeySpec(aesKey, "AES"); // NON-NLS-1$

	}

	/**
	 * Makes a single read call and throws unless it returned exactly length bytes; at end of
	 * stream read returns -1, which also throws.
	 */
	private static byte[] readBytes(final int length, final InputStream stream) throws Exception {

		final InputStream in = stream;

		final byte[] bytes = new byte[length];

		final int read = in.read(bytes);

		if (read != length) {
			throw new Exception(
					"expected length != actual length"); // NON-NLS-1$
		}

		return bytes;
	}

	@Override
	public OutputStream encrypt(final OutputStream stream) throws Exception {

		final OutputStream outputStream = stream;

		final SecretKey aesKey = createKey(password);

		final Cipher cipher = Cipher.getInstance(ENCRYPTION_ALGORITHM);
		cipher.init(Cipher.ENCRYPT_MODE, aesKey);

		// write IV into the beginning of stream
		final byte[] iv = cipher.getIV(); // get the generated IV, must be saved in plaintext for decryption
		// decrypt reads back exactly IV_LENGTH bytes, so the provider-generated IV must be 12
		// bytes long for a round trip.
		outputStream.write(iv);

		// Closing the CipherOutputStream in finish writes the final GCM block and tag; this
		// wrapper lets that close happen while leaving the caller's stream open.
		final FilterOutputStream nonClosingStream = new FilterOutputStream(outputStream) {
			@Override
			public void close() {
				// don't close the stream
			}
		};

		return new CipherOutputStream(nonClosingStream, cipher);
	}

	@Override
	public void finish(final OutputStream stream) throws Exception {

		final OutputStream out = stream;
		out.close();

	}

	@Override
	public InputStream decrypt(final InputStream stream) throws Exception {

		final InputStream in = stream;

		// read (i.e. remove/"consume") the IV from the beginning of that stream
		final byte[] iv = readBytes(IV_LENGTH, in);

		// init cipher for decryption
		final Cipher cipher = Cipher.getInstance(ENCRYPTION_ALGORITHM);
		// The tag length is PBKDF2_BYTES * 8 = 128 bits; encrypt leaves it at the provider
		// default, which must agree.
		final GCMParameterSpec params = new GCMParameterSpec(PBKDF2_BYTES * 8, iv, 0, IV_LENGTH);
		final SecretKey aesKey = createKey(password);

		cipher.init(Cipher.DECRYPT_MODE, aesKey, params);

		return new CipherInputStream(in, cipher);
	}

	/** counterpart to finish(OutputStream) */
	@Override
	public void finish(final InputStream in) throws Exception {
		// nothing to do here
	}

}
