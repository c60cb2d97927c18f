/*
 * Adapts a JavaFX event handler to the static PanelDisplaySettings.handleDoInitAction4, passing
 * the settings panel captured at creation.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

final class PanelDisplaySettingsDoInitAction4 implements EventHandler {
    private final PanelDisplaySettings panelDisplaySettings;

    private PanelDisplaySettingsDoInitAction4(final PanelDisplaySettings theSettings) {
        super();
        this.panelDisplaySettings = theSettings;
    } /* End of constructor PanelDisplaySettingsDoInitAction4() */

    public static EventHandler create(final PanelDisplaySettings theSettings) {
        return new PanelDisplaySettingsDoInitAction4(theSettings);
    }

    @Override
    public void handle(final Event theEvent) {
        // The event is cast to ActionEvent, so this handler must be registered only for action
        // events; any other event type throws ClassCastException.
        PanelDisplaySettings.handleDoInitAction4(this.panelDisplaySettings, (ActionEvent) theEvent);
    } /* End of method handle() */
} /* End of class PanelDisplaySettingsDoInitAction4 */
