package com.bridetra.metering.izar.mobile.ui.javafx.ui;

/**
 * Interface notified by the {@link ClickableHelper}.
 * Contract following "inversion of control" (IoC) architecture pattern.
 * Used to get notification about events.
 */
public interface IUserHandler {

    /**
     * Handle something entering the clickable.
     */
    void onEnter();

    /**
     * Handle something exiting from clickable.
     */
    void onExit();

    /**
     * Handle single click.
     */
    void onClick();
}
