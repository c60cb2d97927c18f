/*
 * Wraps a PanelSecurity as a JavaFX EventHandler that passes every action event, with that panel,
 * to PanelSecurity._lambda$loadCertificates$9.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

final class PanelSecurity$$Lambda$10 implements EventHandler {
    private final PanelSecurity panelSecurity;

    private PanelSecurity$$Lambda$10(PanelSecurity panelSecurity) {
        this.panelSecurity = panelSecurity;
    }

    public static EventHandler lambdaFactory$(PanelSecurity panelSecurity) {
        return new PanelSecurity$$Lambda$10(panelSecurity);
    }

    @Override // javafx.event.EventHandler
    public void handle(Event event) {
        // Only ActionEvent sources fit here: any other Event subtype fails this cast with
        // ClassCastException before reaching the panel.
        PanelSecurity._lambda$loadCertificates$9(this.panelSecurity, (ActionEvent) event);
    }
}
