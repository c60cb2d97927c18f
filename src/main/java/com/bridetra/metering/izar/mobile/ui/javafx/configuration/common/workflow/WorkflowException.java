/*
 * Checked exception for failures in the step workflow; the no-argument form carries no cause or
 * message.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow;

public final class WorkflowException extends Exception {

    private static final long serialVersionUID = 6398658267148948569L;

    public WorkflowException() {
        super();
    }

    /**
     * Wraps an underlying failure as the cause, keeping its stack trace reachable.
     */
    public WorkflowException(final Throwable e) {
        super(e);
    }

}
