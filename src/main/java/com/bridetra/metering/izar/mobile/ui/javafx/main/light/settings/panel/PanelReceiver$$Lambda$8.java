/*
 * Wraps a PanelReceiver as a JavaFX EventHandler that passes every event, with that panel, to
 * PanelReceiver._lambda$load$10.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

final class PanelReceiver$$Lambda$8 implements EventHandler {
    private final PanelReceiver panelReceiver;

    private PanelReceiver$$Lambda$8(PanelReceiver panelReceiver) {
        this.panelReceiver = panelReceiver;
    }

    public static EventHandler lambdaFactory$(PanelReceiver panelReceiver) {
        return new PanelReceiver$$Lambda$8(panelReceiver);
    }

    @Override // javafx.event.EventHandler
    public void handle(Event event) {
        // Only ActionEvent sources fit here: any other Event subtype fails this cast with
        // ClassCastException before reaching the panel.
        PanelReceiver._lambda$load$10(this.panelReceiver, (ActionEvent) event);
    }
}
