/*
 * Maps menu positions to due-date reading intervals and back, using the array index as the mode
 * number: 0 OFF, 1 YEAR, 2 MONTH, 3 WEEK.
 */
package com.evnevan.device.module.izar.re.acm.eco.util;

import com.evnevan.device.module.common.types.EnumDueDateReadingInterval;

import java.util.Arrays;
import java.util.List;

public class DueDateMenu {

	protected static final EnumDueDateReadingInterval[] VALUES = { EnumDueDateReadingInterval.OFF, EnumDueDateReadingInterval.YEAR, EnumDueDateReadingInterval.MONTH, EnumDueDateReadingInterval.WEEK };

    public static List<EnumDueDateReadingInterval> getValues() { return Arrays.asList(VALUES); }

    /**
     * Only the upper bound is checked, so mode must be non-negative; 4 or more gives null.
     */
    public static EnumDueDateReadingInterval getLabel(int mode) {
        if (mode < VALUES.length) {
            return VALUES[mode];
        } else {
            return null;
        }
    }

    public static int getMode(EnumDueDateReadingInterval interval) {
        int mode;
        final EnumDueDateReadingInterval label = interval;
        // The scan runs from the last index down, and with no match the loop ends with mode at -1,
        // so null or an unlisted interval returns -1.
        for (mode = VALUES.length; mode-- > 0;) {
            if (VALUES[mode].equals(label)) {
                break;
            }
        }
        return mode;
    }
}
