/*
 * Reads every log memory of the device and exports it inside a modal progress dialog by driving a
 * CommonLogMemoriesRunner with export on. execute configures the delegate from the session's
 * device handle and config bean, registers this runner as listener and runs it on a sub-task. Read
 * results return through onLogRead into the session, and each dialog hook reaches both the base
 * class and the delegate.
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
 * Runner used to perform read of all the log memories and export them.
 *
 */
public class ReadAllLogMemoryWithExportRunner extends
        AbstractWorkflowModalProgressDialogRunner implements CommonLogMemoriesRunner.Listener {

    /**
     * Created with the runner and final, so the settings made in execute still hold when later
     * dialog hooks reach it.
     */
    private final CommonLogMemoriesRunner delegateRunner = new CommonLogMemoriesRunner();

    @Override
    protected void execute(final AbstractModalProgressDialogProperties properties,
                           final ITaskController taskController) {
        // Whatever happens in the read or export, finally marks this task done; an exception still
        // propagates afterwards.
        try {
            final IDeviceHandle deviceHandle = getSessionObject("devicehandle",
                    IDeviceHandle.class);
            final IConfigBean configDataBean = getSessionObject("configBean",
                    IConfigBean.class);

            // Execute the sub operations
            delegateRunner.setDeviceHandle(deviceHandle);
            // True makes this the exporting variant; the rest matches ReadAllLogMemoryRunner, and
            // no log operation is set.
            delegateRunner.setExport(true);
            delegateRunner.setListener(this);
            delegateRunner.setConfigBean(configDataBean);

            // Read and Export
            delegateRunner.execute(properties, taskController.createSubTask(1.0));

        } finally {
            taskController.setDone();
        }
    }

    @Override
    public void onLogRead(final String logSessionKey,
                          final IDeviceOperationResult readResult) {
        // Each result lands in the session under the key the delegate chooses; this is the only
        // place this runner stores read data.
        setSessionObject(logSessionKey, readResult);
    }

    @Override
    public void onScanFoundDevice(final IScanResult<?> scanResult,
                                  final ITaskController taskController) {
        // The scan result is not used; only the controller given for that sub-step is completed.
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
        // Delegate first, base class second: where both set the same dialog property, the base
        // class value is what remains.
        delegateRunner.initializeProperties(properties);

        super.initializeProperties(properties);
    }

    @Override
    protected void callbackError(final AbstractModalProgressDialogProperties properties,
                                 final ITaskStatus taskStatus) {
        // Errors follow the same delegate-then-base order.
        delegateRunner.callbackError(properties, taskStatus);

        super.callbackError(properties, taskStatus);
    }

    @Override
    protected void buttonCancelClicked(
            final AbstractModalProgressDialogProperties properties, final ITaskController taskController) {
        // From here on the order flips: cancel, retry, cancelled and done run the base class
        // before the delegate.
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
