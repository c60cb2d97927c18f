/*
 * Four keyboard layout kinds, two of them restricted to digits or hex digits.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.common;

/**
 * Layouts of the virtual keyboard; the name matches the type of a layout in the keyboard layout files.
 */
public enum EnumKeyboardFormat {

    NORMAL,
    COMPACT,
    COMPACT_DIGITS,
    COMPACT_DIGITS_HEX;
}
