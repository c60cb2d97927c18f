/*
 * A stateless action handler that forwards each ActionEvent to the static
 * _lambda$showSevertiyPopup$24 method; as it captures nothing, one shared instance serves every
 * caller.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

final class PanelNotificationShowSevertiyPopup25Handler implements EventHandler {
    /**
     * Built once at class initialisation; create returns this same object on every call.
     */
    private static final PanelNotificationShowSevertiyPopup25Handler instance = new PanelNotificationShowSevertiyPopup25Handler();

    private PanelNotificationShowSevertiyPopup25Handler() {
    }

    public static EventHandler create() {
        return instance;
    }

    public void handle(Event event) {
        PanelNotification._lambda$showSevertiyPopup$24((ActionEvent) event);
    }
}
