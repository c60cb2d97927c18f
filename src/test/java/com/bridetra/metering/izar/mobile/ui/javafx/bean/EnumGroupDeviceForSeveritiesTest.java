/*
 * Checks three facts about the device groups. Each constant's UK text in the common bundle equals
 * its own name. STELLA lists exactly two sensor type strings, in that order. SHARKY lists none.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;

public class EnumGroupDeviceForSeveritiesTest {

    /** The notification panels find the pressed group by comparing the button's text with the constant name. */
    @Test
    public void buttonTextOfEachGroupIsItsName() {
        // The locale is global state on the singleton, so it is set first to make getMessage read
        // the UK texts whatever earlier tests chose.
        I18nManager.INSTANCE.setLocale(Locale.UK);
        for (final EnumGroupDeviceForSeverities group : EnumGroupDeviceForSeverities.values()) {
            assertEquals(group.name(), I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", group));
        }
    }

    @Test
    public void stellaEditsTheMiuSensorTypes() {
        // List equality compares elements in order, so the order of the two device strings is part
        // of the check.
        assertEquals(Arrays.asList("izar-stella-miu", "izar-stella-third-party-device"),
            EnumGroupDeviceForSeverities.STELLA.getDevices());
    }

    @Test
    public void groupWithoutKnownSensorTypeEditsNothing() {
        assertTrue(EnumGroupDeviceForSeverities.SHARKY.getDevices().isEmpty());
    }
}
