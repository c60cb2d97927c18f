/*
 * Checks that the overflow rate context leaves RAM untouched when a new rate fails validation. RAM
 * is a map keyed by the RAM variable enum, and a dynamic proxy serves it as IGenericRamData to a
 * real VtCalculator. Further proxies answer as the module's RAM data and as the underflow rate
 * parameter. The context's private fields are set by reflection, then afterApply, validate and
 * syncToRam run in that order.
 */
package com.evnevan.device.module.izar.mci.context;

import static org.junit.Assert.assertEquals;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.common.rc.pulse.VtCalculator;
import com.evnevan.device.module.izar.mci.EnumRamVariables;
import com.evnevan.device.module.izar.mci.IRamData;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * The overflow rate as the MCI module caches it between profile events.
 */
public class ContextOverflowRateTest {

    /**
     * RAM contents by variable. JUnit creates a new instance for each test method, so each test
     * starts with an empty map.
     */
    private final Map<Object, HexString> ram = new HashMap<>();

    @SuppressWarnings("unchecked")
    private static <T> T proxy(final Class<T> type, final java.lang.reflect.InvocationHandler handler) {
        // Builds a dynamic proxy that implements only the given interface. Every call goes to the
        // handler, and the handler's result must fit the called method's return type.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, handler);
    }

    private static void inject(final Object target, final String name, final Object value) throws ReflectiveOperationException {
        // getDeclaredField searches only the target's own class, so a field inherited from a
        // superclass throws NoSuchFieldException.
        final Field field = target.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    @Test
    public void rejectedOverflowRateIsNotWrittenToRam() throws ReflectiveOperationException {
        // 10 litres per pulse, overflow 6 pulses per hour (60 l/h), underflow shown as 40 l/h
        ram.put(EnumRamVariables.PULSE_WEIGHT_VIF, new HexString(new int[] { 0x13 }));
        ram.put(EnumRamVariables.NUMERATOR, new HexString(new int[] { 10, 0 }));
        ram.put(EnumRamVariables.DENOMINATOR, new HexString(new int[] { 1, 0 }));
        ram.put(EnumRamVariables.OVERFLOWRATE, new HexString(new int[] { 6, 0 }));
        // Only three methods are answered. Any other call throws UnsupportedOperationException, so
        // a RAM access outside these fails the test.
        final IGenericRamData<EnumRamVariables> ramData = proxy(IGenericRamData.class, (p, method, args) -> {
            switch (method.getName()) {
            case "getRamVariableValue":
                return new HexString(ram.get(args[0]));
            case "getRamVariableSize":
                // The cast boxes the byte count as a Long to match a long return type; for
                // OVERFLOWRATE it is 2.
                return (long) ram.get(args[0]).getByteCount();
            case "setRamVariableValue":
                return ram.put(args[0], (HexString) args[1]);
            default:
                throw new UnsupportedOperationException(method.getName());
            }
        });
        final ContextOverflowRate context = new ContextOverflowRate();
        inject(context, "vtCalculator", new VtCalculator<>(false, ramData, EnumRamVariables.PULSE_WEIGHT_VIF,
            EnumRamVariables.NUMERATOR, EnumRamVariables.DENOMINATOR, EnumRamVariables.BACKFLOW_DURATION_PULSES,
            EnumRamVariables.OVERFLOWRATE, EnumRamVariables.UNDERFLOWRATE, null, EnumRamVariables.MBUS_MEDIUM));
        // This proxy returns the stored pulse weight VIF for every method called on it, whatever
        // the method's name.
        inject(context, "ramdata", proxy(IRamData.class, (p, method, args) -> ram.get(EnumRamVariables.PULSE_WEIGHT_VIF)));
        // Every call on the parameter returns 40, so the 30 given to validate below lies under it.
        inject(context, "parameterValueUnderflowRate", proxy(IPrimitiveParameterValue.class, (p, method, args) -> new DmNumber(40)));
        // Called after every inject, so whatever afterApply touches is already set; its argument
        // is null here.
        context.afterApply(null);

        // below the underflow rate
        assertEquals(EnumParameterErrorMessage.VALUE_OUT_OF_RANGE, context.validate(new DmNumber(30)));
        // syncToRam runs after the rejected validate, so the check below shows that the refused 30
        // never reached OVERFLOWRATE.
        context.syncToRam();

        // 6 is the value put in at the start, so the overflow rate in RAM is unchanged.
        assertEquals(6, ram.get(EnumRamVariables.OVERFLOWRATE).getTypeC().intValue());
    }
}
