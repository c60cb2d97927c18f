/*
 * Links a Circle and a ColorPicker in a JavaFX action handler that passes both, with each event
 * cast to ActionEvent, to a static PanelNotification method; no panel instance is captured.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.ColorPicker;
import javafx.scene.shape.Circle;

final class PanelNotification$$Lambda$26 implements EventHandler {

    private final Circle circle;
    private final ColorPicker picker;

    private PanelNotification$$Lambda$26(final Circle circle, final ColorPicker picker) {
        super();

        this.circle = circle;
        // Both references are fixed at creation, so each circle-and-picker pair needs its own
        // handler instance.
        this.picker = picker;
    }

    public static EventHandler lambdaFactory$(final Circle circle, final ColorPicker picker) {
        return new PanelNotification$$Lambda$26(circle, picker);
    }

    @Override
    public void handle(final Event event) {
        PanelNotification._lambda$showColorPopup$25(circle, picker, (ActionEvent)event);
    }
}
