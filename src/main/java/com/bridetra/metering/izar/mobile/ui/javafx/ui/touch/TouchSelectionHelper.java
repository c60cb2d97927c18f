package com.bridetra.metering.izar.mobile.ui.javafx.ui.touch;

/**
 *
 * The TouchClick helper checks if on touch events a click or a move was executed. By
 * counting the move events a click is identified if only a few moves were counted.
 *
 *
 */
public class TouchSelectionHelper {

    /**
     * Maximum number of move events that still count as a click.
     */
    private static final int MOVE_COUNTS = 2;

    /**
     * Shared instance.
     */
    public static final TouchSelectionHelper INSTANCE = new TouchSelectionHelper();

    /**
     * Detects the result of click or move action of a clickable element.
     *
     * @param countOfMoves the number of moves detected by preceding touch events
     * @return
     *     true if a click is detected and false if a move was detected
     */
    public boolean isTouchClicked(final int countOfMoves) {
        // The bound is inclusive: 0, 1 or 2 moves count as a click, 3 or more as a move.
        return countOfMoves <= MOVE_COUNTS;
    }

}
