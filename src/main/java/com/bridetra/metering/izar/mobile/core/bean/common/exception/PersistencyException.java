package com.bridetra.metering.izar.mobile.core.bean.common.exception;

/**
 * Generic exception definition for database problems.
 *
 */
public final class PersistencyException extends Exception {

    private static final long serialVersionUID = 1089097075954748498L;

    /** the error code */
    private final EnumPersistencyErr errorCode;

    /**
     * Returns the error code.
     * 
     * @return the error code
     */
    public EnumPersistencyErr getErrorCode() {
        return this.errorCode;
    }

    /**
     * Constructor.
     * 
     * @param errorCode
     *            the error code
     */
    public PersistencyException(final EnumPersistencyErr errorCode) {
        super();
        // There is no cause here, so callers act on errorCode. It is not checked and may be null.
        this.errorCode = errorCode;
    }

    /**
     * Constructor.
     * 
     * @param exceptionForLogger
     *            underlying exception, just for logging
     * @param errorCode
     *            the error code
     */
    public PersistencyException(final Throwable exceptionForLogger, final EnumPersistencyErr errorCode) {
        // The wrapped exception only aids logging, and getErrorCode() is still the value to branch
        // on.
        super(exceptionForLogger);
        this.errorCode = errorCode;
    }

}
