/*
 * Passes every action event, with the PanelNotification bound at creation, to the static
 * _lambda$showColorPopup$27 method; the panel reference is its only state.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

final class PanelNotificationShowColorPopup28Handler implements EventHandler {
    private final PanelNotification notification;

    private PanelNotificationShowColorPopup28Handler(PanelNotification notification) {
        this.notification = notification;
    }

    public static EventHandler create(PanelNotification notification) {
        return new PanelNotificationShowColorPopup28Handler(notification);
    }

    public void handle(Event event) {
        // The cast requires an ActionEvent; other event types fail with ClassCastException.
        PanelNotification._lambda$showColorPopup$27(notification, (ActionEvent) event);
    }
}
