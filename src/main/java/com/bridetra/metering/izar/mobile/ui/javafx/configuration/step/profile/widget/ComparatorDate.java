/*
 * Orders ProfileWrapper entries for a profile list by the creation time of their profile handles,
 * oldest first. Entries whose isSappel() is true are placed before all others in either direction.
 * The reverse flag flips only the time ordering among the remaining entries, and equal creation
 * times compare as 0.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.profile.widget;

import java.io.Serializable;
import java.util.Comparator;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;

public final class ComparatorDate implements Comparator<ProfileWrapper>, Serializable {
    private static final long serialVersionUID = 4927720770061548374L;

    /**
     * Read on every compare, so swapping in another property through the setter lets an outside
     * toggle change the direction without rebuilding the comparator.
     */
    private transient BooleanProperty sortReverseProperty = new SimpleBooleanProperty(false);

    public BooleanProperty getSortReverseProperty() {
        return this.sortReverseProperty;
    }

    public void setSortReverseProperty(final BooleanProperty sortReverseProperty) {
        this.sortReverseProperty = sortReverseProperty;
    }

    @Override
    public int compare(final ProfileWrapper o1, final ProfileWrapper o2) {
        int compareValue = 0;

        if (o1.isSappel() && o2.isSappel()) {
            compareValue = 0;
        } else if (o1.isSappel()) {
            compareValue = -1;
        } else if (o2.isSappel()) {
            compareValue = 1;
        } else {
            if (o1.getProfileHandle().getCreationTimeInMillis() < o2.getProfileHandle().getCreationTimeInMillis()) {
                compareValue = -1;
            } else if (o1.getProfileHandle().getCreationTimeInMillis() > o2.getProfileHandle().getCreationTimeInMillis()) {
                compareValue = 1;
            }

            if (this.sortReverseProperty.get()) {
                compareValue *= -1;
            }
        }

        return compareValue;
    }
}
