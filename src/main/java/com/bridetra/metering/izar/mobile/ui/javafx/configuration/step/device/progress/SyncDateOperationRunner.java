/*
 * Supplies SYNC_DATE to AbstractDeviceOperationRunner and sets a date-time status label before the
 * base execute runs the operation.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.progress;

import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.AbstractModalProgressDialogProperties;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.util.Collections;
import java.util.List;

/**
 * The operation runner for the 'sync date' operation.
 *
 */
@KeepName
public final class SyncDateOperationRunner extends AbstractDeviceOperationRunner {

    @Override
    protected List<EnumDeviceOperation> getDeviceOperation() {
        return Collections.singletonList(EnumDeviceOperation.SYNC_DATE);
    }

    /**
     * Returns false, unlike the reset runners in this package, which return true.
     */
    @Override
    protected boolean isExecutableWhenInvalid() {
        return false;
    }

    @Override
    protected void execute(final AbstractModalProgressDialogProperties progressDialogProperties, final ITaskController taskController) {
        // Setting the label before super.execute gives the task its status before the operation
        // starts; placed after the call, it would be set only once the base execute returns.
        taskController.setStatus(EnumLangData.BUTTON_SYNC_DATE_TIME);

        super.execute(progressDialogProperties, taskController);
    }

    /**
     * Returns null, so the date sync runs without a confirmation message.
     */
    @Override
    protected Enum<?> getAskUserConfirmationMessage() {
        return null;
    }
}
