/*
 * Resets the one log the user selected: execute reads the device handle and selected read
 * operation from the session, turns that read operation into its reset counterpart, queues it in
 * the list that getDeviceOperation returns, and lets the base runner run it. After a normal base
 * run the log's session entry is removed; a missing input or a blank session key sets an
 * execution-failed error instead.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.logmemory.progress;

import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.progress.AbstractDeviceOperationRunner;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.DeviceLogUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.AbstractModalProgressDialogProperties;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;

import java.util.ArrayList;
import java.util.List;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Runner used to perform the reset of selected device log.
 */
public class ResetSelectedLogRunner extends AbstractDeviceOperationRunner {

    /**
     * Filled only by execute and handed out as is by getDeviceOperation, so it must be filled
     * before super.execute runs.
     */
    private final List<EnumDeviceOperation> deviceOperation = new ArrayList<>();

    @Override
    protected List<EnumDeviceOperation> getDeviceOperation() {
        return deviceOperation;
    }

    @Override
    protected boolean isExecutableWhenInvalid() {
        return false;
    }

    @Override
    protected Enum<?> getAskUserConfirmationMessage() {
        return EnumLangData.DIALOG_CONFIRM_RESET;
    }

    @Override
    protected void execute(final AbstractModalProgressDialogProperties properties,
                           final ITaskController taskController) {
        // Access the device handle and the selected log
        final IDeviceHandle deviceHandle = getSessionObject("devicehandle",
                IDeviceHandle.class);
        // If no enum constant matches the replaced name, valueOf throws IllegalArgumentException
        // rather than yielding null; for example a constant READ_X maps to RESET_X.
        final EnumDeviceOperation selectedEventLog = getSessionObject(
                "historyLogSelected", EnumDeviceOperation.class);
        // The reset operation is named after the read operation, with READ replaced by RESET
        final EnumDeviceOperation logOperation = selectedEventLog == null ? null :
                EnumDeviceOperation.valueOf(selectedEventLog.name().replaceFirst("READ", "RESET"));

        // A missing device handle or selection sets OPERATION_EXECUTION_FAILED on the controller,
        // and nothing is queued.
        if (deviceHandle != null && selectedEventLog != null && logOperation != null) {
            // Queued before super.execute so that the base run sees it through getDeviceOperation.
            deviceOperation.add(logOperation);
            String sessionKey = DeviceLogUtils.INSTANCE.getSessionKey(selectedEventLog);
            // A blank key sets the error and skips the base run.
            if (StringUtils.isBlank(sessionKey)) {
                taskController.setErrorMessage(EnumDeviceErrorMessage.OPERATION_EXECUTION_FAILED);
            } else {
                super.execute(properties, taskController);
                // Runs only after super.execute returns normally; if it throws, the entry stays.
                unsetSessionObject(sessionKey);
            }
        } else {
            taskController.setErrorMessage(EnumDeviceErrorMessage.OPERATION_EXECUTION_FAILED);
        }
    }

}
