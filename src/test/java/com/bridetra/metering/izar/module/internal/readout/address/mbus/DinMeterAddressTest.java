package com.bridetra.metering.izar.module.internal.readout.address.mbus;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * A DIN address read from its identifier is duplicated with the same identifier and fields.
 */
public class DinMeterAddressTest {

    @Test
    public void addressFromIdentifierDuplicates() {
        final DinMeterAddress address = (DinMeterAddress) DinMeterAddress.fromUid("I7ABC0112345678000");
        final DinMeterAddress copy = (DinMeterAddress) address.duplicate();
        assertEquals(address.getUid(), copy.getUid());
        assertEquals(address.getDkeNumber(), copy.getDkeNumber());
        assertEquals(address.getMeterNumber(), copy.getMeterNumber());
        assertEquals(address.getVersion(), copy.getVersion());
        assertEquals(address.getManufacturer().getManufacturerId(), copy.getManufacturer().getManufacturerId());
    }
}
