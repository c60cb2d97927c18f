/*
 * Two display sizes for action buttons, chosen per screen or mode.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.common;

/**
 * How the action buttons are shown: normal size or compact.
 */
public enum EnumActionMode {

    NORMAL,
    COMPACT;
}
