/*
 * Stateless ActionEvent handler that forwards each event to the static
 * PanelMap.onRestartRequiredSecond.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;

final class IsRestartRequiredHandler2 implements EventHandler<ActionEvent> {

    private IsRestartRequiredHandler2() {
    }

    @Override
    public void handle(ActionEvent t) {
        PanelMap.onRestartRequiredSecond(t);
    }

    /**
     * create always returns this one shared instance, typed as a raw EventHandler, so callers get
     * no generic type check.
     */
    private static final IsRestartRequiredHandler2 instance = new IsRestartRequiredHandler2();
    public static EventHandler create() {
        return instance;
    }
}
