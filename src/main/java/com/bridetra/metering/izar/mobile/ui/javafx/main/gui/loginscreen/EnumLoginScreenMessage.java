/*
 * Keys of the login screen's texts: field prompts, buttons, the messages for invalid or inactive
 * logins, and LOGIN_IMPRESSUM.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.loginscreen;

/**
 * Message keys of the i18n bundle that the callers name; each constant's name is its key.
 */
public enum EnumLoginScreenMessage {
    LOGIN_AGAIN,
    LOGIN_CANCEL,
    LOGIN_HEADER_TEXT,
    LOGIN_IMPRESSUM,
    LOGIN_INACTIVE,
    LOGIN_INVALID,
    LOGIN_OK,
    LOGIN_PASSWORD,
    LOGIN_USER_NAME
}
