/*
 * Passes each received event, with the controller captured at construction, to
 * ViewRunningController._lambda$onBeforeEnter$15, which lets a static method act as an
 * instance-bound handler.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.liveview;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class ViewRunningController$$Lambda$16 implements EventHandler {
    private final ViewRunningController controller;

    private ViewRunningController$$Lambda$16(ViewRunningController viewRunningController) {
        this.controller = viewRunningController;
    }

    public static EventHandler lambdaFactory$(ViewRunningController viewRunningController) {
        return new ViewRunningController$$Lambda$16(viewRunningController);
    }

    public void handle(Event event) {
        // If a non-mouse event is dispatched to this handler, the cast throws ClassCastException.
        ViewRunningController._lambda$onBeforeEnter$15(this.controller, (MouseEvent) event);
    }
}
