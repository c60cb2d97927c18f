/*
 * Checked exception that only wraps an underlying cause; it has no message-only constructor.
 */
package com.bridetra.metering.izar.mobile.core.bean.common.exception;

public class ServiceNotReadyException extends Exception {

    private static final long serialVersionUID = -1171364574721149368L;

    
    public ServiceNotReadyException (Throwable causeOfTheError ) {
    	super(causeOfTheError);
    }
}
