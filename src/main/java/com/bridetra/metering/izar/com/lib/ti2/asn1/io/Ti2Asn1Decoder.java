package com.bridetra.metering.izar.com.lib.ti2.asn1.io;

import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.izar.com.lib.ti2.asn1.exception.Asn1TranscriptionException;
import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.license.api.LicenseService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.bn.IDecoder;
import org.bn.IEncoder;
import org.bn.coders.ber.BERDecoder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The {@code Ti2Asn1Decoder} decodes received bytes to asn1 telegrams.
 */
@SuppressWarnings("java:S6548")
public final class Ti2Asn1Decoder {

	private static final Logger LOG = LoggerFactory.getLogger(Ti2Asn1Decoder.class);

	public static final Ti2Asn1Decoder INSTANCE = new Ti2Asn1Decoder();

	private final IDecoder decoderBer;
	private final IEncoder<PDU> debug;

	private Ti2Asn1Decoder() {
		this.decoderBer = new BERDecoder();
		this.debug = new DebugEncoder<>();
	}

	/**
	 * This method decode a byte array.
	 *
	 * @param message The byte array.
	 * @return The read asn1 telegram.
	 */
	public PDU decode(final byte[] message) throws Asn1TranscriptionException {
		// A null array also fails inside this try and ends up wrapped in
		// Asn1TranscriptionException.
		try (final ByteArrayInputStream is = new ByteArrayInputStream(message)) {
			return receive(is);
		} catch (Exception ex) {
			throw new Asn1TranscriptionException(ex);
		}
	}

	/**
	 * This method receive a single asn1 telegram from the input stream and return it.
	 *
	 * @param in The {@link InputStream} from the byte array.
	 * @return The read {@link PDU}
	 */
	public PDU receive(final InputStream in) throws Asn1TranscriptionException {
		PDU pdu = null;

		LicenseService lic = LicenseService.getInstance();

		// Without a valid license carrying TERTIARY_CFG_RDC the stream is not read at all and null
		// is returned, so callers must handle a null PDU.
		if (lic.validate() && lic.hasFeature(Feature.TERTIARY_CFG_RDC)) {
			try {
				pdu = decoderBer.decode(in, PDU.class);

				dumpIncoming(pdu);
			} catch (Exception ex) {
				throw new Asn1TranscriptionException(ex);
			}
		}

		return pdu;
	}

	private void dumpIncoming(final PDU pdu) {
		// The dump only runs at debug level, and a failing dump is logged without stopping the
		// decode.
		if (LOG.isDebugEnabled() && pdu != null) {
			try (ByteArrayOutputStream os = new ByteArrayOutputStream()) {
				debug.encode(pdu, os);
			} catch (Exception ex) {
				LOG.info("cannot dump incoming message...");
				LOG.debug(ex.getMessage(), ex);
			}
		}
	}

}
