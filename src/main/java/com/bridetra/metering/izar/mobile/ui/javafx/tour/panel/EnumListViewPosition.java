/*
 * Selects which points the list shows: future, read or both.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.panel;

/**
 * Which metering points the list beside the live map shows.
 */
public enum EnumListViewPosition {
    BOTH,
    ONLY_FUTURE,
    ONLY_READ
}
