package com.bridetra.metering.izar.com.lib.g5tertiary.registration.v1.utils;

import com.bridetra.metering.izar.com.lib.g5tertiary.registration.v1.entity.RegisterRequestV1;

import izar.bouncycastle.util.Arrays;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.PublicKey;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.stream.Format;

/**
 * Request utilities.
 *
 */
public final class RequestUtils {

	private static final String PBKDF2_ALGORITHM = "PBKDF2WithHmacSHA1";
	private static final int PBKDF2_BYTES = 16;
	private static final int PBKDF2_ITERATIONS = 1000;
	public static final String REQUEST_ENCRYPTION_ALGO = "AES/GCM/NoPadding";
	private static final byte[] PBKDF2_SALT = "I need a salt with 32 bytes! :-)"
			.getBytes(StandardCharsets.US_ASCII);
	private static final int REQUEST_IV_SIZE = 12;

	private static final Persister SERIALIZER_PRETTY = new Persister(
			new AnnotationStrategy(), new Format());

	public static final RequestUtils INSTANCE = new RequestUtils();

	private RequestUtils() {
		super();
	}

	/**
	 * Create a new {@link RegisterRequestV1} from the given parameters.
	 *
	 * @param deviceUid
	 *            Device UID - not null and not empty.
	 * @param alias
	 *            Device user friendly name - maybe <code>null</code> or empty.
	 * @param pubKey
	 *            Public key associated to the given private key - not
	 *            <code>null</code>.
	 * @return A new {@link RegisterRequestV1} - not null.
	 * @throws IOException
	 *             If an error occurs during public key encoding.
	 */
	public RegisterRequestV1 createRequest(final String deviceUid,
			final String alias, final PublicKey pubKey) throws IOException {
		final RegisterRequestV1 req = new RegisterRequestV1();
		req.setDeviceId(deviceUid);
		if (alias != null && !alias.isEmpty()) {
			req.setAlias(alias);
		}
		req.setPublicKey(PemUtils.INSTANCE.writeToPem(pubKey));
		return req;
	}

	/**
	 * Returns request encryption key.
	 *
	 * @param password
	 *            the password used to create the keyh - maybe <code>null</code>
	 *            but not empty.
	 * @return Key bytes - not <code>null</code>.
	 * @throws GeneralSecurityException
	 */
	public byte[] createRequestKey(final String password)
			throws GeneralSecurityException {
		final StringBuilder pwd = new StringBuilder("Monkeys are the best!\n");
		if (password != null) {
			pwd.append(password.trim());
		}
		final PBEKeySpec spec = new PBEKeySpec(pwd.toString().toCharArray(),
				PBKDF2_SALT, PBKDF2_ITERATIONS, PBKDF2_BYTES << 3);
		final SecretKeyFactory skf = SecretKeyFactory
				.getInstance(PBKDF2_ALGORITHM);
		return skf.generateSecret(spec).getEncoded();
	}

	/**
	 * Encrypts a {@link RegisterRequestV1} with the given key.
	 *
	 * @param requestData
	 *            {@link RegisterRequestV1} to encrypt - not <code>null</code>.
	 * @param password
	 *            the password used to create the key for encryption - not
	 *            <code>null</code> and not blank.
	 * @return Encrypted registration request - not <code>null</code>.
	 * @throws IOException
	 * @throws GeneralSecurityException
	 *             If the password is missing or an error occurs during encryption.
	 */
	public byte[] encryptRequest(final RegisterRequestV1 requestData,
			final String password) throws IOException, GeneralSecurityException {
		final byte[] data;
		try (final ByteArrayOutputStream out = new ByteArrayOutputStream()) {
			SERIALIZER_PRETTY.write(requestData, out);
			data = out.toByteArray();
		} catch (final Exception ex) {
			throw new IOException(ex);
		}
		if (password == null || password.trim().isEmpty()) {
			throw new GeneralSecurityException("A password is needed to encrypt a request.");
		}
		// Encrypt data
		final byte[] aeskeyBytes = createRequestKey(password);
		final SecretKey aesKey = new SecretKeySpec(aeskeyBytes, "AES");
		final Cipher cipher = Cipher.getInstance(REQUEST_ENCRYPTION_ALGO);
		cipher.init(Cipher.ENCRYPT_MODE, aesKey);
		final byte[] iv = cipher.getIV();
		final byte[] encrypted = cipher.doFinal(data);
		Arrays.fill(aeskeyBytes, (byte) 0);
		// Put encrypted data into array
		final int encLength = encrypted.length;
		final byte[] result = new byte[REQUEST_IV_SIZE + encLength];
		System.arraycopy(iv, 0, result, 0, REQUEST_IV_SIZE);
		System.arraycopy(encrypted, 0, result, REQUEST_IV_SIZE, encLength);
		return result;
	}

	/**
	 * Clears encrypted request content.
	 *
	 * @param requestData
	 *            encrypted {@link RegisterRequestV1} to clear - not
	 *            <code>null</code>.
	 * @param password
	 *            the password used to create the key for decryption - maybe
	 *            <code>null</code> but not empty.
	 * @return the clear {@link RegisterRequestV1} - not <code>null</code>.
	 * @throws IOException
	 * @throws GeneralSecurityException
	 */
	public RegisterRequestV1 decryptRequest(final byte[] requestData,
			final String password) throws IOException, GeneralSecurityException {
		final byte[] aeskeyBytes = createRequestKey(password);
		final SecretKey aesKey = new SecretKeySpec(aeskeyBytes, "AES");
		final Cipher cipher = Cipher.getInstance(REQUEST_ENCRYPTION_ALGO);
		final GCMParameterSpec parameterSpec =
				new GCMParameterSpec(128, requestData, 0, REQUEST_IV_SIZE);
		cipher.init(Cipher.DECRYPT_MODE, aesKey, parameterSpec);
		final byte[] data = cipher.doFinal(requestData, REQUEST_IV_SIZE, requestData.length - REQUEST_IV_SIZE);
		Arrays.fill(aeskeyBytes, (byte) 0);
		try (final ByteArrayInputStream input = new ByteArrayInputStream(data)) {
			return SERIALIZER_PRETTY.read(RegisterRequestV1.class, input);
		} catch (final Exception ex) {
			throw new IOException(ex);
		}
	}
}
