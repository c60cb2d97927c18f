/*
 * Provides one shared, stateless mouse handler that passes events to the static
 * ViewRunningController._lambda$onBeforeEnter$8 without any controller reference.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.liveview;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class ViewRunningController$$Lambda$9 implements EventHandler {
    private static final ViewRunningController$$Lambda$9 instance = new ViewRunningController$$Lambda$9();

    private ViewRunningController$$Lambda$9() {
    }

    public static EventHandler lambdaFactory$() {
        return instance;
    }

    public void handle(Event event) {
        // Because no controller is passed, the target method can rely only on the event; non-mouse
        // events throw ClassCastException here.
        ViewRunningController._lambda$onBeforeEnter$8((MouseEvent) event);
    }
}
