/*
 * Three night mode settings, with AUTO leaving the choice to the time.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.common;

/**
 * Night mode of the theme: off, on, or automatic by the hour of the day.
 */
public enum EnumNightMode {

    OFF,
    ON,
    AUTO;
}
