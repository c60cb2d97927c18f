/*
 * Opens the take-photo dialog for the chosen metering point. The picked image id is handled by an
 * ImageIdCallback, which uses this object's ctrl and copy fields to reshape the menu and set up
 * the camera panel.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.tour;

import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ISelectedMeteringPointBeanCallback;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.MeteringPointImagesHelper;

import javafx.scene.input.MouseEvent;

class TakePhotoCallback implements ISelectedMeteringPointBeanCallback {
    final TourStartedGuidedCtrl ctrl;

    final TourStartedGuidedCtrl copy;

    final MouseEvent event;
    TakePhotoCallback(final TourStartedGuidedCtrl ctrl, TourStartedGuidedCtrl copy, MouseEvent event) {
        this.ctrl = ctrl;
        this.copy = copy;
        this.event = event;
    }

    @Override
    public void selected(MeteringPointBean meteringPoint) {
        // The point may be null, in which case ImageIdCallback ignores the result.
        MeteringPointImagesHelper.INSTANCE.showTakePhotoDialog(meteringPoint, new ImageIdCallback(TakePhotoCallback.this,meteringPoint));
        event.consume();
    }

    @Override
    public void cancel() {
        // Nothing to do
    }
}
