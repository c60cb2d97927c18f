/*
 * Checks that enabling history through SimpleRawValues reads back as on. RAM is a map behind an
 * IRamData proxy that maps setX and getX calls to the key X. The context lifetime is placed in a
 * private field by reflection before setHistory runs.
 */
package com.evnevan.device.module.izar.rs;

import static org.junit.Assert.assertTrue;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.evnevan.device.module.izar.rs.context.ContextLifetime;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * History is the pair of record bits 2 and 3 (type B and B1) of the selected data records.
 */
public class HistoryTest {

    @Test
    public void historyJustEnabledReadsAsOn() throws Exception {
        final Map<String, HexString> ram = new HashMap<>();
        final IRamData ramData = (IRamData) Proxy.newProxyInstance(IRamData.class.getClassLoader(),
                new Class<?>[] { IRamData.class }, (proxy, method, args) -> {
                    // Dropping the three-letter get or set prefix gives the map key, so
                    // getHfProtocol reads the HfProtocol entry. A key that was never put reads as
                    // null.
                    final String name = method.getName().substring(3);
                    return method.getName().startsWith("set") ? ram.put(name, (HexString) args[0]) : ram.get(name);
                });
        ram.put("HfProtocol", new HexString(new int[] { 1 }));
        ram.put("HfSelectedDataRecords", new HexString(new int[] { 0x00, 0x01 }));
        final SimpleRawValues values = new SimpleRawValues();
        values.setRamData(ramData);
        final Field field = SimpleRawValues.class.getDeclaredField("contextLifetime");
        field.setAccessible(true);
        field.set(values, new ContextLifetime());

        values.setHistory(Boolean.TRUE);

        assertTrue(values.getHistory());
    }
}
