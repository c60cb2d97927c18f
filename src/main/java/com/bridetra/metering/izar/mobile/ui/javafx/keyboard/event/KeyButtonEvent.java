/*
 * Defines the event that a virtual keyboard key hands to its short-press and long-press handlers.
 * Its two subtypes sit under a common ANY type, so a handler registered for ANY receives both
 * kinds.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.keyboard.event;

import javafx.event.Event;
import javafx.event.EventTarget;
import javafx.event.EventType;

/**
 * A press on a key of the virtual keyboard, short or long.
 */
public final class KeyButtonEvent extends Event {

    private static final long serialVersionUID = 2716513434546183410L;

    /** Any press of a key. */
    public static final EventType<KeyButtonEvent> ANY = new EventType<>(Event.ANY, "KEY_BUTTON");

    /** A press released before the long-press delay. */
    public static final EventType<KeyButtonEvent> SHORT_PRESSED = new EventType<>(ANY, "KEY_BUTTON_SHORT_PRESSED");

    /** A press held for the long-press delay. */
    public static final EventType<KeyButtonEvent> LONG_PRESSED = new EventType<>(ANY, "KEY_BUTTON_LONG_PRESSED");

    /**
     * @param source the key pressed
     * @param target the target of the event
     * @param eventType {@link #SHORT_PRESSED} or {@link #LONG_PRESSED}
     */
    public KeyButtonEvent(final Object source, final EventTarget target, final EventType<KeyButtonEvent> eventType) {
        // The keyboard passes the key as both source and target when it builds the event.
        super(source, target, eventType);
    }
}
