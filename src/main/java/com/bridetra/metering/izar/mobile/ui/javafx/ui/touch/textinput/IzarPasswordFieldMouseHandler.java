package com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

/**
 * This {@link EventHandler} handles the mouse events
 */
final class IzarPasswordFieldMouseHandler implements EventHandler {

    private final IzarPasswordField field;

    /**
     * Constructor.
     * @param field the field of this handler
     */
    private IzarPasswordFieldMouseHandler(final IzarPasswordField field) {
        this.field = field;
    }

    /**
     * @param field The field this event handler has to handle.
     * @return The {@link EventHandler} which has to be set at the {@link IzarPasswordField}.
     */
    public static EventHandler create(final IzarPasswordField field) {
        return new IzarPasswordFieldMouseHandler(field);
    }

    @Override
    public void handle(final Event event) {
        // The cast assumes the handler is registered only for mouse events; any other event throws
        // ClassCastException.
        IzarPasswordField._lambda$new$0(field, (MouseEvent) event);
    }
}
