/*
 * Passes every action event it receives, along with the PanelNotification captured by create, to
 * the static _lambda$doInit$2 method; the handler holds no other state.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

final class PanelNotificationDoInit2Handler implements EventHandler {
    private final PanelNotification notification;

    private PanelNotificationDoInit2Handler(PanelNotification notification) {
        this.notification = notification;
    }

    public static EventHandler create(PanelNotification notification) {
        return new PanelNotificationDoInit2Handler(notification);
    }

    public void handle(Event event) {
        // The cast requires an ActionEvent; other event types fail with ClassCastException.
        PanelNotification._lambda$doInit$2(notification, (ActionEvent) event);
    }
}
