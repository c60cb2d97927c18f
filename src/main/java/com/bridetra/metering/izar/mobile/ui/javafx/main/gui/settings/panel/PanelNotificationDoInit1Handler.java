/*
 * Forwards each JavaFX action event, together with the one PanelNotification bound at creation, to
 * the static _lambda$doInit$1 method.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

final class PanelNotificationDoInit1Handler implements EventHandler {
    private final PanelNotification notification;

    private PanelNotificationDoInit1Handler(PanelNotification notification) {
        this.notification = notification;
    }

    public static EventHandler create(PanelNotification notification) {
        return new PanelNotificationDoInit1Handler(notification);
    }

    public void handle(Event event) {
        // Only an ActionEvent is accepted; registering this handler for any other event type makes
        // the cast throw ClassCastException.
        PanelNotification._lambda$doInit$1(notification, (ActionEvent) event);
    }
}
