/*
 * Forwards each action event, together with a PanelNotification, a ToggleGroup, a RadioButton and
 * a Severity captured at creation, to the static _lambda$showSevertiyPopup$23 method. Because each
 * instance carries its own button and Severity, several options in one group can share this class
 * while each handler passes on its own pairing.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.Severity;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.RadioButton;
import javafx.scene.control.ToggleGroup;

final class PanelNotificationShowSevertiyPopup24Handler implements EventHandler {
    private final PanelNotification notification;
    private final ToggleGroup group;
    private final RadioButton button;
    /**
     * Fixed for the handler's lifetime because the field is final; create must be given the
     * Severity meant for this particular button.
     */
    private final Severity severity;

    private PanelNotificationShowSevertiyPopup24Handler(PanelNotification notification, ToggleGroup group, RadioButton button, Severity severity) {
        this.notification = notification;
        this.group = group;
        this.button = button;
        this.severity = severity;
    }

    public static EventHandler create(PanelNotification notification, ToggleGroup group, RadioButton button, Severity severity) {
        return new PanelNotificationShowSevertiyPopup24Handler(notification, group, button, severity);
    }

    public void handle(Event event) {
        // Arguments go out in the same order as create takes them, followed by the event; the cast
        // accepts only an ActionEvent.
        PanelNotification._lambda$showSevertiyPopup$23(notification, group, button, severity, (ActionEvent) event);
    }
}
