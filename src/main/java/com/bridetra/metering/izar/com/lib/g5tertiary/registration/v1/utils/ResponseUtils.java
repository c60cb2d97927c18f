/*
 * Serializes a registration response to XML and wraps it in a PKCS7 envelope for a single
 * recipient, and does the reverse on the receiving side. encryptResponse takes the recipient's
 * public key from the PEM certificate carried in the response itself and addresses the envelope to
 * the response's device id. decryptResponse opens the envelope with the private half of a key pair
 * and then parses the XML. CMS errors become GeneralSecurityException and XML errors become
 * IOException, so callers handle only the two declared types.
 */
package com.bridetra.metering.izar.com.lib.g5tertiary.registration.v1.utils;

import com.bridetra.metering.izar.com.lib.g5tertiary.registration.v1.entity.RegisterResponseV1;

import izar.bouncycastle.cms.CMSException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.PublicKey;

import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;
import org.simpleframework.xml.stream.Format;

/**
 * Response utilities.
 *
 */
public final class ResponseUtils {

	/**
	 * Public and shared, so other code can serialize responses with the same mapping used here.
	 */
	public static final Persister SERIALIZER_PRETTY = new Persister(
			new AnnotationStrategy(), new Format());

	public static final ResponseUtils INSTANCE = new ResponseUtils();

	private ResponseUtils() {
		super();
	}

	/**
	 * Builds encrypted response.
	 *
	 * @param registerResponse
	 *            {@link RegisterResponseV1} entity to send - not null.
	 * @return Whole response in one block - not <code>null</code>.
	 * @throws IOException
	 *             If serialization fails.
	 * @throws GeneralSecurityException
	 *             If PKCS7 cryptography fails.
	 */
	public byte[] encryptResponse(final RegisterResponseV1 registerResponse)
			throws IOException, GeneralSecurityException {
		final RegisterResponseV1 reponse = registerResponse;
		final byte[] data;
		try (final ByteArrayOutputStream out = new ByteArrayOutputStream()) {
			SERIALIZER_PRETTY.write(reponse, out);
			data = out.toByteArray();
		} catch (final Exception ex) {
			throw new IOException(ex);
		}
		// Encrypt response using the public key
		try {
			// The key comes from the response's getCertDevice value, so decryptResponse succeeds
			// only with the private key matching that certificate.
			final PublicKey clientPubKey = PemUtils.INSTANCE
					.extractPublicKeyFromPemQuietly(reponse.getCertDevice());
			// The recipient array holds exactly one entry, identified by the device id, and the
			// content is encrypted through encryptAes128.
			return Pkcs7DecryptionEncryption.encryptAes128(data,
					new Pkcs7DecryptionEncryption.Pkcs7Dst[] { new Pkcs7DecryptionEncryption.Pkcs7Dst(
							reponse.getDeviceId(), clientPubKey) });
		} catch (final CMSException ex) {
			throw new GeneralSecurityException(ex);
		}
	}

	/**
	 * Decrypts a registration response with the given key pair.
	 *
	 * @param encryptedResponse
	 *            Encrypted response to clear - not null.
	 * @param keyPair
	 *            The client key pair - not <code>null</code>.
	 * @return The clear {@link RegisterResponseV1} - not <code>null</code>.
	 * @throws IOException
	 *             If deserialization fails.
	 * @throws GeneralSecurityException
	 *             If PKCS7 cyptography fails.
	 */
	public RegisterResponseV1 decryptResponse(final byte[] encryptedResponse,
			final KeyPair keyPair) throws IOException, GeneralSecurityException {
		final byte[] data;
		try {
			// The private key must pair with the public key the sender took from the certificate,
			// otherwise decryption raises a CMSException, rethrown here as
			// GeneralSecurityException.
			data = Pkcs7DecryptionEncryption.decrypt(encryptedResponse,
					keyPair.getPrivate());
		} catch (final CMSException ex) {
			throw new GeneralSecurityException(ex);
		}
		try (final ByteArrayInputStream input = new ByteArrayInputStream(data)) {
			return SERIALIZER_PRETTY.read(RegisterResponseV1.class, input);
		} catch (final Exception ex) {
			throw new IOException(ex);
		}
	}
}
