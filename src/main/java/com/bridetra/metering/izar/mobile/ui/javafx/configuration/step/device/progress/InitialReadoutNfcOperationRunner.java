/*
 * Waits for an NFC tag and scans it, then creates and initializes a device handle, reads the
 * device configuration and optionally saves a snapshot, storing the handle in the session under
 * "devicehandle". The tag is polled every 100 ms until one is present or the task controller
 * reports an interruption. Interruptions end the run quietly, while any other exception becomes a
 * critical-error message. A finally block always releases the connection and marks the task done.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.progress;

import com.bridetra.metering.izar.mobile.core.bean.services.INfcService;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.DeviceServiceUtilImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.progress.AbstractInitializeConfigurationUiRunner;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.DeviceServiceUiUtil;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.NfcScanUtil;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.AbstractModalProgressDialogProperties;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IScanResult;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IDeviceUtilSPI;
import com.bridetra.metering.izar.module.config.basic.impl.bean.model.DeviceHandleImpl;
import com.bridetra.metering.izar.obfuscation.KeepName;

import lombok.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@KeepName
public final class InitialReadoutNfcOperationRunner extends AbstractInitializeConfigurationUiRunner {

    /**
     * Logger instance.
     */
    private static final Logger LOG = LoggerFactory.getLogger(InitialReadoutNfcOperationRunner.class);

    /**
     * If no NFC service is available, nothing runs and the finally block only marks the task done.
     */
    @Override
    protected void execute(final AbstractModalProgressDialogProperties dialogProperties, @NonNull final ITaskController taskController) {
        IDeviceHandle devicehandle = null;
        IScanResult<?> scanResult = null;

        try {
            final INfcService nfcService = ServicesImpl.INSTANCE.getNfcService();
            if (nfcService != null) {
                // wait for NFC tag
                boolean found = nfcService.getTag() != null;
                // The hold-near-sensor prompt is posted once, and only when no tag is present at
                // the first check.
                if (!found) {
                    taskController.setStatus(EnumLangData.NFC_HOLD_NEAR_TO_THE_SENSOR);
                }
                // The interruption check after each 100 ms sleep lets a cancelled task return
                // without an error message while the finally block still marks it done.
                while (!found) {
                    Thread.sleep(100);
                    if (taskController.isInterrupted()) {
                        return;
                    }
                    found = nfcService.getTag() != null;
                }
                if (found) {
                    // initialize progress
                    taskController.setProgress(0.0);

                    // The sub-task values rise through the steps: 0.52 for handle creation, 0.93
                    // for readout, 0.95 for the snapshot and 0.99 for closing.
                    scanResult = NfcScanUtil.INSTANCE.doNfcScan(taskController, nfcService.getTag());
                    final double subProgressHandle = 0.52;
                    devicehandle = DeviceServiceUiUtil.INSTANCE.createAndInitHandle(scanResult, taskController.createSubTask(subProgressHandle));

                    // readout
                    taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_READOUT_DEVICE);
                    final double subProgressReadConfiguration = 0.93;
                    final IDeviceUtilSPI deviceUtilService = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices().getDefaultDeviceUtilService();
                    deviceUtilService.executeOperation(devicehandle, EnumDeviceOperation.READ_CONFIGURATION, taskController.createSubTask(subProgressReadConfiguration));
                    taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_READOUT_DEVICE_FINISHED);
                    // Returning on interruption here or after the snapshot leaves the session
                    // without a device handle, even though the handle was read.
                    if (taskController.isInterrupted()) {
                        return;
                    }

                    // do snapshot if configured
                    if (DeviceServiceUiUtil.INSTANCE.doSnapshotOnRead()) {
                        final double subProgressHandleSnapshot = 0.95;
                        DeviceServiceUiUtil.INSTANCE.saveSnapshot(devicehandle, taskController.createSubTask(subProgressHandleSnapshot));
                    }
                    if (taskController.isInterrupted()) {
                        return;
                    }
                    taskController.setStatus(EnumLangData.PROGRESS_MESSAGE_INITIALIZE_UI);
                    // save device handle for further configuration
                    setSessionObject("devicehandle", devicehandle);
                }
            }
        } catch (final InterruptedException sleepInterruptException) {
            // The sleep interruption is logged and the thread's interrupt flag is restored, but no
            // error message is set on the controller.
            LOG.error("Sleep interrupted.", sleepInterruptException);
            // restore interrupted state
            Thread.currentThread().interrupt();
        } catch (final Exception exception) {
            // Any other failure, from scanning through snapshot, is logged and reported as a
            // critical error instead of propagating.
            LOG.error(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_CRITICAL_ERROR.name(), exception);
            // global error handling of any exception
            taskController.setErrorMessage(EnumLangData.PROGRESS_EXCEPTION_MESSAGE_CRITICAL_ERROR);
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
