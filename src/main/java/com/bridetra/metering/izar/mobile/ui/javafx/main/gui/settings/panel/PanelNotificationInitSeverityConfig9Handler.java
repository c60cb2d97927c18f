/*
 * Forwards each JavaFX action event, with the PanelNotification captured by create, to the static
 * _lambda$initSeverityConfig$9 method; the panel reference is its only state.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

final class PanelNotificationInitSeverityConfig9Handler implements EventHandler {
    private final PanelNotification notification;

    private PanelNotificationInitSeverityConfig9Handler(PanelNotification notification) {
        this.notification = notification;
    }

    public static EventHandler create(PanelNotification notification) {
        return new PanelNotificationInitSeverityConfig9Handler(notification);
    }

    public void handle(Event event) {
        // The cast requires an ActionEvent; other event types fail with ClassCastException.
        PanelNotification._lambda$initSeverityConfig$9(notification, (ActionEvent) event);
    }
}
