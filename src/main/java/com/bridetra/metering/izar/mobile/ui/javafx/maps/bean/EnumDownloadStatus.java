/*
 * Four stateless constants, one for each outcome an offline map download reports.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.maps.bean;

/**
 * Result of an offline map download.
 */
public enum EnumDownloadStatus {
    FAILURE,
    NONE,
    NOTHING_TO_UPDATE,
    SUCCESS
}
