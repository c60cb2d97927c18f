/*
 * Checks the enhanced due date the helper writes for the HOURS_29 frame mode when the given time
 * is the last minute of a day. A proxy captures the RAM writes, and the written time and date
 * bytes are decoded back into a date-time.
 */
package com.evnevan.device.module.izar.rc.pulse.g4.util;

import static org.junit.Assert.assertEquals;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.evnevan.device.module.izar.rc.pulse.g4.IRamData;
import com.evnevan.device.module.izar.rc.pulse.g4.context.ContextEnhancedDueDateFrameMode;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * The enhanced due date that the RC pulse G4 module writes for its presentation modes.
 */
public class DueDateCalculationHelperTest {

    @Test
    public void hourlyDueDateAtTheLastMinuteOfTheDayFallsOnTheNextDay() {
        final Map<String, HexString> ram = new HashMap<>();
        // Each call is stored under its method name with its first argument, so afterwards the map
        // holds what the helper passed to each setter.
        final IRamData ramData = (IRamData) Proxy.newProxyInstance(IRamData.class.getClassLoader(), new Class<?>[] { IRamData.class },
            (proxy, method, args) -> ram.put(method.getName(), (HexString) args[0]));

        new DueDateCalculationHelper().setDueDateEnhanced(ContextEnhancedDueDateFrameMode.HOURS_29, new DatePoint(2024, 3, 10),
            new TimePoint(23, 59), ramData);

        // The time bytes come first, then the date bytes, read as one type F date-time. Day 10 at
        // 23:59 must read back as day 11 at 00:59, one hour later.
        final DateTimePoint dueDate = HexString.concatenate(ram.get("setICPDueDateTime"), ram.get("setICPDueDate")).getTypeF(false);
        assertEquals(11, dueDate.getDate().getDay());
        assertEquals(0, dueDate.getTime().getHour());
        assertEquals(59, dueDate.getTime().getMinute());
    }
}
