/*
 * Action handler that keeps one PanelCommunication reference and, for every event, passes that
 * panel and the event to a static method of the same class.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

final class PanelCommunication$$Lambda$10 implements EventHandler {
    private final PanelCommunication arg$1;

    private PanelCommunication$$Lambda$10(PanelCommunication panelCommunication) {
        this.arg$1 = panelCommunication;
    }

    public static EventHandler lambdaFactory$(PanelCommunication panelCommunication) {
        return new PanelCommunication$$Lambda$10(panelCommunication);
    }

    @Override
    public void handle(Event event) {
        // Because the handler is registered as a raw EventHandler, a non-ActionEvent could arrive,
        // and the cast would then throw ClassCastException.
        PanelCommunication._lambda$doInit$9(this.arg$1, (ActionEvent) event);
    }
}
