/*
 * Lists the views of the tour screen, each tied to a fixed help section id that getHelpSection
 * returns.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.includes;

/**
 * The views of the tour screen; each one names the section of the help that explains it.
 */
public enum EnumTourViewStatus {

    /** No tour selected. */
    TOUR_NO_SELECTION("tourNoSelection"),
    /** Details of the selected tour. */
    TOUR_DETAIL("tourDetail"),
    /** Table of the metering points of the tour. */
    METERINGPOINT_LIST("meteringPointList"),
    /** Map of the metering points of the tour. */
    METERINGPOINT_MAP("meteringPointMap"),
    /** Alarms of the metering points of the tour. */
    METERINGPOINT_ALARM("meteringPointAlarm");

    /**
     * A fixed id per constant, set in the declarations above.
     */
    private final String helpSection;

    EnumTourViewStatus(final String helpSection) {
        this.helpSection = helpSection;
    }

    /** @return the id of the help section of this view */
    public String getHelpSection() {
        return helpSection;
    }
}
