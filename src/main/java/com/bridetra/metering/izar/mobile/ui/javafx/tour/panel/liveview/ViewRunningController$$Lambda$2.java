/*
 * Wraps ViewRunningController._lambda$generateControlBar$1 as an EventHandler, storing the
 * controller given to lambdaFactory$ so each event is handled on behalf of that controller.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.liveview;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class ViewRunningController$$Lambda$2 implements EventHandler {
    private final ViewRunningController controller;

    private ViewRunningController$$Lambda$2(ViewRunningController viewRunningController) {
        this.controller = viewRunningController;
    }

    public static EventHandler lambdaFactory$(ViewRunningController viewRunningController) {
        return new ViewRunningController$$Lambda$2(viewRunningController);
    }

    public void handle(Event event) {
        // This cast throws ClassCastException when the event is not a MouseEvent.
        ViewRunningController._lambda$generateControlBar$1(this.controller, (MouseEvent) event);
    }
}
