/*
 * Runs VtCalculator against a dynamic proxy of IGenericRamData whose RAM is a map keyed by RAM
 * variable, so a test can seed raw bytes, call the calculator and read back what it wrote. One
 * test converts the pulse weight between the VIF, numerator and denominator cells and a number
 * with a unit. The other converts the overflow rate register to and from a rate and validates a
 * rate against the underflow and the register's range. Each test seeds the map before calling
 * calculator().
 */
package com.evnevan.device.module.common.rc.pulse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;
import com.evnevan.device.module.izar.rc.pulse.EnumRamVariables;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/**
 * The pulse input calculator as the RC pulse family builds it: the pulse weight is numerator over
 * denominator in the unit of the VIF, and the flow-rate registers count pulses per hour.
 */
public class VtCalculatorTest {

    /**
     * JUnit creates a new instance for every test method, so each test starts with an empty map.
     */
    private final Map<Object, HexString> ram = new HashMap<>();

    @SuppressWarnings("unchecked")
    private VtCalculator<EnumRamVariables> calculator() {
        final IGenericRamData<EnumRamVariables> ramData = (IGenericRamData<EnumRamVariables>) Proxy.newProxyInstance(
            IGenericRamData.class.getClassLoader(), new Class<?>[] { IGenericRamData.class }, (proxy, method, args) -> {
                switch (method.getName()) {
                case "getRamVariableValue":
                    // Every variable the calculator reads must be seeded first.
                    return new HexString(ram.get(args[0]));
                case "getRamVariableSize":
                    // The size is the seeded value's byte count, so a two-byte seed makes a
                    // two-byte register.
                    return (long) ram.get(args[0]).getByteCount();
                case "setRamVariableValue":
                    return ram.put(args[0], (HexString) args[1]);
                default:
                    // Any other RAM call fails with its method name, which shows which RAM methods
                    // the calculator uses on these paths.
                    throw new UnsupportedOperationException(method.getName());
                }
            });
        // Of the eight variables named, only the VIF, numerator, denominator and overflow rate
        // cells are seeded by these tests.
        return new VtCalculator<>(false, ramData, EnumRamVariables.VIF, EnumRamVariables.NUMERATORPI, EnumRamVariables.DENOMINATORPI,
            EnumRamVariables.BACKFLOW, EnumRamVariables.OVERFLOWRATE, EnumRamVariables.UNDERFLOWRATE, EnumRamVariables.METERMANUFACTURER,
            EnumRamVariables.METERMEDIUM);
    }

    @Test
    public void pulseWeightIsReadAndWrittenAsFractionOfTheVifUnit() {
        ram.put(EnumRamVariables.VIF, new HexString(new int[] { 0x13 }));
        // Two-byte values with the low byte first: {25, 0} is 25 and {10, 0} is 10, so the weight
        // is 25 / 10 = 2.5 in the litre unit that VIF 0x13 gives.
        ram.put(EnumRamVariables.NUMERATORPI, new HexString(new int[] { 25, 0 }));
        ram.put(EnumRamVariables.DENOMINATORPI, new HexString(new int[] { 10, 0 }));
        final VtCalculator<EnumRamVariables> vt = calculator();
        assertEquals(2.5, vt.getPulseweightFromRam().getElt1().doubleValue(), 0);
        assertEquals(VtCalculator.LITRE, vt.getPulseweightFromRam().getElt2());

        // getRamFromPulseweight computes the RAM values for 0.25 m³ and setToRam writes them
        // through the proxy, giving VIF 0x16 and 25 / 100 = 0.25.
        vt.setToRam(vt.getRamFromPulseweight(new DmNumber(0.25, 3), VtCalculator.CUBIC));
        assertEquals(new HexString(new int[] { 0x16 }), ram.get(EnumRamVariables.VIF));
        assertEquals(25, ram.get(EnumRamVariables.NUMERATORPI).getTypeC().intValue());
        assertEquals(100, ram.get(EnumRamVariables.DENOMINATORPI).getTypeC().intValue());
        // The unit read back follows the new VIF.
        assertEquals(VtCalculator.CUBIC, vt.getPulseweightFromRam().getElt2());
    }

    @Test
    public void overflowRateCountsPulsesPerHourAndMustLieAboveTheUnderflow() {
        ram.put(EnumRamVariables.VIF, new HexString(new int[] { 0x13 }));
        // The weight is 10 / 1 = 10 litres per pulse, so the 6 pulses per hour in the overflow
        // register read as 6 × 10 = 60.0.
        ram.put(EnumRamVariables.NUMERATORPI, new HexString(new int[] { 10, 0 }));
        ram.put(EnumRamVariables.DENOMINATORPI, new HexString(new int[] { 1, 0 }));
        ram.put(EnumRamVariables.OVERFLOWRATE, new HexString(new int[] { 6, 0 }));
        final VtCalculator<EnumRamVariables> vt = calculator();
        assertEquals(60.0, vt.getCalculatorOverflow().readFromRam(), 0);

        // Writing 120 divides by the 10-litre weight and stores 12.
        vt.getCalculatorOverflow().writeToRam(120.0, null);
        assertEquals(12, ram.get(EnumRamVariables.OVERFLOWRATE).getTypeC().intValue());
        // The second argument is the underflow bound: 70 lies above 60 and passes with null, while
        // 50 lies below it and is refused.
        assertNull(vt.getCalculatorOverflow().validate(70.0, new DmNumber(60)));
        assertEquals(EnumParameterErrorMessage.VALUE_OUT_OF_RANGE, vt.getCalculatorOverflow().validate(50.0, new DmNumber(60)));
        // 10 × 65536 needs 65536 pulses per hour, one more than a two-byte register holds, so it
        // is out of range even when no underflow is given.
        assertEquals(EnumParameterErrorMessage.VALUE_OUT_OF_RANGE, vt.getCalculatorOverflow().validate(10.0 * 65536, null));
    }
}
