/*
 * A singleton handler for the asymmetric PKCS#7 cipher mode. Both write overloads follow the same
 * flow. If the context has no remote certificate, they look one up and cache it there. When bit 0
 * of the header's format flags is set, they gzip the payload into a memory buffer. The complete
 * byte array then goes to Pkcs7CipherUtils, and any CMSException is rethrown as IOException.
 * Reading is not done here: each call is handed to a new G5IOServiceAsymDsigPkcs7XmlDsig built
 * with false and the 128-bit asymmetric security level.
 */
package com.bridetra.metering.izar.com.lib.g5.mq.v1r0.readwrite;

import com.bridetra.metering.izar.com.lib.common.GZipOutputStreamNoClose;
import com.bridetra.metering.izar.com.lib.g5.mq.common.ConnectionContext;
import com.bridetra.metering.izar.com.lib.g5.mq.common.G5MqMessageHeader;
import com.bridetra.metering.izar.com.lib.g5.mq.common.Pkcs7CipherUtils;
import com.bridetra.metering.izar.com.lib.g5.mq.common.utils.IMessageParsing;
import com.bridetra.metering.izar.com.lib.g5.mq.v1r0.common.G5MqMessageV1R0;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.EnumDataSecurityLevel;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.security.EnumKeyType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.security.EnumKeyUsage;
import com.bridetra.metering.izar.schemas.services.registry.mq.v1r0.DmTokenContainer;

import izar.apache.commons.io.IOUtils;
import izar.bouncycastle.cms.CMSException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

/**
 * Implements ciphering of messages using an asymmetric key.
 */
public final class G5IOServiceAsymPkcs7 implements IG5MqMessageIO {
   
	public static final G5IOServiceAsymPkcs7 INSTANCE = new G5IOServiceAsymPkcs7();

	private G5IOServiceAsymPkcs7() {
		// must be a singleton
	}

	@Override
	public int getSupportedCipherMode() {
		return G5MqMessageHeader.CIPHER_ASYM_PKCS7;
	}

	@Override
	public boolean isSupported(final ConnectionContext internalHandshake) {
		// Writing needs a remote certificate or a way to look one up, plus a local key-pair
		// finder. A context with neither remote option is rejected.
		return ((internalHandshake.getRemoteCert() != null || internalHandshake.getRemoteKeyFinder() != null) 
				&& internalHandshake.getLocalKeyPairFinder() != null);
	}

	@Override
	public void read(final InputStream toBeDecrypted, final ConnectionContext internalHandshake,
			final G5MqMessageHeader header, 
			final IMessageParsing messageParser, final DmTokenContainer token) throws IOException {

		// reading is delegated to G5IOServiceAsymDsigPkcs7XmlDsig.

		new G5IOServiceAsymDsigPkcs7XmlDsig(false, EnumDataSecurityLevel.CIPHERED_ASYM_128B).read(toBeDecrypted,
				internalHandshake, header, messageParser, token);
	}

	@Override
	public void write(final OutputStream out, final G5MqMessageV1R0 msg,
			final ConnectionContext internalHandshake) throws IOException {
		// isSupported ensures the remote key finder exists whenever the certificate is missing.
		// The RSA-2048 cipher/sign certificate of the remote uid is stored in the context, so
		// later writes on the same context skip the lookup.
		if ((internalHandshake.getRemoteCert() == null)) {
			internalHandshake.setRemoteCert(
					internalHandshake.getRemoteKeyFinder().getCertOfDevice(
					EnumKeyType.RSA_2048, EnumKeyUsage.CIPHER_SIGN, internalHandshake.getRemoteUid()));
		}

		final int flags = msg.getHeader().getFormatFlags();

		// Bit 0 of the format flags selects compression. For example, flags 2 give 2 & 1 = 0, so
		// the bytes are sent plain, while flags 3 give 3 & 1 = 1, so they are gzipped first.
		if ((flags & 1) == 0) {
			try {
				// The cipher call takes a byte array, so the whole message is first turned into
				// UTF-8 bytes in memory.
				out.write(Pkcs7CipherUtils.INSTANCE.cipher(msg.getMessageAsString().getBytes(StandardCharsets.UTF_8),
						msg.getHeader().getCipherSuite(), internalHandshake));
			} catch (CMSException e) {
				throw new IOException(e);
			}
		} else {

			// The compressed payload is buffered in full, and bio is read only after the gzip try
			// block has ended. Closing a ByteArrayOutputStream has no effect, so toByteArray still
			// works after the finally block.
			final ByteArrayOutputStream bio = new ByteArrayOutputStream();
			try (final GZIPOutputStream outZip = new GZipOutputStreamNoClose(bio)) {
				msg.writeMessageAsString(outZip);
			} finally {
				bio.close();
			}

			try {
				out.write(Pkcs7CipherUtils.INSTANCE.cipher(bio.toByteArray(), msg.getHeader().getCipherSuite(),
						internalHandshake));
			} catch (CMSException e) {
				throw new IOException(e);
			}
		}
	}

	@Override
	public void write(final OutputStream out, final G5MqMessageHeader header, InputStream content,
			final ConnectionContext internalHandshake) throws IOException {
		
		if ((internalHandshake.getRemoteCert() == null)) {
			internalHandshake.setRemoteCert(
					internalHandshake.getRemoteKeyFinder().getCertOfDevice(
					EnumKeyType.RSA_2048, EnumKeyUsage.CIPHER_SIGN, internalHandshake.getRemoteUid()));
		}

		final int flags = header.getFormatFlags();

		if ((flags & 1) == 0) {
			try {
				// The whole content stream is read into memory before ciphering, so memory use
				// grows with the payload size.
				out.write(Pkcs7CipherUtils.INSTANCE.cipher(IOUtils.toByteArray(content),
						header.getCipherSuite(), internalHandshake));
			} catch (CMSException e) {
				throw new IOException(e);
			}
		} else {

			final ByteArrayOutputStream bio = new ByteArrayOutputStream();
			// This is the same buffering as the message overload, but the source is copied from
			// the raw stream rather than rendered from a message.
			try (final GZIPOutputStream outZip = new GZipOutputStreamNoClose(bio)) {
				IOUtils.copy(content, outZip);
			} finally {
				bio.close();
			}

			try {
				out.write(Pkcs7CipherUtils.INSTANCE.cipher(bio.toByteArray(), header.getCipherSuite(), internalHandshake));
			} catch (CMSException e) {
				throw new IOException(e);
			}
		}
	}
}
