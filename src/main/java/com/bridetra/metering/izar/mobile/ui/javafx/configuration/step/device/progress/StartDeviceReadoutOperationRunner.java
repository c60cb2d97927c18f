package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.progress;

import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.util.Collections;
import java.util.List;

/**
 * The operation runner for the 'start device readout' operation.
 *
 */
@KeepName
public final class StartDeviceReadoutOperationRunner extends AbstractDeviceOperationRunner {

    /**
     * Runs START_DEVICE_READOUT, the operation the action is shown for, with no confirmation message.
     */
    @Override
    protected List<EnumDeviceOperation> getDeviceOperation() {
        return Collections.singletonList(EnumDeviceOperation.START_DEVICE_READOUT);
    }

    @Override
    protected boolean isExecutableWhenInvalid() {
        return false;
    }

    @Override
    protected Enum<?> getAskUserConfirmationMessage() {
        return null;
    }
}
