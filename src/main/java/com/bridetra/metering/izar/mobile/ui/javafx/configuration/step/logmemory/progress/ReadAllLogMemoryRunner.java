/*
 * Reads every log memory of the connected device inside a modal progress dialog by driving a
 * CommonLogMemoriesRunner with export turned off. execute takes the config bean and device handle
 * from the workflow session, configures the delegate, registers this runner as its listener and
 * runs it on a sub-task. Read results come back through the listener callbacks into the session,
 * and the scan and login sub-steps are completed there. Every dialog hook shown calls both the
 * base class and the delegate, in a fixed order per hook.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.logmemory.progress;

import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.IConfigBean;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.progress.CommonLogMemoriesRunner;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.AbstractWorkflowModalProgressDialogRunner;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.AbstractModalProgressDialogProperties;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.ModalProgressDialogProperties;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IScanResult;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskStatus;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.IDeviceOperationResult;

/**
 * Runner used to perform read of all the log memories
 *
 */
public class ReadAllLogMemoryRunner extends
        AbstractWorkflowModalProgressDialogRunner implements CommonLogMemoriesRunner.Listener {

    /**
     * Final and created with the runner, so the setters applied in execute are still in effect
     * when the dialog hooks below reach it.
     */
    private final CommonLogMemoriesRunner delegateRunner = new CommonLogMemoriesRunner();

    @Override
    protected void execute(final AbstractModalProgressDialogProperties properties,
                           final ITaskController taskController) {
        // The finally block marks this runner's task done even when the read throws; the exception
        // still propagates to the caller after that.
        try {
            // Session objects are fetched by the keys "configBean" and "devicehandle"; no null
            // check happens here, so whatever they hold is handed to the delegate as is.
            final IConfigBean configBean = getSessionObject("configBean",
                    IConfigBean.class);
            final IDeviceHandle deviceHandle = getSessionObject("devicehandle",
                    IDeviceHandle.class);

            // Execute the sub operations
            delegateRunner.setConfigBean(configBean);
            delegateRunner.setDeviceHandle(deviceHandle);
            delegateRunner.setListener(this);
            // With false the delegate is told not to export; the with-export runner passes true,
            // and unlike the selected-log runners no log operation is set here.
            delegateRunner.setExport(false);

            // Read
            delegateRunner.execute(properties, taskController.createSubTask(1.0));

        } finally {
            taskController.setDone();
        }
    }

    @Override
    public void onLogRead(final String logSessionKey,
                          final IDeviceOperationResult readResult) {
        setSessionObject(logSessionKey, readResult);
    }

    /**
     * The scan result is ignored; only the controller handed in for that sub-step is completed.
     */
    @Override
    public void onScanFoundDevice(final IScanResult<?> scanResult,
                                  final ITaskController taskController) {
        // This step is done
        taskController.setDone();
    }

    @Override
    public void onLoginSuccessful(final IDeviceHandle theDeviceHandle,
                                  final ITaskController taskController) {
        // This step is done
        taskController.setDone();
    }

    @Override
    protected void initializeProperties(
            final ModalProgressDialogProperties properties) {
        // The delegate fills the dialog properties first and the base class second, so where both
        // set the same property the base class value is the one left.
        delegateRunner.initializeProperties(properties);

        super.initializeProperties(properties);
    }

    @Override
    protected void callbackError(final AbstractModalProgressDialogProperties properties,
                                 final ITaskStatus taskStatus) {
        delegateRunner.callbackError(properties, taskStatus);

        super.callbackError(properties, taskStatus);
    }

    @Override
    protected void buttonCancelClicked(
            final AbstractModalProgressDialogProperties properties, final ITaskController taskController) {
        // Cancel, retry, cancelled and done hooks run the base class first and the delegate after,
        // the reverse of the initialization and error hooks.
        super.buttonCancelClicked(properties, taskController);

        delegateRunner.buttonCancelClicked(properties, taskController);
    }

    @Override
    protected void buttonRetryClicked(
            final AbstractModalProgressDialogProperties properties, final ITaskController taskController) {
        super.buttonRetryClicked(properties, taskController);

        delegateRunner.buttonRetryClicked(properties, taskController);
    }

    @Override
    protected void callbackCancelled(final AbstractModalProgressDialogProperties properties,
                                     final ITaskStatus taskStatus) {
        super.callbackCancelled(properties, taskStatus);
        delegateRunner.callbackCancelled(properties, taskStatus);
    }

    @Override
    protected void callbackDone(final AbstractModalProgressDialogProperties properties,
                                final ITaskStatus taskStatus) {
        super.callbackDone(properties, taskStatus);
        delegateRunner.callbackDone(properties, taskStatus);
    }

}
