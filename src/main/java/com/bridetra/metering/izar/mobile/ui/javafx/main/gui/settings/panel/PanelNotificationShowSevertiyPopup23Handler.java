/*
 * Handles a JavaFX mouse event for one captured RadioButton by forwarding the button and the event
 * to the static _lambda$showSevertiyPopup$22 method; no panel is held.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.RadioButton;
import javafx.scene.input.MouseEvent;

final class PanelNotificationShowSevertiyPopup23Handler implements EventHandler {
    private final RadioButton button;

    private PanelNotificationShowSevertiyPopup23Handler(RadioButton button) {
        this.button = button;
    }

    public static EventHandler create(RadioButton button) {
        return new PanelNotificationShowSevertiyPopup23Handler(button);
    }

    public void handle(Event event) {
        // Only a MouseEvent passes this cast, so the handler belongs on mouse event types.
        PanelNotification._lambda$showSevertiyPopup$22(button, (MouseEvent) event);
    }
}
