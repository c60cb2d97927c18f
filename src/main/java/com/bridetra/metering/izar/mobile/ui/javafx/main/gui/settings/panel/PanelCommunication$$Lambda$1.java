/*
 * Adapts a JavaFX EventHandler to a static PanelCommunication method by holding the panel it was
 * created for and passing it along with each event it receives.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

final class PanelCommunication$$Lambda$1 implements EventHandler {
    private final PanelCommunication arg$1;

    private PanelCommunication$$Lambda$1(PanelCommunication panelCommunication) {
        this.arg$1 = panelCommunication;
    }

    public static EventHandler lambdaFactory$(PanelCommunication panelCommunication) {
        return new PanelCommunication$$Lambda$1(panelCommunication);
    }

    @Override
    public void handle(Event event) {
        // The cast means only ActionEvents may be delivered here; any other Event subtype throws
        // ClassCastException before the panel method is reached.
        PanelCommunication._lambda$doInit$0(this.arg$1, (ActionEvent) event);
    }
}
