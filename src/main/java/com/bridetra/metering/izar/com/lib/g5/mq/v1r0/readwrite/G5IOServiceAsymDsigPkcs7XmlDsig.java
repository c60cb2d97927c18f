/*
 * Reads and writes message-queue payloads that are PKCS7 enveloped and carry an XML digital
 * signature. On read, the incoming stream is spooled to a temp file. Decryption is then retried
 * over several key type and usage combinations and, within each, over the device's local key
 * pairs, with optional gunzipping. The signature is then checked and the decrypted XML handed to
 * the parser. On write, the XML is signed with algorithms picked from the header's cipher suite,
 * optionally gzipped in memory, then PKCS7 ciphered. Bit 0 of the header's format flags controls
 * compression in both directions.
 */
package com.bridetra.metering.izar.com.lib.g5.mq.v1r0.readwrite;

import com.bridetra.metering.izar.com.lib.common.GZipOutputStreamNoClose;
import com.bridetra.metering.izar.com.lib.common.PemUtils;
import com.bridetra.metering.izar.com.lib.common.Pkcs7DecryptionEncryption;
import com.bridetra.metering.izar.com.lib.g5.mq.common.ConnectionContext;
import com.bridetra.metering.izar.com.lib.g5.mq.common.G5MqMessageHeader;
import com.bridetra.metering.izar.com.lib.g5.mq.common.Pkcs7CipherUtils;
import com.bridetra.metering.izar.com.lib.g5.mq.common.utils.IMessageParsing;
import com.bridetra.metering.izar.com.lib.g5.mq.v1r0.common.G5MqMessageV1R0;
import com.bridetra.metering.izar.com.lib.security.XadesManager;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.EnumDataSecurityLevel;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.security.EnumKeyType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.security.EnumKeyUsage;
import com.bridetra.metering.izar.schemas.services.registry.mq.v1r0.DmTokenContainer;

import izar.apache.commons.io.FileUtils;
import izar.apache.commons.io.IOUtils;
import izar.bouncycastle.cms.CMSException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.PublicKey;
import java.util.Iterator;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.tuple.Pair;

/**
 * PKCS7 ciphered messages with an XML digital signature (cipher mode 50).
 */
public final class G5IOServiceAsymDsigPkcs7XmlDsig implements IG5MqMessageIO {

	final private static Logger LOG = LoggerFactory.getLogger(G5IOServiceAsymDsigPkcs7XmlDsig.class);

	/**
	 * Shared instance that validates signatures at a fixed security level; the package-private
	 * constructor lets code in this package build instances with other settings.
	 */
	final public static G5IOServiceAsymDsigPkcs7XmlDsig INSTANCE = new G5IOServiceAsymDsigPkcs7XmlDsig(true,
			EnumDataSecurityLevel.CIPHERED_ASYM_128B_SIGNED_2048);

	/**
	 * When false, read parses the decrypted XML without checking its signature and passes a null
	 * sender id to the parser.
	 */
	private final boolean validateSignature;

	/**
	 * Passed to every parse call on read; write does not consult it.
	 */
	private final EnumDataSecurityLevel securityLevel;

	G5IOServiceAsymDsigPkcs7XmlDsig(boolean validateSignature, EnumDataSecurityLevel securityLevel) {
		this.validateSignature = validateSignature;
		this.securityLevel = securityLevel;
	}

	@Override
	public int getSupportedCipherMode() {
		return G5MqMessageHeader.CIPHER_ASYMDSIG_PKCS7_DSIG;
	}

	@Override
	public boolean isSupported(ConnectionContext context) {
		// Requires a way to obtain the remote side's public key, either a fixed certificate or a
		// key finder, plus a finder for local key pairs, which read uses to decrypt.
		return (context.getRemoteCert() != null || context.getRemoteKeyFinder() != null)
				&& context.getLocalKeyPairFinder() != null;
	}

	@Override
	public void read(InputStream inputStream, ConnectionContext context, G5MqMessageHeader msgHeader,
			IMessageParsing messageParsing, DmTokenContainer dmTokenContainer) throws IOException {

		// Spooling to a file lets the same bytes be decrypted again on each fallback attempt,
		// since the input stream can be consumed only once.
		final File fileToParse = File.createTempFile("MessageQueuing-PKCS7-", ".xml.raw");
		FileUtils.copyInputStreamToFile(inputStream, fileToParse);

		try {
			// Tries RSA_4096/CIPHER, then RSA_2048/CIPHER, then RSA_2048/CIPHER_SIGN. Any
			// exception from the first two attempts is only logged at debug before moving on; the
			// third attempt's exception propagates to the caller.
			try {
				LOG.debug("trying key RSA_4096/CIPHER");
				read(fileToParse, context, msgHeader, messageParsing, dmTokenContainer, EnumKeyType.RSA_4096,
						EnumKeyUsage.CIPHER);
				LOG.debug("decryption successful");
			} catch (Exception e1) {
				try {
					LOG.debug("trying key RSA_2048/CIPHER, previously failed with:", e1);
					read(fileToParse, context, msgHeader, messageParsing, dmTokenContainer, EnumKeyType.RSA_2048,
							EnumKeyUsage.CIPHER);
					LOG.debug("decryption successful");
				} catch (Exception e2) {
					LOG.debug("trying key RSA_2048/CIPHER_SIGN, previously failed with:", e2);
					read(fileToParse, context, msgHeader, messageParsing, dmTokenContainer, EnumKeyType.RSA_2048,
							EnumKeyUsage.CIPHER_SIGN);
					LOG.debug("decryption successful");
				}
			}

		} finally {
			// The raw spool is removed after both success and failure; a failed delete is logged,
			// not thrown.
			if (!FileUtils.deleteQuietly(fileToParse)) {
				LOG.error("Cannot delete file.");
			}
		}
	}

	/**
	 * Decrypts with keys matching one type and usage pair, then verifies and parses. It throws
	 * IOException when no key matches, so the caller falls through to its next combination.
	 */
	private void read(final File fileToParse, ConnectionContext context, G5MqMessageHeader msgHeader,
			IMessageParsing messageParsing, DmTokenContainer dmTokenContainer, EnumKeyType keyType,
			EnumKeyUsage keyUsage) throws IOException {

		final int formatFlags = msgHeader.getFormatFlags();

		// Each attempt uses its own temp file, which is removed in the finally block.
		final File tempDecryptedFile = File.createTempFile("MessageQueuing-PKCS7-", ".xml");

		try {
			final List<KeyPair> keyPairs = context.getLocalKeyPairFinder().getKeyPairsOfDevice(keyType, keyUsage);

			if (keyPairs == null || keyPairs.isEmpty()) {
				throw new IOException("could not find key");
			}

			LOG.debug("found {} keys to try", keyPairs.size());

			// The first key whose decryption and copy both complete breaks the loop. A
			// CMSException or IOException on any earlier key is logged and the next key is tried.
			// A failure on the last key is rethrown.
			for (final Iterator<KeyPair> keyPairsIterator = keyPairs.iterator(); keyPairsIterator.hasNext();) {

				final KeyPair localKeys = keyPairsIterator.next();

				LOG.debug("Try to decrypt with key type: {} and key usage: {}", keyType, keyUsage);

				try (final FileInputStream inputStream = new FileInputStream(fileToParse);
						final InputStream encryptedMessage = Pkcs7DecryptionEncryption.decrypt(inputStream,
								localKeys.getPrivate());) {

					// bit 0 of the format flags marks gzip compressed content
					if ((formatFlags & 1) == 0) {
						FileUtils.copyInputStreamToFile(encryptedMessage, tempDecryptedFile);
					} else {
						// Decompression happens during the copy, so corrupt gzip data also
						// surfaces as an IOException and counts as a failed key.
						FileUtils.copyInputStreamToFile(new GZIPInputStream(encryptedMessage), tempDecryptedFile);
					}
					break;
				} catch (CMSException cmsException) {
					if (keyPairsIterator.hasNext()) {
						LOG.debug("could not decrypt with a key, will try next key", cmsException);
					} else {
						LOG.debug("Last possible decryption attempt failed.");
						// The rethrown CMSException is wrapped in an IOException by the outer
						// catch, so callers only see IOException.
						throw cmsException;
					}
				} catch (IOException e) {
					if (keyPairsIterator.hasNext()) {
						LOG.debug("could not decrypt with a key, will try next key", e);
					} else {
						LOG.debug("Last possible decryption attempt failed.");
						throw e;
					}
				}
			}

			if (validateSignature) {
				final Pair<String, PublicKey> verifyUsingStax;

				try (InputStream inputStream = new FileInputStream(tempDecryptedFile);) {
					// Without a token container, verification uses the remote uid and key held in
					// the context, with the context's key finder available. With one, it uses the
					// token's sender id and the public key parsed from its PEM, and passes no
					// finder.
					if (dmTokenContainer == null) {
						verifyUsingStax = XadesManager.INSTANCE.verifyUsingStAX(
								Pair.of(context.getRemoteUid(), context.getRemoteKey()), inputStream,
								context.getRemoteKeyFinder());
					} else {
						final String senderId = dmTokenContainer.getSenderId();
						final String senderPem = dmTokenContainer.getSenderPubKey().getPem();
						final PublicKey senderKeyPub = PemUtils.INSTANCE.extractPublicKeyFromPemQuietly(senderPem);

						verifyUsingStax = XadesManager.INSTANCE.verifyUsingStAX(Pair.of(senderId, senderKeyPub),
								inputStream, null);
					}
				}

				// On success, the signer id and key returned by verification are stored back into
				// the context, and the id is given to the parser. When null is returned, the
				// message is not parsed and no exception is raised.
				if (verifyUsingStax != null) {
					context.setRemoteUid(verifyUsingStax.getLeft());
					context.setRemoteKey(verifyUsingStax.getRight());

					// A fresh stream is opened because verification consumed the previous one.
					try (InputStream inputStream = new FileInputStream(tempDecryptedFile);) {
						messageParsing.parse(inputStream, verifyUsingStax.getLeft(), securityLevel);
					}
				}

			} else {
				try (InputStream inputStream = new FileInputStream(tempDecryptedFile);) {
					messageParsing.parse(inputStream, null, securityLevel);
				}
			}
		} catch (CMSException e) {
			throw new IOException(e);

		} finally {
			FileUtils.deleteQuietly(tempDecryptedFile);
		}
	}

	@Override
	public void write(OutputStream out, G5MqMessageV1R0 msg, ConnectionContext cc) throws IOException {

		// The cipher suite picks the signature and digest URIs: 16 and 32 use RSA-SHA256, 33 and
		// 34 use ECDSA-SHA512, 17 uses RSA-SHA384, and any other value falls back to RSA-SHA256.
		// The signing key pair is fetched for the same suite with SIGN usage.
		switch (msg.getHeader().getCipherSuite()) {
		case 16:
		case 32:

			msg.setXmlMessage(XadesManager.INSTANCE.signXmlMessage(msg.getXmlMessage(), cc.getPeerUid(),
					cc.getLatestPeerKeyPair(msg.getHeader().getCipherSuite(), EnumKeyUsage.SIGN),
					"http://www.w3.org/2001/04/xmldsig-more#rsa-sha256", "http://www.w3.org/2001/04/xmlenc#sha256",
					cc.getPeerSecProvider()));
			break;

		case 33:
		case 34:
			msg.setXmlMessage(XadesManager.INSTANCE.signXmlMessage(msg.getXmlMessage(), cc.getPeerUid(),
					cc.getLatestPeerKeyPair(msg.getHeader().getCipherSuite(), EnumKeyUsage.SIGN),
					"http://www.w3.org/2001/04/xmldsig-more#ecdsa-sha512", "http://www.w3.org/2001/04/xmlenc#sha512",
					cc.getPeerSecProvider()));
			break;

		case 17:
			msg.setXmlMessage(XadesManager.INSTANCE.signXmlMessage(msg.getXmlMessage(), cc.getPeerUid(),
					cc.getLatestPeerKeyPair(msg.getHeader().getCipherSuite(), EnumKeyUsage.SIGN),
					"http://www.w3.org/2001/04/xmldsig-more#rsa-sha384",
					"http://www.w3.org/2001/04/xmldsig-more#sha384", cc.getPeerSecProvider()));
			break;

		default:
			msg.setXmlMessage(XadesManager.INSTANCE.signXmlMessage(msg.getXmlMessage(), cc.getPeerUid(),
					cc.getLatestPeerKeyPair(msg.getHeader().getCipherSuite(), EnumKeyUsage.SIGN),
					"http://www.w3.org/2001/04/xmldsig-more#rsa-sha256", "http://www.w3.org/2001/04/xmlenc#sha256",
					cc.getPeerSecProvider()));
		}

		// Signing has already replaced the message XML, so the serialized message below includes
		// the signature.
		final int formatFlags = msg.getHeader().getFormatFlags();

		if ((formatFlags & 1) == 0) {
			try {
				// Uncompressed path: the UTF-8 bytes of the whole signed message are ciphered in
				// one call.
				out.write(Pkcs7CipherUtils.INSTANCE.cipher(msg.getMessageAsString().getBytes(StandardCharsets.UTF_8),
						msg.getHeader().getCipherSuite(), cc));
			} catch (CMSException e) {
				throw new IOException(e);
			}

		} else {
			// The compressed message is built fully in memory. The gzip stream is closed before
			// the buffer is read, so the cipher only gets the bytes after compression has ended.
			final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			try {
				try (final GZIPOutputStream gzipOutputStream = new GZipOutputStreamNoClose(byteArrayOutputStream);) {
					msg.writeMessageAsString(gzipOutputStream);
				}
			} finally {
				// Closing a ByteArrayOutputStream leaves its contents intact, so toByteArray below
				// still returns the compressed bytes.
				byteArrayOutputStream.close();
			}

			try {
				out.write(Pkcs7CipherUtils.INSTANCE.cipher(byteArrayOutputStream.toByteArray(),
						msg.getHeader().getCipherSuite(), cc));
			} catch (CMSException e) {
				throw new IOException(e);
			}
		}
	}

	/**
	 * Ciphers an already prepared payload under the header's suite without signing it. The whole
	 * payload is read into memory before ciphering.
	 */
	@Override
	public void write(OutputStream out, G5MqMessageHeader header, InputStream payload, ConnectionContext cc)
			throws IOException {
		final int formatFlags = header.getFormatFlags();

		if ((formatFlags & 1) == 0) {
			try {
				out.write(Pkcs7CipherUtils.INSTANCE.cipher(IOUtils.toByteArray(payload), header.getCipherSuite(), cc));
			} catch (CMSException e) {
				throw new IOException(e);
			}

		} else {
			final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			try {
				try (final GZIPOutputStream gzipOutputStream = new GZipOutputStreamNoClose(byteArrayOutputStream);) {

					// The payload is copied as-is into the gzip stream; the same format-flag bit
					// as in the other write selects this path.
					IOUtils.copy(payload, gzipOutputStream);
				}
			} finally {
				byteArrayOutputStream.close();
			}

			try {
				out.write(Pkcs7CipherUtils.INSTANCE.cipher(byteArrayOutputStream.toByteArray(), header.getCipherSuite(),
						cc));
			} catch (CMSException e) {
				throw new IOException(e);
			}
		}
	}

}
