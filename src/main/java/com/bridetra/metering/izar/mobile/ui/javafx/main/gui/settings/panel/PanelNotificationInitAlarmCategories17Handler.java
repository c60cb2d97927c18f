/*
 * Binds a PanelNotification and one TouchButton to an action handler; each action event is
 * forwarded with both to the static _lambda$initAlarmCategories$17 method.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

final class PanelNotificationInitAlarmCategories17Handler implements EventHandler {
    private final PanelNotification notification;
    /**
     * Captured per instance, so one handler class can serve many buttons while each handler passes
     * on the button it was created with.
     */
    private final TouchButton button;

    private PanelNotificationInitAlarmCategories17Handler(PanelNotification notification, TouchButton button) {
        this.notification = notification;
        this.button = button;
    }

    public static EventHandler create(PanelNotification notification, TouchButton button) {
        return new PanelNotificationInitAlarmCategories17Handler(notification, button);
    }

    public void handle(Event event) {
        // The cast accepts only an ActionEvent; other event types throw ClassCastException.
        PanelNotification._lambda$initAlarmCategories$17(notification, button, (ActionEvent) event);
    }
}
