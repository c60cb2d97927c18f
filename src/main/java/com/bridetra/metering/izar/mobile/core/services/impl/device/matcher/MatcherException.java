/*
 * Checked exception for device matching, created either with no details or wrapping the failure
 * that caused it.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.device.matcher;

public class MatcherException extends Exception {

    private static final long serialVersionUID = 5625068360830208689L;

    public MatcherException() {

    }

    public MatcherException(final Throwable e) {
        super(e);
    }
}
