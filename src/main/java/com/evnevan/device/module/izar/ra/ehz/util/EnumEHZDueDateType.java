/*
 * Pairs each due date type of the radio module with a common reading interval, and lists those
 * intervals in declaration order. getIntervals therefore gives OFF, WEEK, MONTH, YEAR, and
 * reordering the constants reorders that list.
 */
package com.evnevan.device.module.izar.ra.ehz.util;

import com.evnevan.device.module.common.types.EnumDueDateReadingInterval;

import java.util.ArrayList;
import java.util.List;

/**
 * Due date type of the EHZ radio module (the low two bits of its due date control byte: 0 off,
 * 1 weekly, 2 monthly, 3 yearly), each tied to the common reading interval it stands for.
 */
public enum EnumEHZDueDateType {

    OFF(EnumDueDateReadingInterval.OFF),
    WEEKLY(EnumDueDateReadingInterval.WEEK),
    MONTHLY(EnumDueDateReadingInterval.MONTH),
    YEARLY(EnumDueDateReadingInterval.YEAR);

    private final EnumDueDateReadingInterval interval;

    EnumEHZDueDateType(final EnumDueDateReadingInterval interval) {
        this.interval = interval;
    }

    /**
     * @return the common reading interval of this due date type
     */
    public EnumDueDateReadingInterval getEnumMessage() {
        return interval;
    }

    /**
     * @return the reading intervals of all due date types, in the order of the types
     */
    public static List<EnumDueDateReadingInterval> getIntervals() {
        // A new list on each call, built from values(), so its order is the declaration order of
        // the constants.
        final List<EnumDueDateReadingInterval> intervals = new ArrayList<>();
        for (final EnumEHZDueDateType type : values()) {
            intervals.add(type.interval);
        }
        return intervals;
    }
}
