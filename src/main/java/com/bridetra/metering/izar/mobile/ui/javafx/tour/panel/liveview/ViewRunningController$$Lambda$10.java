/*
 * Forwards JavaFX events to ViewRunningController._lambda$onBeforeEnter$9, bound to the controller
 * instance passed to lambdaFactory$, so one handler object serves exactly one controller.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.liveview;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class ViewRunningController$$Lambda$10 implements EventHandler {
    private final ViewRunningController controller;

    private ViewRunningController$$Lambda$10(ViewRunningController viewRunningController) {
        this.controller = viewRunningController;
    }

    public static EventHandler lambdaFactory$(ViewRunningController viewRunningController) {
        return new ViewRunningController$$Lambda$10(viewRunningController);
    }

    public void handle(Event event) {
        // Any Event that is not a MouseEvent makes this cast throw ClassCastException before the
        // controller is reached.
        ViewRunningController._lambda$onBeforeEnter$9(this.controller, (MouseEvent) event);
    }
}
