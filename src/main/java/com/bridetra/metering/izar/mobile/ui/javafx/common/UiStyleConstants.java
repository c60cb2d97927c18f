package com.bridetra.metering.izar.mobile.ui.javafx.common;

/**
 * Constants for JavaFX control styling
 */
public final class UiStyleConstants {
    /** Preferred width for group elements. */
    public static final int GROUP_PREF_WIDTH = 250;

    /** Default horizontal gap between form entries in forms (using GridPane). */
    public static final int GRID_PANE_DEFAULT_H_GAP = 15;

    /** Default vertical gap between form entries in forms (using GridPane). */
    public static final int GRID_PANE_DEFAULT_V_GAP = 3;

    /**
     * Holds constants only and is never instantiated.
     */
    private UiStyleConstants() {
    }
}
