/*
 * Captures only a RadioButton and serves as a JavaFX mouse handler, passing that button and each
 * event, cast to MouseEvent, to a static PanelNotification method.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.RadioButton;
import javafx.scene.input.MouseEvent;

final class PanelNotification$$Lambda$23 implements EventHandler {

    private final RadioButton button;

    private PanelNotification$$Lambda$23(final RadioButton button) {
        super();

        this.button = button;
    }

    public static EventHandler lambdaFactory$(final RadioButton button) {
        return new PanelNotification$$Lambda$23(button);
    }

    @Override
    public void handle(final Event event) {
        // Only MouseEvent passes this cast; any other event throws ClassCastException.
        PanelNotification._lambda$showSevertiyPopup$22(button, (MouseEvent)event);
    }
}
