/*
 * Six stateless constants, one for each sub-view the tour screen switches between.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.tour;

/**
 * The views of the tour screen of the handheld UI.
 */
public enum EnumTourSubView {
    DETAIL,
    LIST,
    OPTIONS,
    STARTED_ADHOC,
    STARTED_GUIDED,
    TOUR_CONTENT
}
