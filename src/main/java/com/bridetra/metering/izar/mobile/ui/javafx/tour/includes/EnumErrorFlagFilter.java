/*
 * Selects whether alarm counting uses current flags, historic flags or both.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.includes;

/**
 * Which alarms the alarm tab counts: current ones, historic ones or both.
 */
public enum EnumErrorFlagFilter {
    FILTER_CUR,
    FILTER_CUR_HIST,
    FILTER_HIST
}
