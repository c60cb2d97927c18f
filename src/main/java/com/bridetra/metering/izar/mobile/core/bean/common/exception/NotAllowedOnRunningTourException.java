package com.bridetra.metering.izar.mobile.core.bean.common.exception;

/**
 * Exception signalling that an operation is not allowed while a tour is running.
 * 
 */
public final class NotAllowedOnRunningTourException extends Exception {

    /**
     * Generated.
     */
    private static final long serialVersionUID = -7693910578065514714L;

    /**
     * Constructor.
     */
    public NotAllowedOnRunningTourException() {
    }

    /**
     * Constructor with initial error cause.
     * 
     * @param causeOfTheError
     *            cause of the error
     */
    public NotAllowedOnRunningTourException(Throwable causeOfTheError) {
        // This is a cause-only constructor, so getMessage() returns the cause's toString(), or
        // null for a null cause.
        super(causeOfTheError);
    }
}
