/*
 * Forwards every event as an ActionEvent to PanelReceiver._lambda$isRestartRequired$28 and
 * captures nothing.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

final class PanelReceiver$$Lambda$21 implements EventHandler {
    private static final PanelReceiver$$Lambda$21 instance = new PanelReceiver$$Lambda$21();

    private PanelReceiver$$Lambda$21() {
    }

    /**
     * Always returns the same instance, created when the class is initialised, so handlers from
     * repeated calls are identical objects.
     */
    public static EventHandler lambdaFactory$() {
        return instance;
    }

    public void handle(Event event) {
        PanelReceiver._lambda$isRestartRequired$28((ActionEvent) event);
    }
}
