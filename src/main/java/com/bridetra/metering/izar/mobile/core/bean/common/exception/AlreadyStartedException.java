package com.bridetra.metering.izar.mobile.core.bean.common.exception;

/**
 * Exception useful to inform callers about other calls to start() without preceding stop() (which would lead to failure
 * if no check is done).
 *
 */
public final class AlreadyStartedException extends Exception {

    /**
     * Generated.
     */
    private static final long serialVersionUID = -7693910578065514714L;

    /**
     * Constructor.
     */
    public AlreadyStartedException() {
    }

    /**
     * Constructor with initial error cause.
     *
     * @param causeOfTheError
     *            cause of the error
     */
    public AlreadyStartedException(Throwable causeOfTheError) {
        // The wrapped failure becomes the cause, and the message is taken from the cause's
        // toString(), or null for a null cause.
        super(causeOfTheError);
    }
}
