/*
 * Passes every action event, along with the PanelNotification bound at creation, to the static
 * _lambda$initSeverityConfig$14 method; the handler holds nothing else.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

final class PanelNotificationInitSeverityConfig14Handler implements EventHandler {
    private final PanelNotification notification;

    private PanelNotificationInitSeverityConfig14Handler(PanelNotification notification) {
        this.notification = notification;
    }

    public static EventHandler create(PanelNotification notification) {
        return new PanelNotificationInitSeverityConfig14Handler(notification);
    }

    public void handle(Event event) {
        // Only an ActionEvent passes this cast; other event types throw ClassCastException.
        PanelNotification._lambda$initSeverityConfig$14(notification, (ActionEvent) event);
    }
}
