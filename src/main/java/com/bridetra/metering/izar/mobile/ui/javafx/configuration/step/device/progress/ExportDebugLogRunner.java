/*
 * Drives the debug-log export progress dialog by reacting to button clicks and task callbacks;
 * execute is empty, so this runner starts no work itself. Each override first calls the base
 * behaviour and then adjusts dialog properties. A cancel click marks the task cancelled, posts a
 * status message and disables the cancel button. A retry click requests a dialog restart.
 * Completion or cancellation closes the dialog, and an error enables both retry and cancel.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.progress;

import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.AbstractWorkflowModalProgressDialogRunner;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.AbstractModalProgressDialogProperties;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.ModalProgressDialogProperties;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskStatus;
import com.bridetra.metering.izar.obfuscation.KeepName;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handle the debug log progress dialog.
 * 
 */
@KeepName
public final class ExportDebugLogRunner extends AbstractWorkflowModalProgressDialogRunner {
    private static final Logger LOG = LoggerFactory.getLogger(ExportDebugLogRunner.class);

    @Override
    protected void buttonCancelClicked(final AbstractModalProgressDialogProperties properties,
            final ITaskController taskController) {
        super.buttonCancelClicked(properties, taskController);
        // The task is only flagged as cancelled here; the dialog stays open until
        // callbackCancelled closes it.
        taskController.setCancelled();
        taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_CANCEL_REQUESTED);
        // Disabling cancel after the request stops the same cancellation from being sent
        // repeatedly.
        properties.getCancelButtonActive().set(false);
    }

    @Override
    protected void buttonRetryClicked(final AbstractModalProgressDialogProperties properties,
            final ITaskController taskController) {
        super.buttonRetryClicked(properties, taskController);
        // The retry click only sets the restart flag, and the restart itself is left to whatever
        // observes that property.
        properties.getDialogRestart().set(true);
    }

    @Override
    protected void callbackCancelled(final AbstractModalProgressDialogProperties properties,
            final ITaskStatus taskStatus) {
        super.callbackCancelled(properties, taskStatus);
        // Reaching the cancelled state closes the dialog.
        properties.getDialogOpen().set(false);
    }

    @Override
    protected void callbackDone(final AbstractModalProgressDialogProperties properties, final ITaskStatus taskStatus) {
        super.callbackDone(properties, taskStatus);
        properties.getDialogOpen().set(false);
    }

    @Override
    protected void callbackError(final AbstractModalProgressDialogProperties properties, final ITaskStatus taskStatus) {
        super.callbackError(properties, taskStatus);
        // After an error both choices are offered again: retry restarts, and cancel is re-enabled
        // even if an earlier cancel click disabled it.
        properties.getRetryButtonActive().set(true);
        properties.getCancelButtonActive().set(true);
    }

    @Override
    protected void execute(final AbstractModalProgressDialogProperties properties, final ITaskController taskController) {
    }

    @Override
    protected void initializeProperties(final ModalProgressDialogProperties properties) {
        super.initializeProperties(properties);
        // Cancel is visible and active from the start so the export can be aborted at once.
        properties.getCancelButtonVisible().set(true);
        properties.getCancelButtonActive().set(true);
    }

    /**
     * @return Logger
     */
    public static Logger getLOG() {
        // Exposes the class's static logger to other code.
        return LOG;
    }
}
