/*
 * Checks writes and read-backs through several contexts of one device type, each built by
 * reflection over a shared RAM map. The context helper creates the context and injects an IRamData
 * proxy whose setX and getX calls write and read the map key X. The call helper invokes private
 * methods by name. Each test first puts the configuration values it needs into RAM, then calls
 * setRawValue and checks the stored or read-back value.
 */
package com.evnevan.device.module.sharky.typ775.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.evnevan.device.module.sharky.typ775.IRamData;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * A value written through a Sharky 775 context is stored so that its getter reads it back, and a
 * value the counter cannot hold is refused before anything is written.
 */
public class ContextRawValuesTest {

    private final Map<String, HexString> ram = new HashMap<>();

    private Object context(final Class<?> type) throws Exception {
        final IRamData ramData = (IRamData) Proxy.newProxyInstance(IRamData.class.getClassLoader(),
                new Class<?>[] { IRamData.class }, (proxy, method, args) -> {
                    final String name = method.getName().substring(3);
                    return method.getName().startsWith("set") ? ram.put(name, (HexString) args[0]) : ram.get(name);
                });
        // Needs a no-argument constructor and a field named ramData declared on the class itself,
        // not inherited.
        final Object context = type.getDeclaredConstructor().newInstance();
        final Field field = type.getDeclaredField("ramData");
        field.setAccessible(true);
        field.set(context, ramData);
        return context;
    }

    /**
     * Matches by name and argument count only. Among overloads with the same count, the first one
     * getDeclaredMethods returns is used, and that order is not fixed. The
     * InvocationTargetException is unwrapped so tests can catch the context's own exception, such
     * as HexStringException.
     */
    private static Object call(final Object context, final String name, final Object... args) throws Throwable {
        for (final Method method : context.getClass().getDeclaredMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                method.setAccessible(true);
                try {
                    return method.invoke(context, args);
                } catch (final InvocationTargetException e) {
                    throw e.getCause();
                }
            }
        }
        throw new NoSuchMethodException(name);
    }

    @Test
    public void pulseInputCountAboveEightDigitsIsRefused() throws Throwable {
        final Object context = context(ContextPulseIn1Value.class);
        ram.put("IMPIN1K", new HexString(new int[] { 2 }));
        try {
            call(context, "setRawValue", 1_000_000.0);
            fail("100000000 does not fit the eight counter digits");
        } catch (final HexStringException e) {
            // IMPCNT1 was never put, so null shows the refusal came before any write.
            assertNull(ram.get("IMPCNT1"));
        }
    }

    @Test
    public void historyLog2DateIsReadBackWhenTheLogModesDiffer() throws Throwable {
        final Object context = context(ContextHistoryLog2ModeYearDay.class);
        // The two log mode bytes differ. Both stored dates start out equal, so reading the wrong
        // log would not return the value just written.
        ram.put("EEH1MODE", new HexString(new int[] { 0xBF }));
        ram.put("EEH2MODE", new HexString(new int[] { 0xFF }));
        ram.put("ST1DATEN", new HexString(new DatePoint(2020, 1, 1), 2));
        ram.put("ST2DATEN", new HexString(new DatePoint(2020, 1, 1), 2));

        call(context, "setRawValue", new DatePoint(2024, 6, 30));

        assertEquals(new DatePoint(2024, 6, 30), call(context, "getRawValue"));
    }

    @Test
    public void powerEndPointIsReadBackAsEntered() throws Throwable {
        final Object context = context(ContextAnalogOut120mA.class);
        ram.put("ANSRC1", new HexString(new int[] { 4 }));
        ram.put("KOMMAP", new HexString(new int[] { 3 }));
        ram.put("PUMBTU", new HexString(new int[] { 0 }));

        call(context, "setRawValue", 0.29);

        // 0.29 has no exact binary double, so the read-back is compared within 1e-9.
        assertEquals(0.29, (Double) call(context, "getRawValue"), 1e-9);
    }

    @Test
    public void flowGateLimitIsStoredInSteps() throws Throwable {
        final Object context = context(ContextTariff2GateLimit.class);
        ram.put("TAGM2", new HexString(new int[] { 5 }));
        ram.put("KOMMAQ", new HexString(new int[] { 3 }));

        call(context, "setRawValue", 1.2);

        // 1.2 is stored as the single byte 12, which is steps of 0.1.
        assertEquals(new HexString(new int[] { 12 }), ram.get("TASW2"));
    }
}
