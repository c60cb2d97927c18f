package com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress;

import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskStatus;
import com.bridetra.metering.izar.obfuscation.KeepPublicImplementations;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@KeepPublicImplementations
public abstract class AbstractModalProgressDialogRunner {
    private static final Logger LOG = LoggerFactory.getLogger(AbstractModalProgressDialogRunner.class);

    /**
     * Called once from the dialog constructor before the properties are snapshotted. Activity set
     * here is restored on every execute.
     */
    protected void initializeProperties(ModalProgressDialogProperties properties) {
        LOG.debug("Init dialog properties");
    }

    /**
     * Performs the long-running operation. Each dialog execution creates a new task controller.
     */
    protected abstract void execute(AbstractModalProgressDialogProperties properties, ITaskController taskController);

    /**
     * The default implementation only logs. The same holds for the other callbacks and button
     * methods below.
     */
    protected void callbackDone(AbstractModalProgressDialogProperties properties, ITaskStatus taskStatus) {
        LOG.debug("Dialog done");
    }

    protected void callbackCancelled(AbstractModalProgressDialogProperties properties, ITaskStatus taskStatus) {
        LOG.debug("Dialog cancelled");
    }

    /**
     * Gets called when an error occurred during the runner execution. 
     * @param properties  The current dialog properties (which map
     * the current status of the buttons)
     * @param taskStatus  Task status of the failed execution
     */
    protected void callbackError(AbstractModalProgressDialogProperties properties, ITaskStatus taskStatus) {
        LOG.debug("Dialog error");
    }

    /**
     * Is called, if OK-button is clicked.
     */
    protected void buttonOkClicked(AbstractModalProgressDialogProperties properties, ITaskController taskController) {
        LOG.debug("Dialog OK clicked");
    }

    /**
     * Is called, if Next-button is clicked.
     */
    protected void buttonNextClicked(AbstractModalProgressDialogProperties properties, ITaskController taskController) {
        LOG.debug("Dialog Next clicked");
    }

    /**
     * Is called, if Retry-button is clicked.
     */
    protected void buttonRetryClicked(AbstractModalProgressDialogProperties properties, ITaskController taskController) {
        LOG.debug("Dialog Retry clicked");
    }

    /**
     * Is called, if Back-button is clicked.
     */
    protected void buttonBackClicked(AbstractModalProgressDialogProperties properties, ITaskController taskController) {
        LOG.debug("Dialog Back clicked");
    }

    /**
     * Is called, if Cancel-button is clicked.
     */
    protected void buttonCancelClicked(AbstractModalProgressDialogProperties properties, ITaskController taskController) {
        // Only logs. Closing the dialog is left to subclasses, for example by setting the open
        // property to false.
        LOG.debug("Dialog Cancel clicked");
    }

}
