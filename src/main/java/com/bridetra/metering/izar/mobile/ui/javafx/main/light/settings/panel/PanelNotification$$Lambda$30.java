/*
 * One shared JavaFX action handler with no fields; each event is cast to ActionEvent and given to
 * a static PanelNotification method.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

final class PanelNotification$$Lambda$30 implements EventHandler {

    private static final PanelNotification$$Lambda$30 instance = new PanelNotification$$Lambda$30();

    private PanelNotification$$Lambda$30() {
        super();
    }

    public static EventHandler lambdaFactory$() {
        // Every call yields the single instance made when the class initializes, never a new
        // object.
        return instance;
    }

    @Override
    public void handle(final Event event) {
        PanelNotification._lambda$isRestartRequired$29((ActionEvent)event);
    }
}
