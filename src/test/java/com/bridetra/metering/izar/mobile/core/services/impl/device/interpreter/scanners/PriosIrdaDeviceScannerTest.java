/*
 * Feeds a fixed standard reply and production number to createScanResult, with no scan run, and
 * checks the generation, radio module type and medium it picks out, each as a two-digit hex
 * string.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.device.interpreter.scanners;

import static org.junit.Assert.assertEquals;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.optohead.IApplicationPrios;
import com.bridetra.metering.izar.module.internal.utils.bean.ScanResult;

import org.junit.Test;

/**
 * The scan result of a Prios meter made from its standard reply and its production number, as the scan reads them.
 */
public class PriosIrdaDeviceScannerTest {

    @Test
    public void standardReplyBGivesTheMetersGenerationAndRadioModuleType() throws Exception {
        // radio module type 0x01, version 2.3.4, manufacturer, generation 0x25, medium 0x07 (water), serial 12345678
        final byte[] replyB = { 0x01, 0x02, 0x03, 0x04, 0x24, 0x11, 0x25, 0x07, 0x78, 0x56, 0x34, 0x12 };
        final byte[] productionNumber = { 1, 2, 3, 4, 5, 6, 7, 8 };
        // The scanner gets null as its connection factory and null as the third argument;
        // createScanResult is called directly on the two byte arrays.
        final ScanResult<IApplicationPrios> scan = new PriosIrdaDeviceScanner(null).createScanResult(replyB, productionNumber, null);
        // Byte 0x25 comes back as "25", 0x01 as "01" and 0x07 as "07".
        assertEquals("25", scan.getGeneration());
        assertEquals("01", scan.getRadioModuleType());
        assertEquals("07", scan.getMedium());
    }
}
