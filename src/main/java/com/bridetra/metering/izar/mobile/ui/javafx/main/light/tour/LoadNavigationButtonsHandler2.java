/*
 * Wraps a mouse event into a call to TourStartedGuidedCtrl.onMeteringPointClicked with the
 * controller captured at creation.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.tour;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class LoadNavigationButtonsHandler2 implements EventHandler {
    private final TourStartedGuidedCtrl ctrl;

    private LoadNavigationButtonsHandler2(TourStartedGuidedCtrl tourStartedGuidedCtrl) {
        this.ctrl = tourStartedGuidedCtrl;
    }

    public static EventHandler create(TourStartedGuidedCtrl tourStartedGuidedCtrl) {
        return new LoadNavigationButtonsHandler2(tourStartedGuidedCtrl);
    }

    @Override
    public void handle(Event event) {
        // The cast requires a MouseEvent; registering this handler for another event type throws
        // ClassCastException.
        TourStartedGuidedCtrl.onMeteringPointClicked(this.ctrl, (MouseEvent) event);
    }
}
