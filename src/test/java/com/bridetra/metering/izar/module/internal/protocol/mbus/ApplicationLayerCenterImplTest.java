/*
 * Writes a SlaveDevice as a center device-list entry, parses it back from offset 0, and rewrites
 * the parsed device so both encodings can be compared.
 */
package com.bridetra.metering.izar.module.internal.protocol.mbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.SlaveDevice;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;

import org.junit.Test;

/**
 * A device-list entry of a slave that the center selects by customer address and number: written for the center and
 * read back, it keeps its size, its customer selection and every later field.
 */
public class ApplicationLayerCenterImplTest {

    @Test
    public void customerSelectedEntryReadsBackAsWritten() {
        final SlaveDevice device = new SlaveDevice();
        device.setIndex(3);
        device.setReadoutInterval(15);
        device.setCustomerAddress("123456");
        device.setCustomerNumber("654321");
        device.setMBusReadoutBaudrate(2400);
        device.setDescription("cellar");

        final HexString entry = ApplicationLayerCenterImpl.getDeviceListEntry(device);
        final SlaveDevice read = ApplicationLayerCenterImpl.fillDeviceData(entry, 0);

        assertNotNull(read);
        // Six-digit values come back as twelve digits with six leading zeros, so the padded
        // strings are compared.
        assertEquals("000000123456", read.getCustomerAddress());
        assertEquals("000000654321", read.getCustomerNumber());
        // Selecting by the customer fields leaves the primary address empty on reading.
        assertNull(read.getPrimaryAddress());
        assertEquals(2400, read.getMBusReadoutBaudrate());
        assertEquals("cellar", read.getDescription());
        // Equal hex text after the rewrite covers the index, the interval and every other field
        // not asserted one by one.
        assertEquals(entry.toString(), ApplicationLayerCenterImpl.getDeviceListEntry(read).toString());
    }
}
