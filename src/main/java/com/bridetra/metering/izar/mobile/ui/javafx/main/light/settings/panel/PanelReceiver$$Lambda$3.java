/*
 * Mouse-event handler bound to a PanelReceiver, and each event is cast to MouseEvent and forwarded
 * with the receiver to PanelReceiver._lambda$load$4.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class PanelReceiver$$Lambda$3 implements EventHandler {
    private final PanelReceiver arg$1;

    private PanelReceiver$$Lambda$3(PanelReceiver panelReceiver) {
        this.arg$1 = panelReceiver;
    }

    public static EventHandler lambdaFactory$(PanelReceiver panelReceiver) {
        return new PanelReceiver$$Lambda$3(panelReceiver);
    }

    /**
     * Attaching it to an event type other than mouse events fails at the cast with
     * ClassCastException.
     */
    public void handle(Event event) {
        PanelReceiver._lambda$load$4(this.arg$1, (MouseEvent) event);
    }
}
