/*
 * Three UI variants, from desktop window down to small handheld screens.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.common;

/**
 * The kind of user interface the application runs: desktop window, tablet, or handheld (small screen).
 */
public enum EnumUiMode {

    DESKTOP,
    TABLET,
    HANDHELD;
}
