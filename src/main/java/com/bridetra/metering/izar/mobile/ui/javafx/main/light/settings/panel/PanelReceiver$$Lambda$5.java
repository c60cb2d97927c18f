/*
 * EventHandler tied to one PanelReceiver that casts every event to ActionEvent and passes it,
 * receiver first, to PanelReceiver._lambda$load$7.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

final class PanelReceiver$$Lambda$5 implements EventHandler {
    private final PanelReceiver arg$1;

    private PanelReceiver$$Lambda$5(PanelReceiver panelReceiver) {
        this.arg$1 = panelReceiver;
    }

    public static EventHandler lambdaFactory$(PanelReceiver panelReceiver) {
        return new PanelReceiver$$Lambda$5(panelReceiver);
    }

    /**
     * Events of another type throw ClassCastException here.
     */
    public void handle(Event event) {
        PanelReceiver._lambda$load$7(this.arg$1, (ActionEvent) event);
    }
}
