/*
 * Wraps one PanelNotification as a JavaFX action handler, passing that panel and each event, cast
 * to ActionEvent, to a static PanelNotification method.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

final class PanelNotification$$Lambda$28 implements EventHandler {

    private final PanelNotification panel;

    private PanelNotification$$Lambda$28(final PanelNotification panel) {
        super();

        this.panel = panel;
    }

    public static EventHandler lambdaFactory$(final PanelNotification panel) {
        return new PanelNotification$$Lambda$28(panel);
    }

    @Override
    public void handle(final Event event) {
        // Any event that is not an ActionEvent throws ClassCastException here.
        PanelNotification._lambda$showColorPopup$27(panel, (ActionEvent)event);
    }
}
