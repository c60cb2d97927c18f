/*
 * Hands events to ViewRunningController._lambda$createReadLogHandler$18 along with the controller
 * captured when lambdaFactory$ built this handler, so each handler is tied to one controller.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.liveview;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class ViewRunningController$$Lambda$19 implements EventHandler {
    private final ViewRunningController controller;

    private ViewRunningController$$Lambda$19(ViewRunningController viewRunningController) {
        this.controller = viewRunningController;
    }

    public static EventHandler lambdaFactory$(ViewRunningController viewRunningController) {
        return new ViewRunningController$$Lambda$19(viewRunningController);
    }

    public void handle(Event event) {
        // Registering this handler for events other than MouseEvent would fail here with
        // ClassCastException.
        ViewRunningController._lambda$createReadLogHandler$18(this.controller, (MouseEvent) event);
    }
}
