/*
 * Orders assignment list entries by handing each comparison to
 * PanelDisplaySettings.compareAssignmentLists. It keeps no state, so create returns the single
 * shared instance held in INSTANCE and never builds a new one.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import java.util.Comparator;

final class PanelDisplaySettingsAssignmentListComparator implements Comparator {
    private static final PanelDisplaySettingsAssignmentListComparator INSTANCE =
            new PanelDisplaySettingsAssignmentListComparator();

    private PanelDisplaySettingsAssignmentListComparator() {
        super();
    } /* End of constructor PanelDisplaySettingsAssignmentListComparator() */

    public static Comparator create() {
        return PanelDisplaySettingsAssignmentListComparator.INSTANCE;
    }

    @Override
    public int compare(final Object theAssignmentListContent1, final Object theAssignmentListContent2) {
        // Both arguments are cast to PanelDisplaySettings.AssignmentListContent. Sorting a
        // collection that holds any other element type throws ClassCastException here.
        return PanelDisplaySettings.compareAssignmentLists(
                (PanelDisplaySettings.AssignmentListContent) theAssignmentListContent1,
                (PanelDisplaySettings.AssignmentListContent) theAssignmentListContent2);
    } /* End of method compare() */
} /* End of class PanelDisplaySettingsAssignmentListComparator */
