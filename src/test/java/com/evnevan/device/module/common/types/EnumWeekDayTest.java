/*
 * Checks the conversion of calendar dates and of device byte codes to EnumWeekDay, and the forward
 * count of days between two week days.
 */
package com.evnevan.device.module.common.types;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;

import org.junit.Test;

public class EnumWeekDayTest {

    @Test
    public void weekDayOfADate() {
        // 14 December 2026 is a Monday.
        assertEquals(EnumWeekDay.MONDAY, EnumWeekDay.getWeekDayFromDate(new DatePoint(2026, 12, 14)));
        // Six days after the Monday above comes Sunday, the last day of the device's week.
        assertEquals(EnumWeekDay.SUNDAY, EnumWeekDay.getWeekDayFromDate(new DatePoint(2026, 12, 20)));
    }

    @Test
    public void deviceCodesRunFromMondayToSunday() {
        // Codes start at 0 for Monday and end at 6 for Sunday, and getBytevalue gives the same
        // code back.
        assertEquals(EnumWeekDay.MONDAY, EnumWeekDay.getWeekDayFromByte(0));
        assertEquals(EnumWeekDay.SUNDAY, EnumWeekDay.getWeekDayFromByte(6));
        assertEquals(6, EnumWeekDay.SUNDAY.getBytevalue());
    }

    @Test
    public void unknownCodeGivesNoWeekDay() {
        // A code past 6 gives null and does not wrap round to Monday.
        assertNull(EnumWeekDay.getWeekDayFromByte(7));
    }

    @Test
    public void differenceCountsForwardOverTheWeekEnd() {
        // The count always runs forward: Sunday to Monday is 1 rather than -6, and equal days give
        // 0, so every result lies from 0 to 6.
        assertEquals(2, EnumWeekDay.calculateDifference(EnumWeekDay.MONDAY, EnumWeekDay.WEDNESDAY));
        assertEquals(1, EnumWeekDay.calculateDifference(EnumWeekDay.SUNDAY, EnumWeekDay.MONDAY));
        assertEquals(0, EnumWeekDay.calculateDifference(EnumWeekDay.FRIDAY, EnumWeekDay.FRIDAY));
    }
}
