package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

/**
 * Stateless singleton handler delegating to the second action of the restart popup.
 */
final class RestartPopupSecondHandler implements EventHandler {

    /**
     * One shared instance is enough because the handler holds no state.
     */
    private static final RestartPopupSecondHandler instance = new RestartPopupSecondHandler();

    private RestartPopupSecondHandler() {
        // hidden constructor for singleton class.
    }

    public static EventHandler create() {
        return instance;
    }

    @Override
    public void handle(Event event) {
        // The cast assumes registration only for ActionEvents; any other event type throws
        // ClassCastException.
        AbstractSettingsPanel.secondButtonClicked((ActionEvent) event);
    }

}
