/*
 * Wraps a mouse event into a call to TourStartedGuidedCtrl.handleExitTourAction with the
 * controller captured at creation.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.tour;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class InitHandler14 implements EventHandler {
    private final TourStartedGuidedCtrl ctrl;

    private InitHandler14(TourStartedGuidedCtrl tourStartedGuidedCtrl) {
        this.ctrl = tourStartedGuidedCtrl;
    }

    public static EventHandler create(TourStartedGuidedCtrl tourStartedGuidedCtrl) {
        return new InitHandler14(tourStartedGuidedCtrl);
    }

    @Override
    public void handle(Event event) {
        // The cast requires a MouseEvent; registering this handler for another event type throws
        // ClassCastException.
        TourStartedGuidedCtrl.handleExitTourAction(this.ctrl, (MouseEvent) event);
    }
}
