/*
 * Keys of dialog messages for picture upload, clipboard copy and paste, and the no-connection
 * header.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.lang;

/**
 * Message keys of the i18n bundle that the callers name; each constant's name is its key.
 */
public enum EnumDialogMessages {
    AD_PICTURE_UPLOAD_TEXT,
    AD_PICTURE_UPLOAD_TITLE,
    CLIPBOARD_DATA_COPIED,
    CLIPBOARD_DATA_PASTED,
    HEADER_NO_CONNECTION
}
