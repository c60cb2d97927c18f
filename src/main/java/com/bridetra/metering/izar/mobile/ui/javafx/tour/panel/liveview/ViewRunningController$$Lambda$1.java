/*
 * Wraps a call to ViewRunningController._lambda$generateControlBar$0 as a JavaFX event handler,
 * keeping the controller given at creation so each event reaches that one instance.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.liveview;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class ViewRunningController$$Lambda$1 implements EventHandler {
    private final ViewRunningController controller;

    private ViewRunningController$$Lambda$1(ViewRunningController viewRunningController) {
        this.controller = viewRunningController;
    }

    public static EventHandler lambdaFactory$(ViewRunningController viewRunningController) {
        return new ViewRunningController$$Lambda$1(viewRunningController);
    }

    public void handle(Event event) {
        // The cast fails with ClassCastException if an event that is not a MouseEvent arrives
        // here.
        ViewRunningController._lambda$generateControlBar$0(this.controller, (MouseEvent) event);
    }
}
