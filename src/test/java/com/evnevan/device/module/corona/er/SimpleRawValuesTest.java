/*
 * Checks that kommaFactor turns seven decimal places into the divisor 10^7.
 */
package com.evnevan.device.module.corona.er;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The low three bits of the control byte give the decimal places of the meter values.
 */
public class SimpleRawValuesTest {

    @Test
    public void sevenDecimalPlacesDivideByTenToTheSeventh() {
        assertEquals(1e7f, new SimpleRawValues().kommaFactor(7), 0f);
    }
}
