/*
 * Supplies START_TESTMODE_ENERGY to AbstractDeviceOperationRunner and passes false for both
 * configure flags at construction.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.progress;

import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.util.Collections;
import java.util.List;

/**
 * The operation runner for the 'start test mode energy' operation.
 *
 */
@KeepName
public final class StartTestmodeEnergyOperationRunner extends AbstractDeviceOperationRunner {

    /*
     * (non-Javadoc)
     *
     * @see com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.progress.
     * AbstractDeviceOperationRunner
     * #configure(boolean, boolean)
     */
    public StartTestmodeEnergyOperationRunner() {
        // configure runs in the constructor, so both flags are set before the runner is ever
        // executed; the volume test mode runners use the same false, false values.
        super.configure(false, false);
    }

    @Override
    protected List<EnumDeviceOperation> getDeviceOperation() {
        return Collections.singletonList(EnumDeviceOperation.START_TESTMODE_ENERGY);
    }

    /**
     * Returns true, like the volume test mode start runner.
     */
    @Override
    protected boolean isExecutableWhenInvalid() {
        return true;
    }

    @Override
    protected Enum<?> getAskUserConfirmationMessage() {
        return null;
    }
}
