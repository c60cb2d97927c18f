/*
 * Orders assignment list entries with a Collator supplied at creation, handing each comparison to
 * PanelDisplaySettings.compareWithCollator. Unlike the shared assignment list comparator, each
 * call to create returns a new instance bound to its own collator.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import java.text.Collator;
import java.util.Comparator;

final class PanelDisplaySettingsCollatorComparator implements Comparator {
    private final   Collator    theCurrentCollator;

    private PanelDisplaySettingsCollatorComparator(final Collator theCurrentCollator) {
        super();
        // The collator is kept as given and reused for every comparison made by this instance.
        this.theCurrentCollator = theCurrentCollator;
    } /* End of constructor PanelDisplaySettingsCollatorComparator() */

    public static Comparator create(final Collator theCurrentCollator) {
        return new PanelDisplaySettingsCollatorComparator(theCurrentCollator);
    }

    @Override
    public int compare(final Object theAssignmentListContent1, final Object theAssignmentListContent2) {
        // Both arguments must be AssignmentListContent; any other element type throws
        // ClassCastException.
        return PanelDisplaySettings.compareWithCollator(
                this.theCurrentCollator, (PanelDisplaySettings.AssignmentListContent) theAssignmentListContent1,
                (PanelDisplaySettings.AssignmentListContent) theAssignmentListContent2);
    } /* End of method compare() */
} /* End of class PanelDisplaySettingsCollatorComparator */
