/*
 * Supplies the RESET_COUNTERS_AND_LOGS operation to AbstractDeviceOperationRunner; with no execute
 * override, the base execute runs unchanged.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.progress;

import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.EnumDeviceMessage;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.util.Collections;
import java.util.List;

/**
 * The operation runner for the 'reset counters and logs' operation.
 *
 */
@KeepName
public final class ResetCountersAndLogsOperationRunner extends AbstractDeviceOperationRunner {

    @Override
    protected List<EnumDeviceOperation> getDeviceOperation() {
        return Collections.singletonList(EnumDeviceOperation.RESET_COUNTERS_AND_LOGS);
    }

    /**
     * Returns true, the same answer as the other reset runners.
     */
    @Override
    protected boolean isExecutableWhenInvalid() {
        return true;
    }

    /**
     * ASK_DELETE_VALUES_AND_LOG is returned instead of null; this and the alarms runner are the
     * only runners shown with a confirmation message.
     */
    @Override
    protected Enum<?> getAskUserConfirmationMessage() {
        return EnumDeviceMessage.ASK_DELETE_VALUES_AND_LOG;
    }
}
