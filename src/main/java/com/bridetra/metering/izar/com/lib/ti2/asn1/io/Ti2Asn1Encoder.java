package com.bridetra.metering.izar.com.lib.ti2.asn1.io;

import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.izar.com.lib.ti2.asn1.exception.Asn1TranscriptionException;
import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.license.api.LicenseService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.bn.IEncoder;
import org.bn.coders.ber.BEREncoder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The {@code Ti2Asn1Encoder} encodes asn1 telegram to bytes that can be sent.
 */
@SuppressWarnings("java:S6548")
public final class Ti2Asn1Encoder {

	private static final Logger LOG = LoggerFactory.getLogger(Ti2Asn1Encoder.class);

	public static final Ti2Asn1Encoder INSTANCE = new Ti2Asn1Encoder();

	private final IEncoder<PDU> encoderBer;
	private final IEncoder<PDU> debug;

	private Ti2Asn1Encoder() {
		this.encoderBer = new BEREncoder<>();
		this.debug = new DebugEncoder<>();
	}

	/**
	 * This method encode the asn1 message to a byte array.
	 *
	 * @param message The raw asn1 {@link PDU}.
	 * @return The asn1 telegram as byte array.
	 */
	public byte[] encode(final PDU message) throws Asn1TranscriptionException {
		LicenseService lic = LicenseService.getInstance();

		// Without a valid license carrying TERTIARY_CFG_RDC nothing is encoded, and an empty array
		// is returned instead of an exception.
		if (lic.validate() && lic.hasFeature(Feature.TERTIARY_CFG_RDC)) {
			// The dump runs before encoding and only at debug level; a failing dump never blocks
			// the encode.
			dumpOutgoing(message);

			try (final ByteArrayOutputStream os = new ByteArrayOutputStream()) {
				this.encoderBer.encode(message, os);

				return os.toByteArray();
			} catch (Exception ex) {
				// Any encoder failure surfaces as Asn1TranscriptionException, and no partial bytes
				// are returned.
				throw new Asn1TranscriptionException(ex);
			}
		}

		return new byte[0];
	}

	/**
	 * This method encodes the raw asn1 telegram and writes it to the stream.
	 *
	 * @param os      Stream to transmit the asn1 telegram.
	 * @param message The raw asn1 telegram.
	 */
	public void send(final OutputStream os, final PDU message) throws Asn1TranscriptionException, IOException {
		// If the license check fails this is an empty array, so nothing is written but the stream
		// is still flushed.
		byte[] msg = encode(message);

		os.write(msg);
		os.flush();
	}

	private void dumpOutgoing(final PDU pdu) {
		if (LOG.isDebugEnabled() && pdu != null) {
			try (ByteArrayOutputStream os = new ByteArrayOutputStream()) {
				debug.encode(pdu, os);
			} catch (Exception ex) {
				LOG.info("cannot dump outgoing message...");
				LOG.debug(ex.getMessage(), ex);
			}
		}
	}

}
