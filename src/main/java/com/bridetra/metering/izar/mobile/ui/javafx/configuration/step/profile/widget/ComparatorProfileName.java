/*
 * Orders ProfileWrapper entries by profile handle name in natural, case-sensitive String order.
 * Entries with isSappel() true always precede the others, and the reverse flag inverts only the
 * name ordering.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.profile.widget;

import java.io.Serializable;
import java.util.Comparator;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;

public final class ComparatorProfileName implements Comparator<ProfileWrapper>, Serializable {
    private static final long serialVersionUID = 7698161609493825917L;

    private transient BooleanProperty sortReverseProperty = new SimpleBooleanProperty(false);

    public BooleanProperty getSortReverseProperty() {
        return this.sortReverseProperty;
    }

    public void setSortReverseProperty(final BooleanProperty sortReverseProperty) {
        this.sortReverseProperty = sortReverseProperty;
    }

    @Override
    public int compare(final ProfileWrapper o1, final ProfileWrapper o2) {
        final int compareValue;

        if (o1.isSappel() && o2.isSappel()) {
            compareValue = 0;
        } else if (o1.isSappel()) {
            compareValue = -1;
        } else if (o2.isSappel()) {
            compareValue = 1;
        } else {
            // compareTo returns a signed difference rather than only -1, 0 or 1; for example "a"
            // against "c" yields -2, and negating it for reverse keeps the sign meaningful.
            compareValue = o1.getProfileHandle().getName().compareTo(o2.getProfileHandle().getName());

            if (this.sortReverseProperty.get()) {
                return compareValue * -1;
            }
        }

        return compareValue;
    }
}
