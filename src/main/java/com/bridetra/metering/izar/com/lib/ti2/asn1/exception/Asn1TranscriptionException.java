/*
 * A checked exception that only wraps a cause; Throwable builds its message from the cause's
 * toString(), or null for a null cause.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.exception;

/**
 * Thrown when an ASN.1 telegram cannot be encoded or decoded. The cause is the failure of the
 * coder or of the stream.
 */
public class Asn1TranscriptionException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * @param cause The failure of the coder or of the stream.
	 */
	public Asn1TranscriptionException(final Throwable cause) {
		super(cause);
	}
}
