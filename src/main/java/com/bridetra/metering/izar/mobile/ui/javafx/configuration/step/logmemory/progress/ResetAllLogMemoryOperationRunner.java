/*
 * Resets every log memory in one step by giving the base device-operation runner only RESET_LOGS.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.logmemory.progress;

import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.progress.AbstractDeviceOperationRunner;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation;

import java.util.Collections;
import java.util.List;

/**
 * Runner used to perform the reset of all the log memories
 *
 */
public class ResetAllLogMemoryOperationRunner extends AbstractDeviceOperationRunner {

    @Override
    protected List<EnumDeviceOperation> getDeviceOperation() {
        // An immutable one-element list; adding to it would throw UnsupportedOperationException.
        return Collections.singletonList(EnumDeviceOperation.RESET_LOGS);
    }

    @Override
    protected boolean isExecutableWhenInvalid() {
        return true;
    }

    @Override
    protected Enum<?> getAskUserConfirmationMessage() {
        // Null here, where the selected-log reset returns DIALOG_CONFIRM_RESET.
        return null;
    }
}
