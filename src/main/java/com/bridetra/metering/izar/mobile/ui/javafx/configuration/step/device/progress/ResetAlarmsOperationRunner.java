/*
 * Supplies the RESET_ALARMS operation and a confirmation message to AbstractDeviceOperationRunner,
 * and sets a status label before handing control to its execute.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.progress;

import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.AbstractModalProgressDialogProperties;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.EnumDeviceMessage;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.util.Collections;
import java.util.List;

/**
 * The operation runner for the 'reset alarms' operation.
 *
 */
@KeepName
public final class ResetAlarmsOperationRunner extends AbstractDeviceOperationRunner {

    @Override
    protected List<EnumDeviceOperation> getDeviceOperation() {
        return Collections.singletonList(EnumDeviceOperation.RESET_ALARMS);
    }

    /**
     * Returns true, as the other reset runners here do.
     */
    @Override
    protected boolean isExecutableWhenInvalid() {
        return true;
    }

    @Override
    protected void execute(final AbstractModalProgressDialogProperties progressDialogProperties, final ITaskController taskController) {
        // The status is set before delegating, so the task carries the reset-alarms label from the
        // start of the base execute.
        taskController.setStatus(EnumLangData.BUTTON_RESET_ALARMS);

        super.execute(progressDialogProperties, taskController);
    }

    /**
     * Unlike most runners here, which return null, this one supplies ASK_RESET_ALARMS as its
     * confirmation message.
     */
    @Override
    protected Enum<?> getAskUserConfirmationMessage() {
        return EnumDeviceMessage.ASK_RESET_ALARMS;
    }
}
