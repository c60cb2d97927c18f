/*
 * Links a Circle and a ColorPicker to an action handler that passes both, with each action event,
 * to the static _lambda$showColorPopup$25 method; it captures no PanelNotification, so the target
 * receives only these two controls and the event.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.ColorPicker;
import javafx.scene.shape.Circle;

final class PanelNotificationShowColorPopup26Handler implements EventHandler {
    private final Circle circle;
    private final ColorPicker picker;

    private PanelNotificationShowColorPopup26Handler(Circle circle, ColorPicker picker) {
        this.circle = circle;
        this.picker = picker;
    }

    public static EventHandler create(Circle circle, ColorPicker picker) {
        return new PanelNotificationShowColorPopup26Handler(circle, picker);
    }

    public void handle(Event event) {
        // Only an ActionEvent passes this cast; other event types throw ClassCastException.
        PanelNotification._lambda$showColorPopup$25(circle, picker, (ActionEvent) event);
    }
}
