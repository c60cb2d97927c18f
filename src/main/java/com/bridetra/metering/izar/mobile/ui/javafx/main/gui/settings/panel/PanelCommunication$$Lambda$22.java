/*
 * Action handler keeping only the panel; it passes that panel and the event, cast to ActionEvent,
 * to a static PanelCommunication method.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

final class PanelCommunication$$Lambda$22 implements EventHandler {
    private final PanelCommunication arg$1;

    private PanelCommunication$$Lambda$22(PanelCommunication panelCommunication) {
        this.arg$1 = panelCommunication;
    }

    public static EventHandler lambdaFactory$(PanelCommunication panelCommunication) {
        return new PanelCommunication$$Lambda$22(panelCommunication);
    }

    @Override
    public void handle(Event event) {
        // A null event passes the cast unchanged, while any Event that is not an ActionEvent
        // throws ClassCastException.
        PanelCommunication._lambda$changeDialog$28(this.arg$1, (ActionEvent) event);
    }
}
