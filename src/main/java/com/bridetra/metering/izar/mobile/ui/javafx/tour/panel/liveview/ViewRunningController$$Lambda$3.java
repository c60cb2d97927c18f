/*
 * Adapts ViewRunningController._lambda$generateControlBar$2 into an EventHandler that keeps the
 * controller from lambdaFactory$, so each event is applied to that controller.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.liveview;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class ViewRunningController$$Lambda$3 implements EventHandler {
    private final ViewRunningController controller;

    private ViewRunningController$$Lambda$3(ViewRunningController viewRunningController) {
        this.controller = viewRunningController;
    }

    public static EventHandler lambdaFactory$(ViewRunningController viewRunningController) {
        return new ViewRunningController$$Lambda$3(viewRunningController);
    }

    public void handle(Event event) {
        // A non-MouseEvent reaching this handler throws ClassCastException at the cast.
        ViewRunningController._lambda$generateControlBar$2(this.controller, (MouseEvent) event);
    }
}
