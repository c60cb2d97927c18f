/*
 * Checked exception for M-Bus interpretation failures, built from a message alone or a message
 * with its cause.
 */
package com.bridetra.metering.izar.module.internal.readout.mbus;

public class MBusInterpretationException extends Exception {
    private static final long serialVersionUID = 1L;

    public MBusInterpretationException(final String msg) {
        super(msg);
    }

    public MBusInterpretationException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
