/*
 * Two ways a tour is shown: as a list, or walk-by/drive-by on the map.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.includes;

/**
 * How a tour is walked: by the list of metering points, or walk-by/drive-by on the map.
 */
public enum EnumTourViewType {
    LIST,
    WALK_BY_DRIVE_BY
}
