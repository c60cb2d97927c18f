/*
 * Shows the additional-info view for the chosen metering point, then refreshes the controller's
 * view and consumes the mouse event that triggered it.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.tour;

import com.bridetra.metering.izar.mobile.core.bean.tour.EnumTourTransport;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ISelectedMeteringPointBeanCallback;

import javafx.scene.input.MouseEvent;

class TourAdditionalInfoCallback implements ISelectedMeteringPointBeanCallback {
    final TourStartedGuidedCtrl ctrl;
    final MouseEvent event;

    TourAdditionalInfoCallback(TourStartedGuidedCtrl ctrl, MouseEvent event) {
        this.ctrl = ctrl;
        this.event = event;
    }

    @Override
    public void selected(MeteringPointBean meteringPoint) {
        // The flag is true only when the tour's transport string equals the INTERFACE constant's
        // name; because equals is called on the name, a null transport gives false instead of
        // throwing.
        TourAdditionalInfoAction.INSTANCE.showAdditionalInfoView(EnumTourTransport.INTERFACE.name().equals(ctrl.tourModel.getTour().getTransport()), meteringPoint);
        ctrl.refreshView();
        event.consume();
    }

    @Override
    public void cancel() {
        // Nothing to do
    }
}
