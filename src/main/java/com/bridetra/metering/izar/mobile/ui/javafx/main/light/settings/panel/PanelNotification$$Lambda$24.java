/*
 * Binds a PanelNotification, a ToggleGroup, a RadioButton and a Severity into a JavaFX action
 * handler; each event, cast to ActionEvent, is passed with all four captured values to a static
 * PanelNotification method, so that method sees the group, button and severity chosen when the
 * handler was built.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.Severity;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.RadioButton;
import javafx.scene.control.ToggleGroup;

final class PanelNotification$$Lambda$24 implements EventHandler {

    private final PanelNotification panel;
    private final ToggleGroup group;
    private final RadioButton button;
    /**
     * Captured once per handler, so every event from this instance carries the same severity,
     * which ties each handler to the one button and severity it was made for.
     */
    private final Severity severity;

    private PanelNotification$$Lambda$24(final PanelNotification panel, final ToggleGroup group, final RadioButton button, final Severity severity) {
        super();

        this.panel = panel;
        this.group = group;
        this.button = button;
        this.severity = severity;
    }

    public static EventHandler lambdaFactory$(final PanelNotification panel, final ToggleGroup group, final RadioButton button, final Severity severity) {
        return new PanelNotification$$Lambda$24(panel, group, button, severity);
    }

    @Override
    public void handle(final Event event) {
        // The argument order here must match the parameter order of the static method: panel,
        // group, button, severity, then the event.
        PanelNotification._lambda$showSevertiyPopup$23(panel, group, button, severity, (ActionEvent)event);
    }
}
