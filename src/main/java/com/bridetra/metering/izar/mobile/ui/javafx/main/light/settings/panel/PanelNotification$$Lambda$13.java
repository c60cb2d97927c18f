/*
 * Binds a PanelNotification and one TouchButton into a JavaFX action handler; each event is cast
 * to ActionEvent and passed, with both captured objects, to a static PanelNotification method.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

final class PanelNotification$$Lambda$13 implements EventHandler {

    private final PanelNotification panel;
    /**
     * The button is fixed when lambdaFactory$ builds the handler, so each button needs its own
     * handler instance to be told apart in the called method.
     */
    private final TouchButton button;

    private PanelNotification$$Lambda$13(final PanelNotification panel, final TouchButton button) {
        super();

        this.panel = panel;
        this.button = button;
    }

    public static EventHandler lambdaFactory$(final PanelNotification panel, final TouchButton button) {
        return new PanelNotification$$Lambda$13(panel, button);
    }

    @Override
    public void handle(final Event event) {
        PanelNotification._lambda$initSeverityConfig$12(panel, button, (ActionEvent)event);
    }
}
