/*
 * Identifiers of the top-level screens; each constant names one screen the application can show.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.common;

/**
 * The screens that the main controllers switch between; the name also keys the screen's help and menu.
 */
public enum EnumScreenUID {

    HOME,
    TOUR,
    NAVIGATION,
    WORKFLOW,
    READOUT,
    SETTINGS,
    CONFIGURATION,
    LOGGER,
    LOG_OFFLINE;
}
