/*
 * Names the keyboard's SVG icons; SPACE is the only one.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.keyboard.utils;

/**
 * Icons of the virtual keyboard; each constant's name is the key of its SVG path in the icon file.
 */
public enum EnumSvgIcon {
    SPACE
}
