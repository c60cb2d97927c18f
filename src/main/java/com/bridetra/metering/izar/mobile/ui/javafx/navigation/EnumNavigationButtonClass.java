/*
 * Four stateless constants; addToMenu uses DEFAULT when no look is given.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.navigation;

/**
 * Look of a navigation button; each class names a CSS style of the button.
 */
public enum EnumNavigationButtonClass {
    DEFAULT,
    ERROR,
    SUCCESS,
    WARNING
}
