/*
 * Raw EventHandler that forwards each event, cast to ActionEvent, together with its captured
 * PanelReceiver to PanelReceiver._lambda$handlePasswordPopup$14.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

final class PanelReceiver$$Lambda$11 implements EventHandler {
    private final PanelReceiver arg$1;

    private PanelReceiver$$Lambda$11(PanelReceiver panelReceiver) {
        this.arg$1 = panelReceiver;
    }

    public static EventHandler lambdaFactory$(PanelReceiver panelReceiver) {
        return new PanelReceiver$$Lambda$11(panelReceiver);
    }

    /**
     * An event that is not an ActionEvent fails the cast with ClassCastException before the target
     * runs.
     */
    public void handle(Event event) {
        PanelReceiver._lambda$handlePasswordPopup$14(this.arg$1, (ActionEvent) event);
    }
}
