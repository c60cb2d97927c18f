/*
 * One stateless constant, used by its name as a message key.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.maps.includes;

/**
 * Message keys of the i18n bundle that the callers name; each constant's name is its key.
 */
public enum EnumLangData {
    DETAIL_BUTTON
}
