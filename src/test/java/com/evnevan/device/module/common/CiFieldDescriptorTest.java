/*
 * Checks how getByReadingInterval picks a descriptor: with one argument a monthly interval gives
 * the PRIOS kind, with true as a second argument the GWF kind, and intervals without a matching
 * kind give null.
 */
package com.evnevan.device.module.common;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.evnevan.device.module.common.types.EnumDueDateReadingInterval;

import org.junit.Test;

public class CiFieldDescriptorTest {

    @Test
    public void intervalSelectsThePriosOrTheGwfKind() {
        assertSame(CiFieldDescriptor.PRIOS_MONTHLY,
                CiFieldDescriptor.getByReadingInterval(EnumDueDateReadingInterval.MONTH));
        assertSame(CiFieldDescriptor.GWF_MONTHLY,
                CiFieldDescriptor.getByReadingInterval(EnumDueDateReadingInterval.MONTH, true));
    }

    @Test
    public void intervalWithoutKindGivesNone() {
        // Even with the flag set, a daily interval finds no descriptor, and an hourly interval
        // finds none in the one-argument form.
        assertNull(CiFieldDescriptor.getByReadingInterval(EnumDueDateReadingInterval.DAY, true));
        assertNull(CiFieldDescriptor.getByReadingInterval(EnumDueDateReadingInterval.HOUR));
    }
}
