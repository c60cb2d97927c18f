/*
 * Wraps a mouse event into a call to TourStartedGuidedCtrl.navigateToNext, passing the controller
 * and the selection model fixed at creation. The handler can then read or move the selection from
 * the model it is given.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.tour;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.MultipleSelectionModel;
import javafx.scene.input.MouseEvent;

final class InitHandler15 implements EventHandler {
    private final TourStartedGuidedCtrl ctrl;
    private final MultipleSelectionModel selectionModel;

    private InitHandler15(TourStartedGuidedCtrl tourStartedGuidedCtrl, MultipleSelectionModel multipleSelectionModel) {
        this.ctrl = tourStartedGuidedCtrl;
        this.selectionModel = multipleSelectionModel;
    }

    public static EventHandler create(TourStartedGuidedCtrl tourStartedGuidedCtrl, MultipleSelectionModel multipleSelectionModel) {
        return new InitHandler15(tourStartedGuidedCtrl, multipleSelectionModel);
    }

    @Override
    public void handle(Event event) {
        // The cast requires a MouseEvent; registering this handler for another event type throws
        // ClassCastException.
        TourStartedGuidedCtrl.navigateToNext(this.ctrl, this.selectionModel, (MouseEvent) event);
    }
}
