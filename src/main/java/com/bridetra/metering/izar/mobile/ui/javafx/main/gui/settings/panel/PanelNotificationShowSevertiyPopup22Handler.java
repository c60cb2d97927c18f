/*
 * Passes each mouse event, with the one RadioButton captured by create, to the static
 * _lambda$showSevertiyPopup$21 method; the button is its only state.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.RadioButton;
import javafx.scene.input.MouseEvent;

final class PanelNotificationShowSevertiyPopup22Handler implements EventHandler {
    private final RadioButton button;

    private PanelNotificationShowSevertiyPopup22Handler(RadioButton button) {
        this.button = button;
    }

    public static EventHandler create(RadioButton button) {
        return new PanelNotificationShowSevertiyPopup22Handler(button);
    }

    public void handle(Event event) {
        // The cast requires a MouseEvent; an ActionEvent or other type throws ClassCastException.
        PanelNotification._lambda$showSevertiyPopup$21(button, (MouseEvent) event);
    }
}
