/*
 * Checks that setValue on a LONG parameter throws IllegalArgumentException for a decimal string
 * and leaves the earlier value in place.
 */
package com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.param;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;

public class ParameterTest {

    @Test
    public void decimalValueOnLongParameterIsRejectedBySetter() {
        final Parameter parameter = Parameter.introduceLongParameter("port", 1L);
        try {
            parameter.setValue("1.5");
            fail("a decimal value was accepted for a LONG parameter");
        } catch (IllegalArgumentException expected) {
            // the previous value stays
        }
        // This would fail if the setter stored the value before checking it.
        assertEquals(Long.valueOf(1L), parameter.getValueAsLong());
    }
}
