/*
 * Checks the code mapping of two map display enums. Every constant's code must map back to that
 * constant, and a null, empty or unknown code must give the default constant.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.maps.bean;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EnumPOIDisplayCodeTest {

    @Test
    public void storedCodesGiveTheirConstants() {
        // This is a round trip over all constants, so two constants that share a code would fail
        // here.
        for (final EnumPOIDisplayAlarm alarm : EnumPOIDisplayAlarm.values()) {
            assertEquals(alarm, EnumPOIDisplayAlarm.getFromCode(alarm.getCode()));
        }
        for (final EnumPOIDisplayPosition position : EnumPOIDisplayPosition.values()) {
            assertEquals(position, EnumPOIDisplayPosition.getFromCode(position.getCode()));
        }
    }

    @Test
    public void missingOrUnknownCodesGiveTheDefaults() {
        assertEquals(EnumPOIDisplayAlarm.ALL, EnumPOIDisplayAlarm.getFromCode(null));
        assertEquals(EnumPOIDisplayAlarm.ALL, EnumPOIDisplayAlarm.getFromCode("unknown"));
        // Positions are tried only with the empty string, while alarms get null and an unknown
        // code.
        assertEquals(EnumPOIDisplayPosition.DEVICE, EnumPOIDisplayPosition.getFromCode(""));
    }
}
