/*
 * Closes the MBus connection described by the session's "configBean" as a single step of a modal
 * progress dialog. execute builds communication settings from the bean and gets an MBus
 * application layer from the connection factory. It then shuts that layer down on a modem link, or
 * releases it on any other link, and marks the task done. callbackDone closes the dialog, while
 * callbackError leaves it open and enables the back button.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.mbus.progress;

import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.ConfigBeanMBus;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.AbstractWorkflowModalProgressDialogRunner;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.AbstractModalProgressDialogProperties;
import com.bridetra.metering.izar.module.common.api.v1r0.PrimaryModuleService;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.IApplicationLayerMBusCenter;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskStatus;

/**
 * The Class CloseMBusConnectionRunner is the controller for the progress bar for closing a MBus connection.
 */
public final class CloseMBusConnectionRunner extends AbstractWorkflowModalProgressDialogRunner {

  @Override
  protected void callbackDone(AbstractModalProgressDialogProperties properties, final ITaskStatus taskStatus) {

    // On success the dialog is closed before the base class handles completion; callbackError
    // deliberately leaves it open instead.
    properties.getDialogOpen().set(false);

    super.callbackDone(properties, taskStatus);
  }

  @Override
  protected void callbackError(AbstractModalProgressDialogProperties properties, final ITaskStatus taskStatus) {

    // On failure only the back button is enabled, so the user can leave this step from the
    // still-open dialog.
    properties.getBackButtonActive().set(true);

    super.callbackError(properties, taskStatus);
  }

  @Override
  protected void execute(AbstractModalProgressDialogProperties properties, final ITaskController taskController) {

    final ConfigBeanMBus configBeanMBus = this.getSessionObject("configBean",
        ConfigBeanMBus.class);

    taskController.setProgress(0.05D);

    final ConfigurationCommunicationSettings configurationCommunicationSettings = configBeanMBus
        .convertToConfigurationCommunicationSettings();
    final IApplicationLayerMBusCenter applicationLayerMBus = PrimaryModuleService.INSTANCE.getConnectionFactoryService()
        .createAppLayer(IApplicationLayerMBusCenter.class, null, configurationCommunicationSettings);

    // A modem link is persistent, so it has to be shut down explicitly; on other links releasing
    // the layer is enough to end the reservation.
    if (configurationCommunicationSettings.isModemConnection()) {
      // This closes the persistent connection by starting the shut down process
      applicationLayerMBus.shutDown();
    } else {
      applicationLayerMBus.release();
    }

    // Progress jumps from 0.05 straight to done because closing has no intermediate steps worth
    // reporting.
    taskController.setDone();
  }

}
