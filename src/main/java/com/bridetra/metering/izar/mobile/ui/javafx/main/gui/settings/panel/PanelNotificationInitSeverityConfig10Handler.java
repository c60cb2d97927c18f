/*
 * Forwards each JavaFX action event, with the PanelNotification captured by create, to the static
 * _lambda$initSeverityConfig$10 method; the panel reference is its only state.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

final class PanelNotificationInitSeverityConfig10Handler implements EventHandler {
    private final PanelNotification notification;

    private PanelNotificationInitSeverityConfig10Handler(PanelNotification notification) {
        this.notification = notification;
    }

    public static EventHandler create(PanelNotification notification) {
        return new PanelNotificationInitSeverityConfig10Handler(notification);
    }

    public void handle(Event event) {
        // Only an ActionEvent passes this cast; other event types throw ClassCastException.
        PanelNotification._lambda$initSeverityConfig$10(notification, (ActionEvent) event);
    }
}
