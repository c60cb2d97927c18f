/*
 * Checked exception for interpretation failures, built from a message, a cause, or both.
 */
package com.bridetra.metering.izar.module.internal.readout.mbus;

public final class InterpretationException extends Exception {
	/**
	 * A fixed serial version keeps serialized instances readable while the class shape stays the
	 * same.
	 */
	private static final long serialVersionUID = -1239677461770645036L;

	public InterpretationException(final String msg) {
        super(msg);
    }

    public InterpretationException(final String msg, final Throwable cause) {
        super(msg, cause);
    }

    public InterpretationException(final Throwable cause) {
        super(cause);
    }
}
