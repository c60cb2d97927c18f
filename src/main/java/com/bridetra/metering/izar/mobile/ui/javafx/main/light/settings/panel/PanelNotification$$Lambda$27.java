/*
 * Captures a PanelNotification, a ColorPicker and a TouchButton in a JavaFX action handler; each
 * event, cast to ActionEvent, is passed with all three to a static PanelNotification method.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.ColorPicker;

final class PanelNotification$$Lambda$27 implements EventHandler {

    private final PanelNotification panel;
    private final ColorPicker picker;
    private final TouchButton button;

    private PanelNotification$$Lambda$27(final PanelNotification panel, final ColorPicker picker, final TouchButton button) {
        super();

        this.panel = panel;
        this.picker = picker;
        // Held for the life of the handler, so every event it handles names the same picker and
        // button that lambdaFactory$ received.
        this.button = button;
    }

    public static EventHandler lambdaFactory$(final PanelNotification panel, final ColorPicker picker, final TouchButton button) {
        return new PanelNotification$$Lambda$27(panel, picker, button);
    }

    @Override
    public void handle(final Event event) {
        // The argument order is panel, picker, button, then the event, and it must match the
        // static method's parameters.
        PanelNotification._lambda$showColorPopup$26(panel, picker, button, (ActionEvent)event);
    }
}
