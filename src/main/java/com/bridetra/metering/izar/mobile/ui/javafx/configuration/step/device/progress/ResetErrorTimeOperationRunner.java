/*
 * Supplies the single RESET_ERROR_TIME operation to AbstractDeviceOperationRunner and uses its
 * execute unchanged.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.progress;

import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.util.Collections;
import java.util.List;

/**
 * The operation runner for the 'reset error time' operation.
 *
 */
@KeepName
public final class ResetErrorTimeOperationRunner extends AbstractDeviceOperationRunner {

    @Override
    protected List<EnumDeviceOperation> getDeviceOperation() {
        return Collections.singletonList(EnumDeviceOperation.RESET_ERROR_TIME);
    }

    @Override
    protected boolean isExecutableWhenInvalid() {
        return true;
    }

    /**
     * Returns null, so this reset gets no confirmation message, unlike the alarms and counters
     * resets.
     */
    @Override
    protected Enum<?> getAskUserConfirmationMessage() {
        return null;
    }
}
