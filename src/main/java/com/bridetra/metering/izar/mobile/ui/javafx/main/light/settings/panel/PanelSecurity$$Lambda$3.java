/*
 * Wraps a PanelSecurity as a JavaFX EventHandler that passes every mouse event, with that panel,
 * to PanelSecurity._lambda$loadUiWriteOptoKey$2.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class PanelSecurity$$Lambda$3 implements EventHandler {
    private final PanelSecurity panelSecurity;

    private PanelSecurity$$Lambda$3(PanelSecurity panelSecurity) {
        this.panelSecurity = panelSecurity;
    }

    public static EventHandler lambdaFactory$(PanelSecurity panelSecurity) {
        return new PanelSecurity$$Lambda$3(panelSecurity);
    }

    @Override // javafx.event.EventHandler
    public void handle(Event event) {
        // If this is registered for anything other than MouseEvent, the cast throws
        // ClassCastException and the panel method is never called.
        PanelSecurity._lambda$loadUiWriteOptoKey$2(this.panelSecurity, (MouseEvent) event);
    }
}
