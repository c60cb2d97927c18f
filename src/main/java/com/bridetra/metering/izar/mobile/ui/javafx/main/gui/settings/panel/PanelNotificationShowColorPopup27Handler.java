/*
 * Forwards each action event, together with a PanelNotification, a ColorPicker and a TouchButton
 * captured at creation, to the static _lambda$showColorPopup$26 method. Because the picker and the
 * button are held per instance, each handler stays tied to the pair it was created with.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.ColorPicker;

final class PanelNotificationShowColorPopup27Handler implements EventHandler {
    private final PanelNotification notification;
    private final ColorPicker picker;
    private final TouchButton button;

    private PanelNotificationShowColorPopup27Handler(PanelNotification notification, ColorPicker picker, TouchButton button) {
        this.notification = notification;
        this.picker = picker;
        this.button = button;
    }

    public static EventHandler create(PanelNotification notification, ColorPicker picker, TouchButton button) {
        return new PanelNotificationShowColorPopup27Handler(notification, picker, button);
    }

    public void handle(Event event) {
        // The cast accepts only an ActionEvent; the picker and button are passed exactly as held,
        // with no null check in this class.
        PanelNotification._lambda$showColorPopup$26(notification, picker, button, (ActionEvent) event);
    }
}
