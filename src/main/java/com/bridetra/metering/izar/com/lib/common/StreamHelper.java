/*
 * Builds an output chain over the caller's stream: the stream from AesDecryptionEncryption.encrypt
 * when key is non-empty, GZIP on top if requested, or the stream itself when neither applies.
 */
package com.bridetra.metering.izar.com.lib.common;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

import thirdparty.org.apache.commons.lang3.ArrayUtils;

public final class StreamHelper {
	
	private StreamHelper() {}

	public static OutputStream wrap(OutputStream stream, byte[] key, boolean useGz) throws IOException {
		final OutputStream result;
		if (stream == null) {
			result = null;
		} else {
			final OutputStream maybeEncrypted;
			if (ArrayUtils.isNotEmpty(key)) {
				if (useGz) {
					// GZIP is the outer layer, so data is compressed before it reaches the
					// encrypting stream. Closing the returned stream writes the GZIP trailer, so
					// callers must close it.
					maybeEncrypted = new GZIPOutputStream(AesDecryptionEncryption.encrypt(stream, key));
				} else {
					maybeEncrypted = AesDecryptionEncryption.encrypt(stream, key);
				}
			} else if (useGz) {
				maybeEncrypted = new GZIPOutputStream(stream);
			} else {
				maybeEncrypted = stream;
			}
			result = maybeEncrypted;
		}
		return result;
	}
}
