/*
 * Checks that a due date entered for tomorrow is stored in tomorrow's month and year. Both
 * contexts share one proxy over a RAM map, and the type context is injected into the due date
 * context. The private getRawValue is called by reflection both before and after setRawValue.
 */
package com.evnevan.device.module.izar.rs.context;

import static org.junit.Assert.assertEquals;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.evnevan.device.module.izar.rs.IRamData;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class ContextDueDateTest {

    private static void inject(final Object target, final String name, final Object value) throws Exception {
        final Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    @Test
    public void monthlyDueDateForTomorrowLandsOnTomorrowsMonth() throws Exception {
        final Map<String, HexString> ram = new HashMap<>();
        final IRamData ramData = (IRamData) Proxy.newProxyInstance(IRamData.class.getClassLoader(),
                new Class<?>[] { IRamData.class }, (proxy, method, args) -> {
                    final String name = method.getName().substring(3);
                    return method.getName().startsWith("set") ? ram.put(name, (HexString) args[0]) : ram.get(name);
                });
        ram.put("DueDateType", new HexString(new int[] { 0x02 }));
        // The start date is encoded in two bytes and stored with its byte order reversed by
        // getReverted.
        ram.put("DueDateStartDate", HexString.getReverted(new HexString(new DatePoint(2020, 1, 1), 2)));
        final ContextDueDateType type = new ContextDueDateType();
        inject(type, "ramData", ramData);
        final ContextDueDate context = new ContextDueDate();
        inject(context, "ramData", ramData);
        inject(context, "contextDueDateType", type);
        // getRawValue is not public, so it is looked up with getDeclaredMethod and opened with
        // setAccessible. The result of the first call is not checked.
        final Method getRawValue = ContextDueDate.class.getDeclaredMethod("getRawValue");
        getRawValue.setAccessible(true);
        getRawValue.invoke(context);

        // The expected values follow the current date. On the last day of a month tomorrow falls
        // in the next month, and on the last day of the year it also falls in the next year, so
        // the test covers a rollover only on those days.
        final Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        context.setRawValue(new DatePoint(tomorrow));

        final DatePoint dueDate = (DatePoint) getRawValue.invoke(context);
        // Calendar.MONTH counts from 0, hence the +1 to compare it with the month DatePoint
        // returns.
        assertEquals(tomorrow.get(Calendar.MONTH) + 1, dueDate.getMonth());
        assertEquals(tomorrow.get(Calendar.YEAR), dueDate.getYear());
    }
}
