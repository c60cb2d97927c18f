/*
 * Wraps a single RadioButton as a JavaFX mouse handler, forwarding that button and each event,
 * cast to MouseEvent, to a static PanelNotification method; no panel is captured.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.RadioButton;
import javafx.scene.input.MouseEvent;

final class PanelNotification$$Lambda$22 implements EventHandler {

    private final RadioButton button;

    private PanelNotification$$Lambda$22(final RadioButton button) {
        super();

        this.button = button;
    }

    public static EventHandler lambdaFactory$(final RadioButton button) {
        return new PanelNotification$$Lambda$22(button);
    }

    @Override
    public void handle(final Event event) {
        // Registering this for non-mouse events would fail here with ClassCastException.
        PanelNotification._lambda$showSevertiyPopup$21(button, (MouseEvent)event);
    }
}
