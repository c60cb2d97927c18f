/*
 * A string set on a DmNumber is read back through doubleValue, which must give 12.5 exactly, since
 * the delta is 0.0.
 */
package com.bridetra.metering.izar.module.common.api.v1r0.bean;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DmNumberTest {

    /** A value written with a decimal comma is read when the comma is named as separator. */
    @Test
    public void decimalCommaIsParsed() {
        final DmNumber number = new DmNumber();
        number.setStringValue("12,5", -1, ',');
        assertEquals(12.5, number.doubleValue(), 0.0);
    }
}
