/*
 * Runs the first readout of a configuration session. It scans for a device and stops early when
 * the scan reports an unknown device or unknown firmware; otherwise it builds a device handle,
 * logs in, reads the configuration, may save a snapshot and stores the handle in the session.
 * Session objects are the shared state: "configBean" is read first, and "deviceUnknownFound" or
 * "devicehandle" is written for later steps. Each stage gets a sub task from one controller, with
 * fractions rising from 0.5 to 0.99, and the finally block closes whatever was opened and marks
 * the task done.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.progress;

import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.DeviceServiceUtilImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.IConfigBean;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.progress.AbstractInitializeConfigurationUiRunner;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.DeviceServiceUiUtil;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.scanresult.EnumMatchState;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.scanresult.ScanResultMatch;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.AbstractModalProgressDialogProperties;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.impl.bean.model.DeviceHandleImpl;
import com.bridetra.metering.izar.obfuscation.KeepName;

import lombok.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The runner for the initial readout operation.
 *
 */
@KeepName
public final class InitialReadoutOperationRunner extends AbstractInitializeConfigurationUiRunner {

    /**
     * Logger.
     */
    private static final Logger LOG = LoggerFactory.getLogger(InitialReadoutOperationRunner.class);

    /**
     * Interrupt checks sit between the stages; each early return still runs the finally block, so
     * cleanup and setDone happen on every path.
     */
    @Override
    protected void execute(final AbstractModalProgressDialogProperties progressDialogProperties,
            @NonNull final ITaskController taskController) {
        // set progress to zero in the beginning
        taskController.setProgress(0.0);

        // The scan is driven by the config bean stored under "configBean" in the session.
        final IConfigBean configurationBean = getSessionObject("configBean", IConfigBean.class);

        // Both stay null until their stage succeeds; the finally block uses them to choose between
        // closing a full connection, only disconnecting the scan result, or doing nothing.
        IDeviceHandle deviceHandle = null;

        ScanResultMatch<?> deviceUnknown = null;

        /*
         * start workload
         */
        try {
            // check interrupted
            if (taskController.isInterrupted()) {
                return;
            }

            // scan devices
            deviceUnknown = DeviceServiceUiUtil.INSTANCE.scanForDevices(configurationBean, taskController.createSubTask(0.5D));
            // Either unknown-device state stores the scan result under "deviceUnknownFound" and
            // returns before login or readout; no handle exists yet, so finally only disconnects
            // the scan result.
            if ((deviceUnknown.getMatchState() == EnumMatchState.KNOWN_DEVICE_UNKNOWN_FIRMWARE) || (deviceUnknown.getMatchState() == EnumMatchState.UNKNOW_DEVICE)) {
                setSessionObject("deviceUnknownFound", deviceUnknown);
                return;
            }

            // check interrupted
            if (taskController.isInterrupted()) {
                return;
            }

            // setup device Service
            deviceHandle = DeviceServiceUiUtil.INSTANCE.createAndInitHandle(deviceUnknown, taskController.createSubTask(0.52D));

            // Standard login comes first; only a TRY_AGAIN answer opens the login popup, whose
            // result replaces loginStatus for the checks below.
            DeviceServiceUiUtil.EnumLoginStatus loginStatus = DeviceServiceUiUtil.INSTANCE.loginStandard(deviceHandle, taskController.createSubTask(0.54D));
            if (loginStatus == DeviceServiceUiUtil.EnumLoginStatus.SUCCESS) {
                taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_LOGIN_SUCCESSFUL);
            } else if (loginStatus == DeviceServiceUiUtil.EnumLoginStatus.TRY_AGAIN) {
                taskController.setStatus(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_LOGIN_FAILED);
                loginStatus = DeviceServiceUiUtil.INSTANCE.loginPopup(deviceHandle, taskController.createSubTask(0.55D));
            }

            if (loginStatus == DeviceServiceUiUtil.EnumLoginStatus.SUCCESS) {
                taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_LOGIN_SUCCESSFUL);
            } else if (loginStatus == DeviceServiceUiUtil.EnumLoginStatus.TRY_AGAIN) {
                // A second TRY_AGAIN, after the popup, marks the task cancelled.
                taskController.setCancelled();
            }

            // check interrupted
            if (taskController.isInterrupted()) {
                return;
            }

            // do basic readout
            taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_READOUT_DEVICE);
            // READ_CONFIGURATION runs on the logged-in handle through the default device util
            // service, with sub task fraction 0.93.
            ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices().getDefaultDeviceUtilService().executeOperation(deviceHandle, EnumDeviceOperation.READ_CONFIGURATION,
                    taskController.createSubTask(0.93D));

            taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_READOUT_DEVICE_FINISHED);

            // check interrupted
            if (taskController.isInterrupted()) {
                return;
            }

            if (DeviceServiceUiUtil.INSTANCE.doSnapshotOnRead()) {
                DeviceServiceUiUtil.INSTANCE.saveSnapshot(deviceHandle, taskController.createSubTask(0.95D));
            }

            // check interrupted
            if (taskController.isInterrupted()) {
                return;
            }

            // The handle is stored under "devicehandle" only after every stage has passed, so an
            // early return or an exception leaves that key unset by this run.
            taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_INITIALIZE_UI);

            // register device
            setSessionObject("devicehandle", deviceHandle);


        } catch (final DeviceException e) {
            // Device errors log and report their own error code, and any other exception is
            // reported as the generic critical error; neither is rethrown, so finally still runs.
            InitialReadoutOperationRunner.LOG.error(e.getErrorCode().name(), e);
            taskController.setErrorMessage(e.getErrorCode());
        } catch (Exception e) {
            InitialReadoutOperationRunner.LOG.error(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_CRITICAL_ERROR.name(), e);
            taskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_CRITICAL_ERROR);
        } finally {
            // close connection
            if (deviceHandle != null) {
                taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_CLOSING_CONNECTION);

                // Closing needs the device model, so the handle from createAndInitHandle is cast
                // to DeviceHandleImpl and must be of that type.
                DeviceServiceUtilImpl.INSTANCE.closeConnection(((DeviceHandleImpl) deviceHandle).getDeviceModel(), taskController.createSubTask(0.99D));

            } else if (deviceUnknown != null) {
                // Without a handle, a returned scan result is disconnected directly; this covers
                // the unknown-device return and failures between the scan and handle creation.
                deviceUnknown.disconnect();
            }

            /*
             * end progress
             */
            taskController.setDone();
        }
    }
}
