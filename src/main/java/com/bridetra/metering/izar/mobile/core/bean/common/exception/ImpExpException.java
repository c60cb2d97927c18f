package com.bridetra.metering.izar.mobile.core.bean.common.exception;

/**
 * Exception definition for import and export component.
 * 
 */
public final class ImpExpException extends Exception {

    /** Generated. */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor.
     */
    public ImpExpException() {
        super();
    }

    /**
     * Constructor.
     * 
     * @param msg
     *            exception message
     * @param cause
     *            underlying cause
     */
    public ImpExpException(final String msg, final Throwable cause) {
        // Message and cause are kept separately, and the cause's text is not copied into the
        // message.
        super(msg, cause);
    }

    /**
     * Constructor.
     * 
     * @param msg
     *            exception message
     */
    public ImpExpException(final String msg) {
        super(msg);
    }

    /**
     * Constructor.
     * 
     * @param cause
     *            underlying cause
     */
    public ImpExpException(final Throwable cause) {
        // With only a cause, getMessage() returns the cause's toString(), or null when the cause
        // is null.
        super(cause);
    }

}
