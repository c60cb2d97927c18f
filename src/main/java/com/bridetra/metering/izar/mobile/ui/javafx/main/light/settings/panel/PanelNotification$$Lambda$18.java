/*
 * Binds a PanelNotification and one TouchButton into a JavaFX action handler, so each event, cast
 * to ActionEvent, reaches a static PanelNotification method along with the captured panel and
 * button.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

final class PanelNotification$$Lambda$18 implements EventHandler {

    private final PanelNotification panel;
    /**
     * Captured at creation, so a handler built for one button keeps passing that same button for
     * every event it receives.
     */
    private final TouchButton button;

    private PanelNotification$$Lambda$18(final PanelNotification panel, final TouchButton button) {
        super();

        this.panel = panel;
        this.button = button;
    }

    public static EventHandler lambdaFactory$(final PanelNotification panel, final TouchButton button) {
        return new PanelNotification$$Lambda$18(panel, button);
    }

    @Override
    public void handle(final Event event) {
        PanelNotification._lambda$initAlarmCategories$17(panel, button, (ActionEvent)event);
    }
}
