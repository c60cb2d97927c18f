/*
 * Stateless EventHandler that sends each event, cast to ActionEvent, to the static
 * PanelReceiver._lambda$isRestartRequired$27 with no other arguments.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

final class PanelReceiver$$Lambda$20 implements EventHandler {
    /**
     * With no captured state, one shared instance serves every caller of lambdaFactory$.
     */
    private static final PanelReceiver$$Lambda$20 instance = new PanelReceiver$$Lambda$20();

    private PanelReceiver$$Lambda$20() {
    }

    public static EventHandler lambdaFactory$() {
        return instance;
    }

    public void handle(Event event) {
        PanelReceiver._lambda$isRestartRequired$27((ActionEvent) event);
    }
}
