package com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow;

/**
 * Internal interface to notify listeners on workflow changes.
 */
public interface IWorkflowListener {

    /**
     * Call back to notify external component about workflow end.
     */
    void notifyWorklowEnd();

    /**
     * Call back to notify external component about step change.
     *
     * @param idStr new step id.
     */
    void notifyChangeStep(String idStr);
}
