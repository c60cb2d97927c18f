/*
 * Drives a modal progress dialog from the task's events. Cancel asks the task to stop and disables
 * itself, retry flags a restart, and done or cancelled close the dialog. An error keeps the dialog
 * open with retry and cancel both enabled.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.progress;

import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.AbstractWorkflowModalProgressDialogRunner;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.AbstractModalProgressDialogProperties;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.ModalProgressDialogProperties;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskStatus;

/**
 * Runner for showing the progress as a modal dialog.
 */
public abstract class AbstractInitializeWriteConfigurationUiRunner extends AbstractWorkflowModalProgressDialogRunner {
    /**
     * Cancel only requests cancellation and leaves the dialog open; the dialog is closed in
     * callbackCancelled.
     */
    @Override
    protected void buttonCancelClicked(final AbstractModalProgressDialogProperties properties, final ITaskController controller) {
        super.buttonCancelClicked(properties, controller);

        // request cancellation, this goes to the worker and signals the task interruption
        controller.setCancelled();
        // The status message shows that the request is pending, since the task may still be
        // running.
        controller.setStatus(EnumLangData.PROGRESS_MESSAGE_CANCEL_REQUESTED);

        // disable the button, that was clicked
        properties.getCancelButtonActive().set(false);
    }

    @Override
    protected void buttonRetryClicked(final AbstractModalProgressDialogProperties properties, final ITaskController controller) {
        // Retry never resets the buttons itself; it only flags the dialog for restart.
        super.buttonRetryClicked(properties, controller);

        // simply restart the task
        properties.getDialogRestart().set(true);
    }

    @Override
    protected void callbackCancelled(final AbstractModalProgressDialogProperties properties, final ITaskStatus status) {
        super.callbackCancelled(properties, status);

        // close the dialog holding the progress bar
        properties.getDialogOpen().set(false);
    }

    @Override
    protected void callbackDone(final AbstractModalProgressDialogProperties properties, final ITaskStatus status) {
        super.callbackDone(properties, status);

        // close the dialog holding the progress bar
        properties.getDialogOpen().set(false);
    }

    /**
     * Dialog state is set before the superclass handles the error, unlike the other callbacks,
     * which call super first; retry is enabled here without any condition.
     */
    @Override
    protected void callbackError(final AbstractModalProgressDialogProperties properties, final ITaskStatus status) {
        properties.getDialogOpen().set(true);
        properties.getRetryButtonActive().set(true);
        properties.getCancelButtonActive().set(true);
        super.callbackError(properties, status);
    }

    @Override
    protected void initializeProperties(final ModalProgressDialogProperties properties) {
        // Superclass defaults are applied first, so the cancel settings below override them.
        super.initializeProperties(properties);
        properties.getCancelButtonVisible().set(true);
        // Cancel starts active, so the user can abort as soon as the dialog opens.
        properties.getCancelButtonActive().set(true);
    }
}
