/*
 * Wraps a mouse event into a call to TourStartedGuidedCtrl.startTourAndCleanupContact with the
 * controller captured at creation.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.tour;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class NewHandler0 implements EventHandler {
    private final TourStartedGuidedCtrl ctrl;

    private NewHandler0(TourStartedGuidedCtrl tourStartedGuidedCtrl) {
        this.ctrl = tourStartedGuidedCtrl;
    }

    public static EventHandler create(TourStartedGuidedCtrl tourStartedGuidedCtrl) {
        return new NewHandler0(tourStartedGuidedCtrl);
    }

    @Override
    public void handle(Event event) {
        // The cast requires a MouseEvent; registering this handler for another event type throws
        // ClassCastException.
        TourStartedGuidedCtrl.startTourAndCleanupContact(this.ctrl, (MouseEvent) event);
    }
}
