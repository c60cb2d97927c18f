package com.bridetra.metering.izar.mobile.ui.javafx.util;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.control.Toggle;
import javafx.scene.control.ToggleButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.TouchEvent;

public final class ToggleUtils {

    public static final ToggleUtils INSTANCE = new ToggleUtils();

    private ToggleUtils() {
        // private constructor, singleton
    }
    
    /**
     * Add to all toggles in the group but the selected one event filter to consume the event. That
     * way at least one toggle in the group is always activated.
     * 
     * @param toggleGroup
     */
    public void activeAtLeastOneToggle(final ToggleGroup toggleGroup) {
        // Release events on the currently selected toggle are consumed, so pressing it again
        // cannot deselect it. Selection is checked at event time. Only toggles present now get the
        // filters.
        for (final Toggle toggle : toggleGroup.getToggles()) {
            final EventHandler<Event> eventHandler = new EventHandler<Event>() {

                @SuppressWarnings("synthetic-access")
                @Override
                public void handle(final Event event) {
                    /* do nothing while selected */
                    if (toggle.equals(toggleGroup.getSelectedToggle())) {
                        event.consume();
                    }
                }
            };
            // Every toggle in the group must be a ToggleButton, or this throws a
            // ClassCastException.
            final ToggleButton toggleButton = (ToggleButton) toggle;
            toggleButton.addEventFilter(KeyEvent.KEY_RELEASED, eventHandler);
            toggleButton.addEventFilter(MouseEvent.MOUSE_RELEASED, eventHandler);
            toggleButton.addEventFilter(TouchEvent.TOUCH_RELEASED, eventHandler);
        }
    }
}
