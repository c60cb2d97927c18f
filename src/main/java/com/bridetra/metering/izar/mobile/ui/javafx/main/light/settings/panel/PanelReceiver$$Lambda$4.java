/*
 * Handles mouse events for one PanelReceiver by casting each to MouseEvent and calling
 * PanelReceiver._lambda$load$5 with the receiver and that event.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class PanelReceiver$$Lambda$4 implements EventHandler {
    private final PanelReceiver arg$1;

    private PanelReceiver$$Lambda$4(PanelReceiver panelReceiver) {
        this.arg$1 = panelReceiver;
    }

    /**
     * Each call gives a distinct handler tied to the receiver passed.
     */
    public static EventHandler lambdaFactory$(PanelReceiver panelReceiver) {
        return new PanelReceiver$$Lambda$4(panelReceiver);
    }

    public void handle(Event event) {
        PanelReceiver._lambda$load$5(this.arg$1, (MouseEvent) event);
    }
}
