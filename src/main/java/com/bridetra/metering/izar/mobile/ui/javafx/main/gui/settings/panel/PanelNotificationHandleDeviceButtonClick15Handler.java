/*
 * Forwards each JavaFX mouse event, with the PanelNotification bound at creation, to the static
 * _lambda$handleDeviceButtonClick$15 method; the panel reference is its only state.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class PanelNotificationHandleDeviceButtonClick15Handler implements EventHandler {
    private final PanelNotification notification;

    private PanelNotificationHandleDeviceButtonClick15Handler(PanelNotification notification) {
        this.notification = notification;
    }

    public static EventHandler create(PanelNotification notification) {
        return new PanelNotificationHandleDeviceButtonClick15Handler(notification);
    }

    public void handle(Event event) {
        // The event must be a MouseEvent, so this handler belongs on mouse event types; an
        // ActionEvent would fail this cast.
        PanelNotification._lambda$handleDeviceButtonClick$15(notification, (MouseEvent) event);
    }
}
