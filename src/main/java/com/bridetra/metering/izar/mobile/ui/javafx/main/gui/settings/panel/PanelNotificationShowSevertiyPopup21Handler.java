/*
 * Handles a JavaFX mouse event for one captured RadioButton by passing the button and the event to
 * the static _lambda$showSevertiyPopup$20 method; no PanelNotification is held.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.RadioButton;
import javafx.scene.input.MouseEvent;

final class PanelNotificationShowSevertiyPopup21Handler implements EventHandler {
    private final RadioButton button;

    private PanelNotificationShowSevertiyPopup21Handler(RadioButton button) {
        this.button = button;
    }

    public static EventHandler create(RadioButton button) {
        return new PanelNotificationShowSevertiyPopup21Handler(button);
    }

    public void handle(Event event) {
        // Only a MouseEvent passes this cast, so the handler belongs on mouse event types.
        PanelNotification._lambda$showSevertiyPopup$20(button, (MouseEvent) event);
    }
}
