package com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow;

import com.bridetra.metering.izar.mobile.ui.javafx.common.IScreenController;

/**
 * This interface is used by the routines to access the workflow manager instance.
 */
public interface IWorkflowManager extends IScreenController {

    /**
     * Exits current workflow.
     */
    void exit();

    /**
     * Resets the workflow.
     *
     * @throws WorkflowException
     */
    void reset() throws WorkflowException;
}
