package com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow;

/**
 * Receives step changes and the workflow end from the workflow manager.
 */
public interface IWorkflowListener {

    /**
     * Notify a workflow stepUID change.
     * 
     * @param newStepUid
     *        new stepUID
     */
    void notifyChangeStep(String newStepUid);

    /**
     * Notify the end of the workflow.
     */
    void notifyWorklowEnd();

}
