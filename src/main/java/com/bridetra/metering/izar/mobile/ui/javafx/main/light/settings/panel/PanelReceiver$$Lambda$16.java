/*
 * EventHandler keeping just a PanelReceiver, and each event is cast to ActionEvent and forwarded
 * with it to PanelReceiver._lambda$changeDialog$22.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

final class PanelReceiver$$Lambda$16 implements EventHandler {
    private final PanelReceiver arg$1;

    private PanelReceiver$$Lambda$16(PanelReceiver panelReceiver) {
        this.arg$1 = panelReceiver;
    }

    /**
     * Returns a fresh handler per call, each tied to the receiver passed in.
     */
    public static EventHandler lambdaFactory$(PanelReceiver panelReceiver) {
        return new PanelReceiver$$Lambda$16(panelReceiver);
    }

    public void handle(Event event) {
        PanelReceiver._lambda$changeDialog$22(this.arg$1, (ActionEvent) event);
    }
}
