/*
 * Action handler holding only the panel; each event is passed, cast to ActionEvent, to a static
 * PanelCommunication method together with that panel.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

final class PanelCommunication$$Lambda$18 implements EventHandler {
    private final PanelCommunication arg$1;

    private PanelCommunication$$Lambda$18(PanelCommunication panelCommunication) {
        this.arg$1 = panelCommunication;
    }

    public static EventHandler lambdaFactory$(PanelCommunication panelCommunication) {
        return new PanelCommunication$$Lambda$18(panelCommunication);
    }

    @Override
    public void handle(Event event) {
        // Only ActionEvents or null survive the cast; other Event subtypes throw
        // ClassCastException here.
        PanelCommunication._lambda$handlePasswordPopup$21(this.arg$1, (ActionEvent) event);
    }
}
