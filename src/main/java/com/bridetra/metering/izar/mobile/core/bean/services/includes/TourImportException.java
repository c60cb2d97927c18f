/*
 * Checked exception for tour import failures that always wraps a cause, with or without a message.
 * Lombok's equals and hashCode include the superclass state.
 */
package com.bridetra.metering.izar.mobile.core.bean.services.includes;

import lombok.EqualsAndHashCode;

/**
 * Exception during tour import
 */
@EqualsAndHashCode(callSuper = true)
public final class TourImportException extends Exception {

    /**
     * Fixed serialization id so serialized instances stay readable while the class is unchanged.
     */
    private static final long serialVersionUID = 6418251515895369448L;

    public TourImportException(final Throwable cause) {
        super(cause);
    }

    public TourImportException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
