/*
 * Supplies STOP_TESTMODE_VOLUME to AbstractDeviceOperationRunner and passes false for both
 * configure flags at construction.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.progress;

import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.util.Collections;
import java.util.List;

/**
 * The operation runner for the 'stop test mode volume' operation.
 *
 */
@KeepName
public final class StopTestmodeVolumeOperationRunner extends AbstractDeviceOperationRunner {

    /*
     * (non-Javadoc)
     *
     * @see com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.progress.AbstractDeviceOperationRunner#configure(boolean, boolean)
     */
    public StopTestmodeVolumeOperationRunner() {
        // configure runs in the constructor so both flags are in place before execution, matching
        // the two test mode start runners.
        super.configure(false, false);
    }

    @Override
    protected List<EnumDeviceOperation> getDeviceOperation() {
        return Collections.singletonList(EnumDeviceOperation.STOP_TESTMODE_VOLUME);
    }

    @Override
    protected boolean isExecutableWhenInvalid() {
        // Returns false, unlike the volume start runner, which returns true.
        return false;
    }

    @Override
    protected Enum<?> getAskUserConfirmationMessage() {
        return null;
    }
}
