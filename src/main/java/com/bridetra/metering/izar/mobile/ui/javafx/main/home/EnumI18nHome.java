/*
 * Keys of the home screen's titles, descriptions and buttons for tours, configuration, settings,
 * logger, live check, back and exit.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.home;

/**
 * Message keys of the i18n bundle that the callers name; each constant's name is its key.
 */
public enum EnumI18nHome {
    BACK,
    CONFIG_DESC,
    CONFIG_TITLE,
    EXIT,
    LIVE_CHECK,
    LOGGER,
    LOGGER_DESC,
    READOUT_DESC,
    SETTINGS_DESC,
    SETTINGS_TITLE,
    TOUR_DESC,
    TOUR_TITLE
}
