/*
 * Reacts to a metering point selection by starting a log-memory read for that point in a modal
 * progress dialog. It first sets the controller value from access$200 to true and calls access$102
 * with true, then wraps a ViewRunningController$3$1 task for the chosen bean in a dialog from the
 * main controller and executes it. The task's terminal callbacks set the access$200 value back to
 * false.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.liveview;

import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IDialogExecuteAble;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ISelectedMeteringPointBeanCallback;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.dialogs.ReadAllLogMemoriesWithExport;

class ViewRunningController$3 implements ISelectedMeteringPointBeanCallback {
    final ViewRunningController controller;

    ViewRunningController$3(ViewRunningController viewRunningController) {
        this.controller = viewRunningController;
    }

    public void selected(MeteringPointBean meteringPointBean) {
        // This must be set before the dialog starts, because the task's callbacks may reset it to
        // false as soon as the task completes.
        ViewRunningController.access$200(this.controller).set(true);
        ViewRunningController.access$102(this.controller, true);
        ReadAllLogMemoriesWithExport runner = new ViewRunningController$3$1(this, meteringPointBean);
        // The main controller builds the modal dialog around the runner, and execute() starts it.
        IDialogExecuteAble dialog = ControllerHelper.INSTANCE.getMainController().createModalProgressDialog(runner);
        dialog.execute();
    }

    /**
     * A cancelled selection starts no task and changes no flags, so there is nothing to undo.
     */
    public void cancel() {
    }
}
