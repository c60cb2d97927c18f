/*
 * One constant per settings panel. As with any enum, values() and the ordinals follow the
 * declaration order below, so inserting a constant moves the ordinals of those after it.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.common;

/**
 * The panels of the settings screen; a screen can be opened on one of them by passing its name as the tab parameter.
 */
public enum EnumSubScreenUID {

    SETTINGS_OVERVIEW,
    SETTINGS_GENERAL,
    SETTINGS_NETWORK,
    SETTINGS_COMMUNICATION,
    SETTINGS_IZARNET,
    SETTINGS_FTP,
    SETTINGS_MAP,
    SETTINGS_DISPLAY,
    SETTINGS_LOGIN,
    SETTINGS_DEVICE_SECURITY,
    SETTINGS_NOTIFICATION,
    SETTINGS_LICENSES,
    SETTINGS_MBUS_COMMUNICATION,
    SETTINGS_DEVICE_PROFILE_MANAGEMENT,
    SETTINGS_FILTER,
    SETTINGS_EXPORT,
    SETTINGS_DATABASE,
    SETTINGS_BIDI_COMMUNICATION;
}
