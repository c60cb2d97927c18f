/*
 * Writes an upper temperature alarm threshold through SimpleRawValues and reads it back, with its
 * RAM accessor replaced by a proxy that holds a single HexString.
 */
package com.evnevan.device.module.hydrus.v2;

import static org.junit.Assert.assertEquals;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import org.junit.Test;

/**
 * Raw values of a Hydrus 2 written to RAM and read back.
 */
public class SimpleRawValuesTest {

    /**
     * The one RAM cell the proxy reads and writes; it starts as two zero bytes.
     */
    private HexString stored = new HexString(new int[] { 0x00, 0x00 });

    @Test
    public void theUpperTemperatureThresholdReadsBackAsWritten() throws Exception {
        final IRamData ramData = (IRamData) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IRamData.class },
            (proxy, method, args) -> {
                if (method.getName().equals("getErrorHandlingThresholdHighMediumTemperatureNl")) {
                    // The getter hands out a new HexString built from the stored value, and only
                    // the setter replaces what is stored.
                    return new HexString(stored);
                } else if (method.getName().equals("setErrorHandlingThresholdHighMediumTemperatureNl")) {
                    stored = (HexString) args[0];
                    return null;
                }
                throw new UnsupportedOperationException(method.getName());
            });
        final SimpleRawValues values = new SimpleRawValues();
        // The private ramData field is filled by reflection, so renaming that field makes
        // getDeclaredField throw.
        final Field field = SimpleRawValues.class.getDeclaredField("ramData");
        field.setAccessible(true);
        field.set(values, ramData);

        // The value 50.5 with one decimal passes through the raw encoding and must come back
        // exactly, hence the zero delta.
        values.setAlarmTemperatureUpperThreshold(new DmNumber(Double.valueOf(50.5), 1));
        assertEquals(50.5, values.getAlarmTemperatureUpperThreshold().doubleValue(), 0);
    }
}
