/*
 * Wraps one PanelNotification as a JavaFX EventHandler; each handled event is cast to ActionEvent
 * and given, with the panel, to a static PanelNotification method.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

final class PanelNotification$$Lambda$10 implements EventHandler {

    private final PanelNotification panel;

    private PanelNotification$$Lambda$10(final PanelNotification panel) {
        super();

        this.panel = panel;
    }

    public static EventHandler lambdaFactory$(final PanelNotification panel) {
        return new PanelNotification$$Lambda$10(panel);
    }

    @Override
    public void handle(final Event event) {
        // An event that is not an ActionEvent fails this cast with ClassCastException, so the
        // handler suits only action events.
        PanelNotification._lambda$initSeverityConfig$9(panel, (ActionEvent)event);
    }
}
