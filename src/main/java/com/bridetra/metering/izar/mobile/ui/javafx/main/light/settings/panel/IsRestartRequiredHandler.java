/*
 * Stateless ActionEvent handler that forwards each event to the static
 * PanelMap.onRestartRequiredFirst.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;

final class IsRestartRequiredHandler implements EventHandler<ActionEvent> {

    private IsRestartRequiredHandler() {
    }

    @Override
    public void handle(ActionEvent t) {
        PanelMap.onRestartRequiredFirst(t);
    }

    /**
     * create always returns this one shared instance, typed as a raw EventHandler, so callers get
     * no generic type check.
     */
    private static final IsRestartRequiredHandler instance = new IsRestartRequiredHandler();
    public static EventHandler create() {
        return instance;
    }
}
