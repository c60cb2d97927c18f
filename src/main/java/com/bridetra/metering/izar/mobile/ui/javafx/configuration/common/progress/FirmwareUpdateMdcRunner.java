/*
 * Uploads a firmware file to an MDC inside a modal progress dialog. execute builds connection
 * settings from the stored device security parameters and creates an MDC application layer through
 * the connection factory. It attaches the MDC SSL context, runs the upgrade with the constructor's
 * file and password, and shows a finished popup. Failures are logged and reported as a critical
 * error, and the finally block releases the application layer and marks the task done. The dialog
 * overrides show Cancel and Retry but hide OK. An error keeps the dialog open with only Cancel
 * usable, while done or cancel closes it.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.progress;

import com.bridetra.metering.izar.mobile.core.bean.services.ISslContextService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DeviceSecurityParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.runner.ThreadPopupHandler;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.AbstractModalProgressDialogProperties;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.AbstractModalProgressDialogRunner;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.ModalProgressDialogProperties;
import com.bridetra.metering.izar.module.common.api.v1r0.PrimaryModuleService;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mdc.IApplicationlayerMdc;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskStatus;
import com.bridetra.metering.izar.module.common.api.v1r0.service.IConnectionFactoryService;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.io.File;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FirmwareUpdateMdcRunner extends AbstractModalProgressDialogRunner {
  private static final Logger LOG = LoggerFactory.getLogger(FirmwareUpdateMdcRunner.class);
  /**
   * Set once per instance. The password is the one passed to fwUpgrade, separate from the MDC
   * login password read from settings.
   */
  private final File updateFile;
  private final String password;

  public FirmwareUpdateMdcRunner(final File updateFile, final String password) {
    super();
    this.updateFile = updateFile;
    this.password = password;
  }

  @Override
  protected void execute(AbstractModalProgressDialogProperties progressDialogProperties,
      ITaskController progressTaskController) {
    // Declared outside the try so the finally block can release it if creation succeeded.
    IApplicationlayerMdc applayerHandle = null;

    try {
      progressTaskController.setProgress(0.0);
      progressTaskController.setProgressTimer(0.99, 45.0);

      // The connection address and login password come from the stored device security settings,
      // not from the constructor arguments.
      DeviceSecurityParameter pw = ServicesImpl.INSTANCE.getSettingsService()
          .getConfig(new DeviceSecurityParameter());
      ConfigurationCommunicationSettings settings = new ConfigurationCommunicationSettings();
      // The MDC's address from the device security settings.
      String input = pw.getMdcAddress();
      settings.setIpAdress(input);
      settings.setPassword(pw.getMdcPassword());
      IConnectionFactoryService connFactory = PrimaryModuleService.INSTANCE.getConnectionFactoryService();
      applayerHandle = connFactory.createAppLayer(IApplicationlayerMdc.class, null, settings);
      applayerHandle.setSslContecxt(ServicesImpl.INSTANCE.getSslContextService()
          .getSslContext(ISslContextService.EnumSslContextType.MDC, null, null));

      // The success popup is reached only if fwUpgrade returns without throwing; an exception
      // skips it and goes to the catch block.
      applayerHandle.fwUpgrade(updateFile, password);
      ThreadPopupHandler threadPopupHandler = new ThreadPopupHandler();
      threadPopupHandler.showPopup(
          I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
              EnumLangData.FW_UPDATE_MDC_FINISHED_TITLE),
          I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
              EnumLangData.FW_UPDATE_MDC_FINISHED_MESSAGE),
          false);
    } catch (Exception ex) {

      // The exception detail goes only to the log, and the user sees the generic critical-error
      // message.
      LOG.error(ex.getMessage(), ex);

      progressTaskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_CRITICAL_ERROR);

    } finally {

      // Release happens only when the application layer was created. setDone runs after it
      // regardless of success or failure.
      if (null != applayerHandle) {
        LOG.info("Releasing the application layer now. ");
        applayerHandle.release();
      }

      progressTaskController.setDone();
    }

  }

  @Override
  public void initializeProperties(ModalProgressDialogProperties progressDialogProperties) {
    // OK stays hidden because the dialog closes itself on done. Retry is visible but inactive, and
    // callbackError keeps it inactive. These defaults precede the superclass call, so the
    // superclass can override them.
    progressDialogProperties.getCancelButtonVisible().set(true);
    progressDialogProperties.getCancelButtonActive().set(true);
    progressDialogProperties.getOkButtonVisible().set(false);
    progressDialogProperties.getOkButtonActive().set(false);
    progressDialogProperties.getRetryButtonVisible().set(true);
    progressDialogProperties.getRetryButtonActive().set(false);

    super.initializeProperties(progressDialogProperties);
  }

  @Override
  public void buttonCancelClicked(AbstractModalProgressDialogProperties modalProgressDialogProperties,
      ITaskController taskController) {
    // The superclass runs first, then the task is flagged cancelled and Cancel is disabled against
    // repeated clicks.
    super.buttonCancelClicked(modalProgressDialogProperties, taskController);
    taskController.setCancelled();

    modalProgressDialogProperties.getCancelButtonActive().set(false);
  }

  @Override
  public void callbackError(AbstractModalProgressDialogProperties progressDialogProperties, ITaskStatus taskStatus) {
    // Unlike the configuration runners, this does not check for cancellation. It reopens the
    // dialog with Retry disabled and Cancel enabled, so Cancel is the only way out.
    progressDialogProperties.getDialogOpen().set(true);
    progressDialogProperties.getRetryButtonActive().set(false);
    progressDialogProperties.getCancelButtonActive().set(true);

    super.callbackError(progressDialogProperties, taskStatus);
  }

  @Override
  public void callbackDone(AbstractModalProgressDialogProperties progressDialogProperties,
      ITaskStatus finishedTaskStatus) {
    // The dialog closes after the superclass handling; the success popup has already been shown
    // from execute.
    super.callbackDone(progressDialogProperties, finishedTaskStatus);
    progressDialogProperties.getDialogOpen().set(false);
  }

  @Override
  public void callbackCancelled(AbstractModalProgressDialogProperties progressDialogProperties,
      ITaskStatus finishedTaskStatus) {
    // The dialog closes after the superclass has processed the cancellation.
    super.callbackCancelled(progressDialogProperties, finishedTaskStatus);
    progressDialogProperties.getDialogOpen().set(false);
  }

}
