package com.bridetra.metering.izar.mobile.core.bean.common.exception;

/**
 * Exception definition for executing tasks on tours.
 * 
 */
public final class TourServiceException extends Exception {

    /**
     * Generated.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Constructor.
     */
    public TourServiceException() {
        super();
    }

    /**
     * Constructor.
     * 
     * @param string
     *            string
     * @param throwable
     *            exception
     */
    public TourServiceException(String string, Throwable throwable) {
        // An explicit message is kept next to the cause rather than derived from it.
        super(string, throwable);
    }

    /**
     * Constructor.
     * 
     * @param string
     *            string
     */
    public TourServiceException(String string) {
        super(string);
    }

    /**
     * Constructor.
     * 
     * @param throwable
     *            exception
     */
    public TourServiceException(Throwable throwable) {
        // The message becomes the cause's toString(), or null when the cause is null.
        super(throwable);
    }

}
