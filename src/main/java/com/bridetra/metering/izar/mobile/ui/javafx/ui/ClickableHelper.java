/*
 * Turns mouse and touch events on a registered node into enter, exit and click callbacks on one
 * optional IUserHandler. register attaches four handlers. Mouse events map straight to callbacks.
 * A touch press counts as a click only if it comes within GroupWidget.TOUCH_CLICK_DELAY of the
 * last enter; otherwise it counts as a new enter. The lastEnter timestamp is the state these paths
 * share.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.ui;

import javafx.scene.Node;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.TouchEvent;

/**
 * Provide an easy way to recognize single click on desktop and touchscreen.
 */
@SuppressWarnings("restriction")
public final class ClickableHelper {

    private IUserHandler userHandler;

    /**
     * Millisecond time of the last enter. It is reset to 0 after a click, so the next touch always
     * reads as an enter.
     */
    private long lastEnter;

    public IUserHandler getUserHandler() {
        return userHandler;
    }

    public void setUserHandler(final IUserHandler userHandler) {
        this.userHandler = userHandler;
    }

    public void register(final Node node) {
        node.addEventHandler(MouseEvent.MOUSE_ENTERED, event -> onMouseEnter());
        node.addEventHandler(MouseEvent.MOUSE_EXITED, event -> onMouseExit());
        node.addEventHandler(MouseEvent.MOUSE_CLICKED, event -> onMouseClick());
        node.addEventHandler(TouchEvent.TOUCH_PRESSED, event -> onTouchPressed());
    }

    protected final void onMouseEnter() {
        lastEnter = System.currentTimeMillis();
        if (userHandler != null) {
            userHandler.onEnter();
        }
    }

    protected final void onMouseExit() {
        if (userHandler != null) {
            userHandler.onExit();
        }
    }

    protected final void onMouseClick() {
        lastEnter = 0;
        if (userHandler != null) {
            userHandler.onClick();
        }
    }

    protected final void onTouchPressed() {
        final long now = System.currentTimeMillis();
        final long delay = now - lastEnter;
        // Example with the 1000 ms delay: an enter at 5000 and a touch at 5400 give 400, which is
        // a click. A later touch at 6500 then sees lastEnter 0 and a delay of 6500, so it is an
        // enter.
        if (delay < GroupWidget.TOUCH_CLICK_DELAY) {
            lastEnter = 0;
            if (userHandler != null) {
                userHandler.onClick();
            }
        }
        else {
            lastEnter = now;
            if (userHandler != null) {
                userHandler.onEnter();
            }
        }
    }
}
