/*
 * A pass-through handler for the unciphered mode, and it accepts any connection context. In both
 * directions, bit 0 of the header's format flags chooses between plain bytes and gzip. Reads pass
 * null as the parser's second argument along with security level NONE, so the token is never
 * handed to the parser. Writes stream straight into the caller's stream without buffering the
 * payload.
 */
package com.bridetra.metering.izar.com.lib.g5.mq.v1r0.readwrite;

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

/**
 * Implementation of the Message/Service without ciphering; supported by every connection context.
 */
public final class G5IOServiceNone implements IG5MqMessageIO {

	public static final G5IOServiceNone INSTANCE = new G5IOServiceNone();

	private G5IOServiceNone() {
		// must be a singleton
	}

	@Override
	public int getSupportedCipherMode() {
		return G5MqMessageHeader.CIPHER_NONE;
	}

	@Override
	public boolean isSupported(ConnectionContext internalHandshake) {
		return true;
	}

	@Override
	public void read(final InputStream in, final ConnectionContext internalHandshake,
			final G5MqMessageHeader header,
			final IMessageParsing messageParser, DmTokenContainer token) throws IOException {

		final int flags = header.getFormatFlags();

		// With bit 0 clear, for example flags 0, the stream is parsed as is. With bit 0 set, it is
		// unwrapped with gzip first.
		if ((flags & 1) == 0) {
			messageParser.parse(in, null, EnumDataSecurityLevel.NONE);
		} else {
			final GZIPInputStream gzin = new GZIPInputStream(in);

			messageParser.parse(gzin, null, EnumDataSecurityLevel.NONE);
		}
	}

	@Override
	public void write(final OutputStream out, final G5MqMessageV1R0 msg,
			final ConnectionContext internalHandshake) throws IOException {

		final int flags = msg.getHeader().getFormatFlags();

		if ((flags & 1) == 0) {
			msg.writeMessageAsString(out);
		} else {
			// The gzip layer wraps the caller's stream directly, so compressed data goes straight
			// out with no intermediate buffer.
			try (final GZIPOutputStream outZip = new GZipOutputStreamNoClose(out)) {
				msg.writeMessageAsString(outZip);
			}
		}
	}

	@Override
	public void write(final OutputStream out, final G5MqMessageHeader header, InputStream ins,
			final ConnectionContext internalHandshake) throws IOException {

		final int flags = header.getFormatFlags();

		if ((flags & 1) == 0) {
			// The content is copied in chunks rather than read fully into memory.
			IOUtils.copy(ins, out);
		} else {
			try (final GZIPOutputStream outZip = new GZipOutputStreamNoClose(out)) {
				IOUtils.copy(ins, outZip);
			}
		}
	}

}
