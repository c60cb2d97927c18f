/*
 * Offers the due date intervals as selection keys through IEnumSelectionKey. After OFF the
 * constants run from the shortest interval, HOUR, to the longest, YEAR, so compareTo orders any
 * two of them other than OFF by length.
 */
package com.evnevan.device.module.common.types;

/**
 * Interval at which a meter stores its due date (reading date) values; OFF when it stores none.
 * The flag bytes that the RC pulse G4 and MCI modules keep for each interval in their due date
 * scheduler unit are not in this code base: getFlags throws an UnsupportedOperationException that
 * names the interval, and find knows no byte.
 */
public enum EnumDueDateReadingInterval implements IEnumSelectionKey {

    OFF,
    HOUR,
    DAY,
    WEEK,
    TWICE_A_MONTH,
    MONTH,
    YEAR;

    public int getFlags() {
        throw new UnsupportedOperationException("The due date scheduler flags of " + name() + " are not in this code base");
    }

    /** @return the interval of these flags: null, as no flags are in this code base */
    public static EnumDueDateReadingInterval find(final int flags) {
        return null;
    }
}
