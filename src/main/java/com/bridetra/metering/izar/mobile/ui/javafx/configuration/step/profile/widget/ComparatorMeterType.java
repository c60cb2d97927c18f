/*
 * Orders ProfileWrapper entries by the DEVICE_NAME value in their profile handle's device
 * identification, using natural String order. Entries with isSappel() true come first in either
 * direction. Among the rest, a missing name sorts before any present name. The reverse flag
 * negates the whole result, so reversing also moves missing names to the end.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.profile.widget;

import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.EnumDeviceDataKey;

import java.io.Serializable;
import java.util.Comparator;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;

public final class ComparatorMeterType implements Comparator<ProfileWrapper>, Serializable {
    private static final long serialVersionUID = 7477251894176372899L;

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
            final String name1 = o1.getProfileHandle().getDeviceIdentification().get(EnumDeviceDataKey.DEVICE_NAME);
            final String name2 = o2.getProfileHandle().getDeviceIdentification().get(EnumDeviceDataKey.DEVICE_NAME);
            // Example: names null and "A" give -1 here, so the unnamed entry leads; with reverse
            // set the result becomes 1 and the unnamed entry trails.
            if (name1 == null) {
                compareValue = (name2 == null) ? 0 : -1;
            } else if (name2 == null) {
                compareValue = 1;
            } else {
                compareValue = name1.compareTo(name2);
            }

            if (this.sortReverseProperty.get()) {
                return compareValue * -1;
            }
        }

        return compareValue;
    }
}
