/*
 * The four closable dashboard widgets: clock, configuration and security warnings, and update
 * information.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.home.widget;

/**
 * The widgets of the dashboard that the user can close.
 */
public enum EnumDashboardWidget {
    CLOCK,
    CONFIG_WARN,
    SECURITY_WARN,
    UPDATE_INFO
}
