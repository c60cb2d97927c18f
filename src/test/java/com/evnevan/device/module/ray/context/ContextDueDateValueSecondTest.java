/*
 * Checks that a property change on the second due date value context zeroes all three second
 * values and leaves the three main values as they were. RAM is a map behind an IRamData proxy,
 * keyed by the setter or getter name without its prefix.
 */
package com.evnevan.device.module.ray.context;

import static org.junit.Assert.assertEquals;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.evnevan.device.module.ray.IRamData;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class ContextDueDateValueSecondTest {

    @Test
    public void changeOfTheSecondValueClearsItAndKeepsTheMainValue() throws Exception {
        final Map<String, HexString> ram = new HashMap<>();
        final IRamData ramData = (IRamData) Proxy.newProxyInstance(IRamData.class.getClassLoader(),
                new Class<?>[] { IRamData.class }, (proxy, method, args) -> {
                    final String name = method.getName().substring(3);
                    return method.getName().startsWith("set") ? ram.put(name, (HexString) args[0]) : ram.get(name);
                });
        // The main and second values get different four-byte contents, so a write to the wrong one
        // would show up in the assertions.
        for (int i = 1; i <= 3; i++) {
            ram.put("DueDateValueMain" + i, new HexString(new int[] { 0x00, 0x00, 0x12, 0x34 }));
            ram.put("DueDateValueSecond" + i, new HexString(new int[] { 0x00, 0x00, 0x56, 0x78 }));
        }
        final ContextDueDateValueSecond context = new ContextDueDateValueSecond();
        final Field field = ContextDueDateValueSecond.class.getDeclaredField("ramData");
        field.setAccessible(true);
        field.set(context, ramData);

        context.propertyChange();

        for (int i = 1; i <= 3; i++) {
            assertEquals(new HexString(new int[] { 0x00, 0x00, 0x12, 0x34 }), ram.get("DueDateValueMain" + i));
            // Cleared means four zero bytes, the same length as the value stored before.
            assertEquals(new HexString(0, 0, 0, 0), ram.get("DueDateValueSecond" + i));
        }
    }
}
