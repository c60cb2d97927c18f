package com.bridetra.metering.izar.mobile.core.bean.common.exception;

/**
 * Exception definition for a lower level syntactical error.
 * 
 */
public final class UnexpectedTokenException extends Exception {

    /**
     * Generated.
     */
    private static final long serialVersionUID = 4748596546723418219L;

    /**
     * Constructor.
     * 
     * @param message
     *            error message
     */
    public UnexpectedTokenException(final String message) {
        // A message is always required, since there is no cause-only constructor.
        super(message);
    }

    /**
     * Constructor.
     * 
     * @param message
     *            error message
     * @param cause
     *            underlying cause
     */
    public UnexpectedTokenException(final String message, final Throwable cause) {
        // The message describes the token error, and the cause keeps the lower-level failure.
        super(message, cause);
    }

}
