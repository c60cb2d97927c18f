package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.edn;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IzarDeviceKeyTest {

    /** A device key whose keys were never set holds none. */
    @Test
    public void newDeviceKeyHasNoKeys() {
        assertTrue(new IzarDeviceKey().getKeys().isEmpty());
    }
}
