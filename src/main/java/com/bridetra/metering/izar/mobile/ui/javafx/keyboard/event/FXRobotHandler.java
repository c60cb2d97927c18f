/*
 * Turns the virtual keyboard's output into JavaFX key events fired at the scene's focus owner,
 * which is looked up again on each call. A character goes out as a single KEY_TYPED event. A
 * control key goes out as KEY_PRESSED followed by KEY_RELEASED. With no scene or no focus owner,
 * the key is dropped.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.keyboard.event;

import javafx.event.Event;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

/**
 * Sends the keys of the virtual keyboard to the node that has the focus in a scene, as the key
 * events a physical keyboard would give.
 */
public final class FXRobotHandler {

    /**
     * May be null, in which case every key is dropped.
     */
    private final Scene scene;

    /**
     * @param scene the scene whose focused node gets the keys
     */
    public FXRobotHandler(final Scene scene) {
        this.scene = scene;
    }

    /**
     * Types a character into the focused node.
     * @param character the character
     */
    public void sendCharacter(final char character) {
        final Node target = getTarget();
        if (target != null) {
            final String text = String.valueOf(character);
            // KEY_TYPED carries the text with an undefined key code, which is the event text
            // controls insert from. No modifier is set.
            Event.fireEvent(target, new KeyEvent(KeyEvent.KEY_TYPED, text, "", KeyCode.UNDEFINED, false, false, false, false));
        }
    }

    /**
     * Presses and releases a key in the focused node.
     * @param code the key
     */
    public void sendKey(final KeyCode code) {
        final Node target = getTarget();
        if (target != null) {
            // Pressed before released, as from a physical key. The character is undefined because
            // these events name a key, not text.
            Event.fireEvent(target, new KeyEvent(KeyEvent.KEY_PRESSED, KeyEvent.CHAR_UNDEFINED, "", code, false, false, false, false));
            Event.fireEvent(target, new KeyEvent(KeyEvent.KEY_RELEASED, KeyEvent.CHAR_UNDEFINED, "", code, false, false, false, false));
        }
    }

    private Node getTarget() {
        return scene == null ? null : scene.getFocusOwner();
    }
}
