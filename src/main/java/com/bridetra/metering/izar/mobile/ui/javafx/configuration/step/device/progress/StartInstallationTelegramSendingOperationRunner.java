/*
 * Supplies START_RADIO_INSTALLATION_TELEGRAM as the single operation for
 * AbstractDeviceOperationRunner, with no confirmation message and no execute override.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.progress;

import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.util.Collections;
import java.util.List;

/**
 * The operation runner for the 'start installation telegram sending'
 * operation.
 *
 */
@KeepName
public final class StartInstallationTelegramSendingOperationRunner extends AbstractDeviceOperationRunner {

    @Override
    protected List<EnumDeviceOperation> getDeviceOperation() {
        return Collections.singletonList(EnumDeviceOperation.START_RADIO_INSTALLATION_TELEGRAM);
    }

    /**
     * Returns false, unlike the reset runners and the two test mode start runners, which return
     * true.
     */
    @Override
    protected boolean isExecutableWhenInvalid() {
        return false;
    }

    @Override
    protected Enum<?> getAskUserConfirmationMessage() {
        return null;
    }
}
