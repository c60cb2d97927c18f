/*
 * Reads incoming queue messages. The header is parsed first, and its cipher mode selects one of
 * the registered IO services, which then reads the rest of the stream into the message. When the
 * header carries format flag 2, a gzip-compressed token block sits between the header and the
 * body. That block is decoded into a DmTokenContainer before the service reads the body. The
 * single INSTANCE registers the four services once, in its constructor.
 */
package com.bridetra.metering.izar.com.lib.g5.mq.v1r0;

import com.bridetra.metering.izar.com.lib.g5.mq.common.AbstractG5MqMessageService;
import com.bridetra.metering.izar.com.lib.g5.mq.common.ConnectionContext;
import com.bridetra.metering.izar.com.lib.g5.mq.common.G5MqMessageHeader;
import com.bridetra.metering.izar.com.lib.g5.mq.common.utils.IMessageParsing;
import com.bridetra.metering.izar.com.lib.g5.mq.common.utils.MessageParsingXmlDom;
import com.bridetra.metering.izar.com.lib.g5.mq.v1r0.common.G5MqMessageV1R0;
import com.bridetra.metering.izar.com.lib.g5.mq.v1r0.readwrite.G5IOServiceAsymDsigPkcs7XmlDsig;
import com.bridetra.metering.izar.com.lib.g5.mq.v1r0.readwrite.G5IOServiceAsymPkcs7;
import com.bridetra.metering.izar.com.lib.g5.mq.v1r0.readwrite.G5IOServiceNone;
import com.bridetra.metering.izar.com.lib.g5.mq.v1r0.readwrite.G5IOServiceSymAesPsk128;
import com.bridetra.metering.izar.com.lib.g5.mq.v1r0.readwrite.IG5MqMessageIO;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.schemas.services.registry.mq.v1r0.DmTokenContainer;

import izar.apache.commons.io.IOUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class G5MqMessageService extends AbstractG5MqMessageService {
	private static final Logger LOG = LoggerFactory.getLogger(G5MqMessageService.class);

	public static final G5MqMessageService INSTANCE = new G5MqMessageService();

	/**
	 * The services are looked up in read by the header's cipher mode, so each mode a peer sends
	 * needs a registration here.
	 */
	private G5MqMessageService() {
		register(G5IOServiceNone.INSTANCE);
		register(G5IOServiceSymAesPsk128.INSTANCE);
		register(G5IOServiceAsymPkcs7.INSTANCE);
		register(G5IOServiceAsymDsigPkcs7XmlDsig.INSTANCE);
	}

	/**
	 * The header must be read before anything else, because it decides both the service and
	 * whether a token block follows.
	 */
	public G5MqMessageV1R0 read(final InputStream in, final ConnectionContext ctx) throws IOException {
		final G5MqMessageV1R0 result = new G5MqMessageV1R0();
		final G5MqMessageHeader header = result.getHeader();
		header.read(in);

		LOG.debug("Loading read service with ciper mode: {}", header.getCipherMode());
		final IG5MqMessageIO readService = getIoServices().get(header.getCipherMode());

		// If no service is registered for the cipher mode, nothing after the header is consumed
		// and the result holds only the header.
		if (readService != null) {
			final IMessageParsing parser = new MessageParsingXmlDom(result);
			DmTokenContainer token = null;
			// format flag 2: a token block follows the header
			if (header.hasFormatFlag(2)) {
				token = extractToken(in);
			}

			// Always set: it is null when flag 2 is absent or when the token type is not
			// supported.
			result.setIncomingTokenInfo(token);
			readService.read(in, ctx, header, parser, token);
		}

		return result;
	}

	/**
	 * Reads a four-byte block header, takes the type from its first byte and the length from its
	 * next two bytes, then reads that many bytes of gzip data.
	 */
	public DmTokenContainer extractToken(final InputStream in) throws IOException {
		final byte[] tokenHeader = new byte[4];
		IOUtils.read(in, tokenHeader);
		// Masking turns the signed byte into the range 0 to 255, so a byte 0x81 gives 129 instead
		// of -127.
		final int type = tokenHeader[0] & 0xff;
		final int len = new HexString(new byte[] { tokenHeader[1], tokenHeader[2] }).getTypeC().intValue();
		final byte[] tokenData = new byte[len];

		IOUtils.read(in, tokenData);

		DmTokenContainer result = null;

		// GZIPInputStream reads the gzip header in its constructor. So the token data must be
		// valid gzip even for an unsupported type, or an IOException is thrown.
		try (final ByteArrayInputStream bin = new ByteArrayInputStream(tokenData); final GZIPInputStream gin = new GZIPInputStream(bin)) {
			switch (type) {
			case 1:
				result = deserializeToken(gin);
				break;
			default:
				// token stays null, no other type supported
			}
		}

		return result;
	}

	/**
	 * Wraps any serializer failure in an IOException, so callers handle a single checked type.
	 */
	private DmTokenContainer deserializeToken(final InputStream inputStream) throws IOException {
		try {
			return serializer.read(DmTokenContainer.class, inputStream);
		} catch (final Exception e) {
			throw new IOException(e);
		}
	}
}
