/*
 * Plain constants with no text of their own; renaming one changes the bundle key that callers look
 * up.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.tour;

/**
 * Message keys of the i18n bundle that the callers name; each constant's name is its key.
 */
public enum EnumI18nTour {
    ACTION_DETAIL,
    ACTION_MANUAL,
    ACTION_SKIP,
    ACTION_STOP
}
