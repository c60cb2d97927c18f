/*
 * Attaches a PanelNotification and one TouchButton to an action handler; each action event is
 * passed, with both, to the static _lambda$initAlarmCategories$19 method.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

final class PanelNotificationInitAlarmCategories20Handler implements EventHandler {
    private final PanelNotification notification;
    /**
     * Held per instance, so several buttons can share this class while each handler passes along
     * its own button.
     */
    private final TouchButton button;

    private PanelNotificationInitAlarmCategories20Handler(PanelNotification notification, TouchButton button) {
        this.notification = notification;
        this.button = button;
    }

    public static EventHandler create(PanelNotification notification, TouchButton button) {
        return new PanelNotificationInitAlarmCategories20Handler(notification, button);
    }

    public void handle(Event event) {
        // The cast accepts only an ActionEvent; any other event type throws ClassCastException.
        PanelNotification._lambda$initAlarmCategories$19(notification, button, (ActionEvent) event);
    }
}
