/*
 * Supplies START_TESTMODE_VOLUME to AbstractDeviceOperationRunner and passes false for both
 * configure flags at construction.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.progress;

import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.util.Collections;
import java.util.List;

/**
 * The operation runner for the 'start test mode volume' operation.
 *
 */
@KeepName
public final class StartTestmodeVolumeOperationRunner extends AbstractDeviceOperationRunner {

    /*
     * (non-Javadoc)
     *
     * @see com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.progress.
     * AbstractDeviceOperationRunner
     * #configure(boolean, boolean)
     */
    public StartTestmodeVolumeOperationRunner() {
        // configure runs in the constructor, so both flags are set before any execution; the
        // energy start and volume stop runners pass the same values.
        super.configure(false, false);
    }

    @Override
    protected List<EnumDeviceOperation> getDeviceOperation() {
        return Collections.singletonList(EnumDeviceOperation.START_TESTMODE_VOLUME);
    }

    @Override
    protected boolean isExecutableWhenInvalid() {
        // Returns true, while the matching stop runner returns false.
        return true;
    }

    @Override
    protected Enum<?> getAskUserConfirmationMessage() {
        return null;
    }
}
