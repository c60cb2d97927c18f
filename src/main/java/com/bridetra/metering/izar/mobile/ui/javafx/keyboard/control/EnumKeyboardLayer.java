/*
 * The two key layers, letters and symbols, that the virtual keyboard switches between.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.keyboard.control;

/**
 * Layers of the virtual keyboard.
 */
public enum EnumKeyboardLayer {
    ALPHA,
    SYMBOL
}
