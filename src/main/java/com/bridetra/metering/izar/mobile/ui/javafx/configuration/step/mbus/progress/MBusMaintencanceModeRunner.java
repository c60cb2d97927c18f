/*
 * Switches the maintenance mode of an MBus center inside a modal progress dialog and stores the
 * confirmed mode in the session. execute reads "configBean" and "maintenanceModeToSet" from the
 * session and reserves an application layer. It selects the center by its uid as secondary
 * address, logs in, writes the mode and reads it back; a mismatch counts as a communication
 * failure. The layer and the bean are kept in fields so the cancel and error callbacks can later
 * shut down a modem connection. The finally block chooses between closing the link and only
 * deselecting the device, then marks the task done.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.mbus.progress;

import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.ConfigBeanMBus;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.AbstractWorkflowModalProgressDialogRunner;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.AbstractModalProgressDialogProperties;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.ModalProgressDialogProperties;
import com.bridetra.metering.izar.module.common.api.v1r0.PrimaryModuleService;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumConnectionServiceStatus;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.IApplicationLayerMBusCenter;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.MbusSecondaryAddress;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskStatus;
import com.bridetra.metering.izar.module.internal.readout.address.mbus.MbusMeterAddress;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The Class MBusMaintencanceModeRunner is the controller for the progress bar for setting the maintenance mode of a MBus center.
 */
public final class MBusMaintencanceModeRunner extends AbstractWorkflowModalProgressDialogRunner {

  /** The Constant LOG. */
  private static final Logger LOG = LoggerFactory.getLogger(MBusMaintencanceModeRunner.class);

  /** The application layer MBus. */
  private IApplicationLayerMBusCenter applicationLayerMBus;

  /** The config bean MBus. */
  private ConfigBeanMBus configBeanMBus;

  @Override
  protected void buttonCancelClicked(AbstractModalProgressDialogProperties properties,
      final ITaskController taskController) {

    // Cancelling only raises the flag; execute notices it at its isInterrupted checks and returns
    // early. The button is disabled so the request cannot be repeated.
    taskController.setCancelled();
    taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_CANCEL_REQUESTED);
    properties.getCancelButtonActive().set(false);

  }

  @Override
  protected void buttonRetryClicked(AbstractModalProgressDialogProperties properties,
      final ITaskController taskController) {
    // Retry only flags a restart of the dialog; reconnecting happens when execute runs again.
    properties.getDialogRestart().set(true);
  }

  @Override
  protected void callbackCancelled(AbstractModalProgressDialogProperties properties, final ITaskStatus taskStatus) {

    // Shut down the modem connection
    if (this.configBeanMBus.convertToConfigurationCommunicationSettings().isModemConnection()
        && this.applicationLayerMBus != null) {
      // The layer is null if cancel arrives before execute created it. Non-modem links are already
      // closed by the finally block in execute.
      this.applicationLayerMBus.shutDown();
    }

    properties.getDialogOpen().set(false);

    super.callbackCancelled(properties, taskStatus);
  }

  @Override
  protected void callbackDone(AbstractModalProgressDialogProperties properties, final ITaskStatus taskStatus) {

    properties.getDialogOpen().set(false);

    super.callbackDone(properties, taskStatus);
  }

  @Override
  protected void callbackError(AbstractModalProgressDialogProperties properties, final ITaskStatus taskStatus) {

    // Shut down the modem connection
    if (this.configBeanMBus.convertToConfigurationCommunicationSettings().isModemConnection()
        && this.applicationLayerMBus != null) {
      this.applicationLayerMBus.shutDown();
    }

    // Unlike callbackDone, the dialog stays open here with retry and cancel enabled, so the user
    // can repeat or abandon the step.
    properties.getDialogOpen().set(true);
    properties.getRetryButtonActive().set(true);
    properties.getCancelButtonActive().set(true);

  }

  @Override
  protected void execute(AbstractModalProgressDialogProperties properties, final ITaskController taskController) {

    // Kept in a field because both callbacks derive the connection type from it again.
    this.configBeanMBus = this.getSessionObject("configBean", ConfigBeanMBus.class);

    taskController.setProgress(0.05D);

    boolean readOutError = false;

    final ConfigurationCommunicationSettings configurationCommunicationSettings = this.configBeanMBus
        .convertToConfigurationCommunicationSettings();

    try {

      this.applicationLayerMBus = PrimaryModuleService.INSTANCE.getConnectionFactoryService().createAppLayer(
          IApplicationLayerMBusCenter.class, null, configurationCommunicationSettings);
      // A modem connection already RESERVED by an earlier step is reused; in every other case the
      // layer is reserved anew.
      if (!configurationCommunicationSettings.isModemConnection()
          || this.applicationLayerMBus.getStatus() != EnumConnectionServiceStatus.RESERVED) {
        this.applicationLayerMBus.reserve(configurationCommunicationSettings);
      }

      // The uid is used as MBus secondary address
      final String address = this.configBeanMBus.getUid();
      // Selection must come before login so the login reaches the addressed center.
      this.applicationLayerMBus.sendSelect(new MbusMeterAddress(new MbusSecondaryAddress(address)));
      this.applicationLayerMBus.login(this.configBeanMBus.getUserName(), this.configBeanMBus.getPassword());

      taskController.setProgressTimer(0.90D, 10D);

      if (taskController.isInterrupted()) {
        return;
      }

      final boolean maintenanceModeToSet = getSessionObject("maintenanceModeToSet", Boolean.class).booleanValue();

      // The mode is read back after it is written. For example, requesting true while the center
      // reports false throws IOException, which the catch reports as a communication failure, so
      // the finally block closes the link.
      this.applicationLayerMBus.setMaintenanceMode(maintenanceModeToSet);

      boolean actualMaintenanceMode = this.applicationLayerMBus.getMaintenanceMode();

      if (!(maintenanceModeToSet == actualMaintenanceMode)) {
        LOG.error("Could not set or confirm the maintenance mode.");

        throw new IOException();
      }
      // Only a confirmed value is stored under "maintenanceMode", the same key the device-list
      // runner fills.
      setSessionObject("maintenanceMode", actualMaintenanceMode);

      if (taskController.isInterrupted()) {
        return;
      }

      taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_READOUT_DEVICE_FINISHED);

    } catch (IOException | NumberFormatException ex) {
      // A NumberFormatException thrown anywhere in the try is reported as the same communication
      // failure as an IOException.
      LOG.error(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_COMMUNICATION_FAILED.name(), ex);
      taskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_COMMUNICATION_FAILED);
      readOutError = true;
    } finally {

      // Close the connection, or only deselect the meter on a working modem connection
      if (readOutError || !configurationCommunicationSettings.isModemConnection()) {
        // This branch runs after an error or on any non-modem link, and the connection is closed.
        // A modem link without error, including one left by an early return on interruption, is
        // only deselected so the persistent connection stays available.
        taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_CLOSING_CONNECTION);
        taskController.setProgress(0.99D);
        if (this.applicationLayerMBus != null) {
          this.applicationLayerMBus.close();
        }
      } else {
        if (configurationCommunicationSettings.isModemConnection()) {
          this.applicationLayerMBus.deselectDevice();
        }
      }

      taskController.setDone();
    }
  }

  @Override
  protected void initializeProperties(ModalProgressDialogProperties properties) {

    // Cancel is usable from the start, OK stays disabled, and retry becomes active only through
    // callbackError.
    properties.getCancelButtonVisible().set(true);
    properties.getCancelButtonActive().set(true);

    properties.getOkButtonVisible().set(true);
    properties.getOkButtonActive().set(false);

    properties.getRetryButtonVisible().set(true);
    properties.getRetryButtonActive().set(false);
  }

}
