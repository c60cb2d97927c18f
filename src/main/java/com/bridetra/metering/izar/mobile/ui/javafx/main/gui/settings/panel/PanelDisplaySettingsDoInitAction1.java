/*
 * Adapts a JavaFX event handler to the static PanelDisplaySettings.handleDoInitAction1, passing
 * the settings panel captured at creation.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

final class PanelDisplaySettingsDoInitAction1 implements EventHandler {
    private final PanelDisplaySettings panelDisplaySettings;

    private PanelDisplaySettingsDoInitAction1(final PanelDisplaySettings theSettings) {
        super();
        this.panelDisplaySettings = theSettings;
    } /* End of constructor PanelDisplaySettingsDoInitAction1() */

    public static EventHandler create(final PanelDisplaySettings theSettings) {
        return new PanelDisplaySettingsDoInitAction1(theSettings);
    }

    @Override
    public void handle(final Event theEvent) {
        // The event is cast to ActionEvent, so this handler must be registered only for action
        // events; any other event type throws ClassCastException.
        PanelDisplaySettings.handleDoInitAction1(this.panelDisplaySettings, (ActionEvent) theEvent);
    } /* End of method handle() */
} /* End of class PanelDisplaySettingsDoInitAction1 */
