package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.progress;

import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.util.Collections;
import java.util.List;

/**
 * The operation runner for the 'reset EDL21 value' operation.
 *
 */
@KeepName
public final class ResetEdl21ValueOperationRunner extends AbstractDeviceOperationRunner {

    /**
     * Runs exactly one operation, RESET_EDL21_VALUE, with no confirmation message.
     */
    @Override
    protected List<EnumDeviceOperation> getDeviceOperation() {
        return Collections.singletonList(EnumDeviceOperation.RESET_EDL21_VALUE);
    }

    @Override
    protected boolean isExecutableWhenInvalid() {
        return true;
    }

    @Override
    protected Enum<?> getAskUserConfirmationMessage() {
        return null;
    }
}
