/*
 * Connects to a meter over the optical link, scans it, opens a device handle in remote-control
 * mode and checks that the device supports a volume or energy test mode; on success the handle is
 * stored in the session under "devicehandle" for later steps. The dialog button handlers and task
 * callbacks work through the dialog properties. Cancel flags the task controller, retry sets the
 * dialog's restart flag, an error keeps the dialog open with retry and cancel active, and
 * completion or cancellation closes it. The execute method ends in a finally block that releases
 * the connection and marks the task done.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.progress;

import com.bridetra.metering.izar.mobile.core.bean.config.EnumServiceConfigType;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.CommunicationParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.DeviceServiceUtilImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.IConfigBean;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.AbstractWorkflowModalProgressDialogRunner;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.OpticalScanUtil;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.scanresult.EnumMatchState;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.scanresult.ScanResultMatch;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.AbstractModalProgressDialogProperties;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.ModalProgressDialogProperties;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumPhysicalLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskStatus;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.common.ConfigurationSettingsAdv;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.exception.ScanFatalException;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IDeviceFactorySPI;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IDeviceUtilSPI;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.EnumDeviceDataKey;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.IDeviceIdentification;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceRuntimeException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.config.basic.impl.bean.model.DeviceHandleImpl;
import com.bridetra.metering.izar.obfuscation.KeepName;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@KeepName
public class HighResolutionTestsRunner extends AbstractWorkflowModalProgressDialogRunner {
    private static final Logger LOG = LoggerFactory.getLogger(HighResolutionTestsRunner.class);

    /**
     * After the base completion handling, clearing the open flag dismisses the dialog once the
     * task finishes.
     */
    @Override
    protected void callbackDone(final AbstractModalProgressDialogProperties dialogProperties, final ITaskStatus state) {
        super.callbackDone(dialogProperties, state);
        dialogProperties.getDialogOpen().set(Boolean.FALSE);
    }

    /**
     * All three buttons are shown, but only cancel starts out active; the retry button is
     * activated by callbackError.
     */
    @Override
    protected void initializeProperties(final ModalProgressDialogProperties dialogProperties) {
        dialogProperties.getCancelButtonVisible().set(true);
        dialogProperties.getCancelButtonActive().set(true);
        dialogProperties.getOkButtonVisible().set(true);
        dialogProperties.getOkButtonActive().set(false);
        dialogProperties.getRetryButtonVisible().set(true);
        dialogProperties.getRetryButtonActive().set(false);
    }

    /**
     * Cancel marks the controller as cancelled and posts a cancel-requested status. It then
     * disables the cancel button so a second request cannot be made while the task winds down.
     */
    @Override
    protected void buttonCancelClicked(final AbstractModalProgressDialogProperties dialogProperties, final ITaskController taskController) {
        taskController.setCancelled();
        taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_CANCEL_REQUESTED);
        dialogProperties.getCancelButtonActive().set(false);
    }

    /**
     * Retry only raises the dialog's restart flag; whatever observes that property performs the
     * rerun.
     */
    @Override
    protected void buttonRetryClicked(final AbstractModalProgressDialogProperties dialogProperties, final ITaskController taskController) {
        dialogProperties.getDialogRestart().set(true);
    }

    /**
     * Unlike callbackDone, the dialog is closed before the base cancellation handling runs.
     */
    @Override
    protected void callbackCancelled(final AbstractModalProgressDialogProperties dialogProperties, final ITaskStatus state) {
        dialogProperties.getDialogOpen().set(false);
        super.callbackCancelled(dialogProperties, state);
    }

    /**
     * The base error handling is not called; the dialog stays open with retry and cancel enabled
     * so the user can rerun or leave.
     */
    @Override
    protected void callbackError(final AbstractModalProgressDialogProperties dialogProperties, final ITaskStatus state) {
        dialogProperties.getDialogOpen().set(true);
        dialogProperties.getRetryButtonActive().set(true);
        dialogProperties.getCancelButtonActive().set(true);
    }

    /**
     * Every early return below goes through the finally block. That block closes an opened handle
     * or disconnects a scan result and then marks the task done, so callers only see the error
     * message set on the controller.
     */
    @Override
    protected void execute(final AbstractModalProgressDialogProperties dialogProperties, final ITaskController taskController) {
        IDeviceHandle devicehandle = null;
        ScanResultMatch<?> scanResult = null;

        try {
            // initialize progress
            taskController.setProgress(0.0);

            // get config bean
            final IConfigBean configBean = getSessionObject("configBean", IConfigBean.class);
            // A missing config bean returns without an error message, so the run ends as if done
            // with nothing stored.
            if (configBean == null) {
                // no configBean -->cancel
                return;
            }

            final EnumServiceConfigType configType = configBean.getConfigType();
            // Only an optical configuration can reach the device here; any other type is reported
            // as a communication failure.
            if (!EnumServiceConfigType.OPTICAL.equals(configType)) {
                // optical connection is required -->cancel
                taskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_COMMUNICATION_FAILED);
                return;
            }
            final CommunicationParameter communicationParameter = OpticalScanUtil.INSTANCE.readCommunicationSettings();
            // The status names the connection being opened: serial for the serial layer, and
            // Bluetooth for every other physical layer.
            if (communicationParameter.getAddrOptoType() == EnumPhysicalLayer.SERIAL) {
                taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_CONNECT_SERIAL);
            } else {
                taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_CONNECT_BLUETOOTH);
            }
            final double subProgressOptical = 0.5;
            // The scan reports through a sub-task created with 0.5, and progress is then set to
            // 0.5 explicitly once it returns.
            scanResult = OpticalScanUtil.INSTANCE.doOpticalScan(taskController.createSubTask(subProgressOptical));
            // update progress
            taskController.setProgress(0.5);

            final EnumMatchState matchState = scanResult.getMatchState();
            // No device or an unknown device ends the run with an error. A known device with
            // unknown firmware continues with only a warning status. Any other state counts as an
            // internal error, and the scan result is disconnected in the finally block.
            switch (matchState) {
                case NO_DEVICE:
                    taskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_NO_DEVICE_FOUND);
                    return;
                case UNKNOW_DEVICE:
                    taskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_UNKNOWN_DEVICE);
                    return;
                case KNOWN_DEVICE_UNKNOWN_FIRMWARE:
                    taskController.setStatus(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_KNOWN_DEVICE_BUT_UNKNOWN_FIRMWARE_STATE);
                    break;
                case KNOWN_DEVICE:
                    taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_DEVICE_FOUND);
                    break;
                default:
                    // unexpected match state
                    taskController.setErrorMessage(EnumDeviceErrorMessage.INTERNAL_ERROR);
                    return;
            }

            // advanced settings for remote control
            final ConfigurationSettingsAdv advancedTestSettings = new ConfigurationSettingsAdv();
            // Remote-control mode is set before the handle is created, so the handle is built with
            // these settings.
            advancedTestSettings.setRemoteControlMode(true);
            // create device handle
            final IDeviceFactorySPI deviceFactoryService = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices().getDefaultDeviceFactoryService();
            devicehandle = deviceFactoryService.createDeviceHandle(scanResult, advancedTestSettings);
            // A null handle is reported as a loading error; because no handle exists, the finally
            // block falls back to disconnecting the scan result.
            if (devicehandle == null) {
                taskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_LOADING_ERROR);
                return;
            }

            final IDeviceIdentification identification = devicehandle.getDeviceIdentification();
            taskController.setStatus(identification.get(EnumDeviceDataKey.DEVICE_NAME));

            final IDeviceUtilSPI deviceUtilService = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices().getDefaultDeviceUtilService();
            // Support for either test mode, volume or energy, is enough to accept the device.
            final boolean testModeSupported = deviceUtilService.isOperationSupported(devicehandle, EnumDeviceOperation.START_TESTMODE_VOLUME)
                    || deviceUtilService.isOperationSupported(devicehandle, EnumDeviceOperation.START_TESTMODE_ENERGY);
            if (!testModeSupported) {
                taskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_FUNCTION_UNSUPPORTED);
                return;
            }

            // save device handle for further configuration
            super.setSessionObject("devicehandle", devicehandle);
        } catch (final ScanFatalException scanException) {
            // A fatal scan error is logged and shown to the user as a communication failure rather
            // than propagated.
            LOG.error(scanException.getMessage());
            taskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_COMMUNICATION_FAILED);
            return;
        } catch (final DeviceRuntimeException deviceException) {
            // error case: can not handle Operations --> service creation failed
            if (deviceException.getErrorCode() == EnumDeviceErrorMessage.SERVICE_CREATION_FAILED_PARAMETER_SET_MISMATCH) {
                taskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_FUNCTION_UNSUPPORTED);
                return;
            }
            // rethrow all other errors
            throw deviceException;
        } finally {
            // close connection
            if (devicehandle != null) {
                taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_CLOSING_CONNECTION);
                final double subProgressClose = 0.99;
                DeviceServiceUtilImpl.INSTANCE.closeConnection(((DeviceHandleImpl) devicehandle).getDeviceModel(), taskController.createSubTask(subProgressClose));
            } else if (scanResult != null) {
                scanResult.disconnect();
            }

            // mark task as done
            taskController.setDone();
        }

    }

}
