/*
 * Checks that after LicenseService reads null, initDeviceConfig throws IllegalStateException.
 */
package com.bridetra.metering.izar.module.config.dminternal.impl;

import static org.junit.Assert.assertThrows;

import com.bridetra.metering.izar.license.api.LicenseService;

import org.junit.Test;

public class InitializerTest {

    @Test
    public void withoutLicenceEveryCallIsRefused() {
        LicenseService.getInstance().readBytes(null);
        assertThrows(IllegalStateException.class, Initializer.INSTANCE::initDeviceConfig);
        // A repeated call must be refused too, so the refusal is not a one-time state.
        assertThrows(IllegalStateException.class, Initializer.INSTANCE::initDeviceConfig);
    }
}
