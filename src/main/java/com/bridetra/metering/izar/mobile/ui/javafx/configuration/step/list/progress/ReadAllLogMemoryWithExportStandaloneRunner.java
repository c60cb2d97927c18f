/*
 * Runs the log memory reading with export as a standalone workflow inside a modal progress dialog
 * by delegating to a CommonLogMemoriesRunner. execute takes the config bean from the session key
 * "configBean", switches export on, runs the delegate on a subtask, and always marks the
 * controller done. Every dialog hook is forwarded to both the superclass and the delegate. The
 * delegate runs first for error handling and property initialization, and second for the other
 * hooks.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.list.progress;

import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.IConfigBean;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.progress.CommonLogMemoriesRunner;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.AbstractWorkflowModalProgressDialogRunner;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.AbstractModalProgressDialogProperties;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.ModalProgressDialogProperties;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskController;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskStatus;

public final class ReadAllLogMemoryWithExportStandaloneRunner extends AbstractWorkflowModalProgressDialogRunner {

    /**
     * One delegate per runner; its config bean and export flag are set again on each execute.
     */
    private final CommonLogMemoriesRunner delegateRunner = new CommonLogMemoriesRunner();

    @Override
    protected void execute(final AbstractModalProgressDialogProperties properties, final ITaskController controller) {
        // The finally block marks the task done even if reading the session object or the delegate
        // throws.
        try {
            final IConfigBean configBean = getSessionObject("configBean", IConfigBean.class);
            delegateRunner.setConfigBean(configBean);
            delegateRunner.setExport(true);
            delegateRunner.execute(properties, controller.createSubTask(1D));
        } finally {
            controller.setDone();
        }
    }

    /**
     * The delegate handles the error before the superclass does.
     */
    @Override
    protected void callbackError(final AbstractModalProgressDialogProperties properties, final ITaskStatus task) {
        delegateRunner.callbackError(properties, task);
        super.callbackError(properties, task);
    }

    @Override
    protected void callbackDone(final AbstractModalProgressDialogProperties properties, final ITaskStatus task) {
        super.callbackDone(properties, task);
        delegateRunner.callbackDone(properties, task);
    }

    @Override
    protected void callbackCancelled(final AbstractModalProgressDialogProperties properties, final ITaskStatus task) {
        super.callbackCancelled(properties, task);
        delegateRunner.callbackCancelled(properties, task);
    }

    @Override
    protected void buttonRetryClicked(final AbstractModalProgressDialogProperties properties, final ITaskController taskController) {
        super.buttonRetryClicked(properties, taskController);
        delegateRunner.buttonRetryClicked(properties, taskController);
    }

    @Override
    protected void buttonCancelClicked(final AbstractModalProgressDialogProperties properties, final ITaskController taskController) {
        super.buttonCancelClicked(properties, taskController);
        delegateRunner.buttonCancelClicked(properties, taskController);
    }

    /**
     * The superclass runs last, so its settings are applied on top of the properties the delegate
     * initialized.
     */
    @Override
    protected void initializeProperties(final ModalProgressDialogProperties properties) {
        delegateRunner.initializeProperties(properties);
        super.initializeProperties(properties);
    }
}
