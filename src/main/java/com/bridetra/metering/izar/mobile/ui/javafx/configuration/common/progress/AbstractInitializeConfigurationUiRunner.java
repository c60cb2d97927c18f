/*
 * Sets up and drives a modal progress dialog whose Cancel, OK and Retry buttons steer a
 * configuration task, leaving the task itself to subclasses. Cancel marks the task cancelled, OK
 * closes the dialog, and Retry only raises a restart flag on the dialog properties. An error
 * reopens the dialog with Retry and Cancel enabled, unless the task was cancelled. Completion or
 * cancellation closes the dialog. Each override changes its own dialog properties and calls the
 * superclass, which shares the same property object.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.progress;

import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.AbstractWorkflowModalProgressDialogRunner;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.AbstractModalProgressDialogProperties;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.ModalProgressDialogProperties;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskStatus;

public abstract class AbstractInitializeConfigurationUiRunner extends AbstractWorkflowModalProgressDialogRunner {

  /**
   * Defaults are written before the superclass call, so anything the superclass sets afterwards
   * wins. Retry and OK start visible but inactive, and only callbackError below turns Retry on.
   */
  @Override
  protected void initializeProperties(ModalProgressDialogProperties progressDialogProperties) {
    // properties are initialized, but can be adopted in the concrete runner:
    progressDialogProperties.getCancelButtonVisible().set(true);
    progressDialogProperties.getCancelButtonActive().set(true);
    progressDialogProperties.getOkButtonVisible().set(true);
    progressDialogProperties.getOkButtonActive().set(false);
    progressDialogProperties.getRetryButtonVisible().set(true);
    progressDialogProperties.getRetryButtonActive().set(false);

    super.initializeProperties(progressDialogProperties);
  }

  @Override
  protected void buttonCancelClicked(AbstractModalProgressDialogProperties modalProgressDialogProperties,
      ITaskController taskController) {
    // The controller is flagged as cancelled and given a cancel-requested status, and the Cancel
    // button is disabled so the request cannot be issued twice while the task winds down.
    taskController.setCancelled();
    taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_CANCEL_REQUESTED);
    modalProgressDialogProperties.getCancelButtonActive().set(false);

    super.buttonCancelClicked(modalProgressDialogProperties, taskController);
  }

  @Override
  protected void buttonOkClicked(AbstractModalProgressDialogProperties modalProgressDialogProperties,
      ITaskController taskController) {
    // OK only closes the dialog and changes no task state.
    modalProgressDialogProperties.getDialogOpen().set(false);

    super.buttonOkClicked(modalProgressDialogProperties, taskController);

  }

  @Override
  protected void buttonRetryClicked(AbstractModalProgressDialogProperties modalProgressDialogProperties,
      ITaskController taskController) {
    // request a restart of the task
    modalProgressDialogProperties.getDialogRestart().set(true);

    super.buttonRetryClicked(modalProgressDialogProperties, taskController);
  }

  @Override
  protected void callbackError(AbstractModalProgressDialogProperties progressDialogProperties, ITaskStatus taskStatus) {
    // show the error only when the task was not cancelled
    if (!taskStatus.isCancelled()) {
      // Reached only for a non-cancelled task, so an error caused by a user cancel shows nothing
      // and skips the superclass handling. Reopening with Retry and Cancel active lets the user
      // choose between retrying and giving up.
      progressDialogProperties.getDialogOpen().set(true);
      progressDialogProperties.getRetryButtonActive().set(true);
      progressDialogProperties.getCancelButtonActive().set(true);

      super.callbackError(progressDialogProperties, taskStatus);
    }
  }

  @Override
  protected void callbackDone(AbstractModalProgressDialogProperties progressDialogProperties,
      ITaskStatus finishedTaskStatus) {
    // Here the superclass runs first and the dialog is closed afterwards, the reverse of the
    // button handlers.
    super.callbackDone(progressDialogProperties, finishedTaskStatus);
    progressDialogProperties.getDialogOpen().set(false);
  }

  @Override
  protected void callbackCancelled(AbstractModalProgressDialogProperties progressDialogProperties,
      ITaskStatus finishedTaskStatus) {
    super.callbackCancelled(progressDialogProperties, finishedTaskStatus);
    progressDialogProperties.getDialogOpen().set(false);
  }

}
