/*
 * Reads all log memories of the chosen metering point in a modal progress dialog, using an
 * anonymous ReadAllLogMemoriesWithExport. Its error, done and cancelled hooks each clear the
 * controller's actionRunning flag. Each hook calls the base implementation first, so the inherited
 * dialog handling runs before the flag is reset. Cancelling also closes the modal.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.tour;

import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IDialogExecuteAble;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ISelectedMeteringPointBeanCallback;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.dialogs.ReadAllLogMemoriesWithExport;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.AbstractModalProgressDialogProperties;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.common.api.v1r0.monitor.ITaskStatus;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.ViewManager;

import javafx.scene.input.MouseEvent;

class ReadAllLogMemoriesCallback implements ISelectedMeteringPointBeanCallback {
    final TourStartedGuidedCtrl ctrl;
    final MouseEvent event;

    ReadAllLogMemoriesCallback(TourStartedGuidedCtrl ctrl, MouseEvent event) {
        this.ctrl = ctrl;
        this.event = event;
    }

    @Override
    public void selected(MeteringPointBean meteringPoint) {
        // The point is passed on as given, including null, because no check is made here.
        final ReadAllLogMemoriesWithExport runner = new ReadAllLogMemoriesWithExport(meteringPoint) {

            @Override
            protected void callbackError(
                    final AbstractModalProgressDialogProperties dialogProperties,
                    final ITaskStatus taskStatus) {
                super.callbackError(dialogProperties, taskStatus);
                // Error and done reset the flag on whichever thread invokes the hook, whereas the
                // cancel path posts its steps to the UI thread.
                ctrl.actionRunning.set(false);
            }

            @Override
            protected void callbackDone(
                    final AbstractModalProgressDialogProperties dialogProperties,
                    final ITaskStatus taskStatus) {
                super.callbackDone(dialogProperties, taskStatus);
                ctrl.actionRunning.set(false);
            }

            @Override
            protected void callbackCancelled(
                    final AbstractModalProgressDialogProperties dialogProperties,
                    final ITaskStatus taskStatus) {
                super.callbackCancelled(dialogProperties, taskStatus);
                UiThreadUtil.INSTANCE.runLater(() -> {
                    // Both steps run in one UI-thread task, with the modal closed before the flag
                    // is reset.
                    ViewManager.INSTANCE.closeModal();
                    ctrl.actionRunning.set(false);
                });
            }
        };
        final IDialogExecuteAble dialog = ControllerHelper.INSTANCE.getMainController().createModalProgressDialog(runner);
        dialog.execute();
        // Consuming the mouse event keeps it from reaching further handlers once the dialog has
        // been launched.
        event.consume();
    }

    @Override
    public void cancel() {
        // Nothing to do
    }
}
