/*
 * Starts an optical readout for the chosen metering point in a modal progress dialog. When
 * readings come back, they are passed to the controller's metering point listener and the view is
 * refreshed. The controller's actionRunning flag is cleared after every run, whether or not data
 * arrived.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.tour;

import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ISelectedMeteringPointBeanCallback;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.progress.CommonOpticalReadoutRunner;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;

import java.util.List;

import javafx.scene.input.MouseEvent;

class OpticalReadoutCallback implements ISelectedMeteringPointBeanCallback {
    final TourStartedGuidedCtrl ctrl;
    final CommonOpticalReadoutRunner runner;
    final MouseEvent event;

    OpticalReadoutCallback(TourStartedGuidedCtrl ctrl, CommonOpticalReadoutRunner runner, MouseEvent event) {
        this.ctrl = ctrl;
        this.runner = runner;
        this.event = event;
    }

    @Override
    public void selected(MeteringPointBean meteringPoint) {
        // With no point chosen, the runner keeps whatever required serial number it already had.
        if (meteringPoint != null) {
            final String value = meteringPoint.getMeterSerialNumber().get();
            runner.setRequireSerialNumber(value);
        }
        // The callback is installed before execute so it is in place when the runner finishes; the
        // listener is looked up only when the posted UI-thread task runs, so it may have become
        // null by then.
        runner.setAfterExecutionCallback((List abstractReadingDataList) -> {
            if (null != abstractReadingDataList && !abstractReadingDataList.isEmpty()) {
                UiThreadUtil.INSTANCE.runLater(() -> {
                    if (null != ctrl.meteringPointListener) {
                        ctrl.meteringPointListener.onNewMeteringPoint(abstractReadingDataList, 0, 0, true);
                    }
                });

                ctrl.refreshView();
            }
            ctrl.actionRunning.set(false);
        });
        ControllerHelper.INSTANCE.getMainController().createModalProgressDialog(runner).execute();
        event.consume();
    }

    @Override
    public void cancel() {
        // Nothing to do
    }
}
