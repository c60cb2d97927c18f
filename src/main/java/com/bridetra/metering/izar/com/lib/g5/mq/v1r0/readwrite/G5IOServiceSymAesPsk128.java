/*
 * A handler for the AES-128 pre-shared-key mode, using the key held in the connection context.
 * Reading wraps the input in a decrypting stream and, when bit 0 of the format flags is set, a
 * gunzip layer on top. It then parses at level CIPHERED_SYM_PSK_128B and passes null as the
 * parser's second argument. Writing stacks the same layers in reverse, gzip inside and encryption
 * outside, so data is compressed before it is encrypted. All of it streams without buffering the
 * full payload.
 */
package com.bridetra.metering.izar.com.lib.g5.mq.v1r0.readwrite;

import com.bridetra.metering.izar.com.lib.common.AesDecryptionEncryption;
import com.bridetra.metering.izar.com.lib.common.GZipOutputStreamNoClose;
import com.bridetra.metering.izar.com.lib.g5.mq.common.ConnectionContext;
import com.bridetra.metering.izar.com.lib.g5.mq.common.G5MqMessageHeader;
import com.bridetra.metering.izar.com.lib.g5.mq.common.utils.IMessageParsing;
import com.bridetra.metering.izar.com.lib.g5.mq.v1r0.common.G5MqMessageV1R0;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.EnumDataSecurityLevel;
import com.bridetra.metering.izar.schemas.services.registry.mq.v1r0.DmTokenContainer;

import izar.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.CipherOutputStream;

/**
 * Implements ciphering of messages using a pre-shared AES-128 key.
 */
public final class G5IOServiceSymAesPsk128 implements IG5MqMessageIO {

	public static final G5IOServiceSymAesPsk128 INSTANCE = new G5IOServiceSymAesPsk128();

	private G5IOServiceSymAesPsk128() {
		// must be a singleton
	}

	@Override
	public int getSupportedCipherMode() {
		return G5MqMessageHeader.CIPHER_SYM_AES_PSK_128;
	}
	
	@Override
	public boolean isSupported(ConnectionContext internalHandshake) {
		// Both a null key and an empty key, such as a zero-length array, make this mode
		// unavailable. The length checks do not require exactly 16 bytes.
		if (internalHandshake.getAesPsk128Key() == null) {
			return false;
		}
		
		if (internalHandshake.getAesPsk128Key().length <= 0) {
			return false;
		}
		
		return true;
	}
	
	@Override
	public void read(final InputStream in, final ConnectionContext internalHandshake,
			final G5MqMessageHeader header, 
			final IMessageParsing messageParser, DmTokenContainer token) throws IOException {

		final int flags = header.getFormatFlags();

		// Decryption is applied before the flag test because both branches read plaintext. Any
		// gzip layer must sit on top of the decrypted stream, not the raw input.
		final InputStream inCipher = AesDecryptionEncryption
				.decrypt(in, internalHandshake.getAesPsk128Key());

		if ((flags & 1) == 0) {
			messageParser.parse(inCipher, null, EnumDataSecurityLevel.CIPHERED_SYM_PSK_128B);
		} else {
			final GZIPInputStream gzin = new GZIPInputStream(inCipher);

			messageParser.parse(gzin, null, EnumDataSecurityLevel.CIPHERED_SYM_PSK_128B);
		}
	}

	@Override
	public void write(final OutputStream out, final G5MqMessageV1R0 msg,
			final ConnectionContext internalHandshake) throws IOException {

		final int flags = msg.getHeader().getFormatFlags();

		if ((flags & 1) == 0) {
			// Closing the cipher stream makes it write its final block. CipherOutputStream.close
			// also closes out, so nothing can be written to out after this method returns.
			try (final OutputStream outCipher = AesDecryptionEncryption.encrypt(out,
					internalHandshake.getAesPsk128Key())) {
				msg.writeMessageAsString(outCipher);
			}
		} else {
			try (CipherOutputStream outCipher = AesDecryptionEncryption.encrypt(out,
					internalHandshake.getAesPsk128Key())) {
				// The nested try closes the gzip layer before the cipher layer, so all compressed
				// output reaches the cipher before its final block is written.
				try (GZIPOutputStream outZip = new GZipOutputStreamNoClose(outCipher)) {
					msg.writeMessageAsString(outZip);
				}
			}
		}
	}

	@Override
	public void write(final OutputStream out, final G5MqMessageHeader header, InputStream ins,
			final ConnectionContext internalHandshake) throws IOException {

		final int flags = header.getFormatFlags();

		if ((flags & 1) == 0) {
			// This follows the same layering as the message overload. The raw input is copied
			// through the cipher in chunks, and the final block is written when the try block
			// closes the stream.
			try (final OutputStream outCipher = AesDecryptionEncryption.encrypt(out,
					internalHandshake.getAesPsk128Key())) {
				IOUtils.copy(ins, outCipher);
			}
		} else {
			try (CipherOutputStream outCipher = AesDecryptionEncryption.encrypt(out,
					internalHandshake.getAesPsk128Key())) {
				try (GZIPOutputStream outZip = new GZipOutputStreamNoClose(outCipher)) {
					IOUtils.copy(ins, outZip);
				}
			}
		}
	}
}
