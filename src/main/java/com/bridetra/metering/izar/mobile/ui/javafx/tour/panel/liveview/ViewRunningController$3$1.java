/*
 * Reads all log memories for one metering point with export, and clears a controller flag once the
 * task finishes. Each of the three terminal callbacks (error, done, cancelled) first lets
 * ReadAllLogMemoriesWithExport do its own handling, then sets the value returned by
 * ViewRunningController.access$200 to false. ViewRunningController$3 sets that same value to true
 * before launching this task, so it stays true until one of these callbacks runs.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.liveview;

import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.dialogs.ReadAllLogMemoriesWithExport;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.AbstractModalProgressDialogProperties;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskStatus;

class ViewRunningController$3$1 extends ReadAllLogMemoriesWithExport {
    /**
     * Gives access to the outer callback's controller, whose flag must be cleared when the task
     * ends.
     */
    final ViewRunningController$3 callback;

    ViewRunningController$3$1(ViewRunningController$3 selectionCallback, MeteringPointBean meteringPointBean) {
        super(meteringPointBean);
        this.callback = selectionCallback;
    }

    protected void callbackError(AbstractModalProgressDialogProperties dialog, ITaskStatus status) {
        // The superclass runs first, so its error handling completes before the flag is reset.
        super.callbackError(dialog, status);
        ViewRunningController.access$200(this.callback.controller).set(false);
    }

    protected void callbackDone(AbstractModalProgressDialogProperties dialog, ITaskStatus status) {
        super.callbackDone(dialog, status);
        // Clearing the flag here, and in the other two callbacks, ensures it is reset however the
        // task ends.
        ViewRunningController.access$200(this.callback.controller).set(false);
    }

    protected void callbackCancelled(AbstractModalProgressDialogProperties dialog, ITaskStatus status) {
        super.callbackCancelled(dialog, status);
        // Cancellation must also reset the flag, or it would stay true after an aborted read.
        ViewRunningController.access$200(this.callback.controller).set(false);
    }
}
