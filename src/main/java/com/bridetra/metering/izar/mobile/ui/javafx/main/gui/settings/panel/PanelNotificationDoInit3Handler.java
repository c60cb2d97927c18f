/*
 * Forwards each JavaFX action event, together with the PanelNotification bound at creation, to the
 * static _lambda$doInit$3 method.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

final class PanelNotificationDoInit3Handler implements EventHandler {
    private final PanelNotification notification;

    private PanelNotificationDoInit3Handler(PanelNotification notification) {
        this.notification = notification;
    }

    public static EventHandler create(PanelNotification notification) {
        return new PanelNotificationDoInit3Handler(notification);
    }

    public void handle(Event event) {
        // Only an ActionEvent passes this cast; attaching the handler to another event type throws
        // ClassCastException.
        PanelNotification._lambda$doInit$3(notification, (ActionEvent) event);
    }
}
