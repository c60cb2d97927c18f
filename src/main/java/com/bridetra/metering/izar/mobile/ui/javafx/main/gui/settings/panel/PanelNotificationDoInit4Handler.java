/*
 * Passes every action event, with the PanelNotification captured by create, to the static
 * _lambda$doInit$4 method; the panel reference is its only state.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

final class PanelNotificationDoInit4Handler implements EventHandler {
    private final PanelNotification notification;

    private PanelNotificationDoInit4Handler(PanelNotification notification) {
        this.notification = notification;
    }

    public static EventHandler create(PanelNotification notification) {
        return new PanelNotificationDoInit4Handler(notification);
    }

    public void handle(Event event) {
        // The cast requires an ActionEvent; any other event type fails with ClassCastException.
        PanelNotification._lambda$doInit$4(notification, (ActionEvent) event);
    }
}
