/*
 * Checks that `verifyLicense` on the shared `INSTANCE` rejects bad input before any signature
 * check. Empty records, empty keys and records under the needed length throw `LicenseException`. A
 * long enough record with an unknown type byte returns false and leaves the instance unvalidated.
 */
package com.bridetra.metering.izar.license.lic.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.license.api.LicenseException;

import org.junit.Test;

/**
 * Records the check must reject before any signature is looked at. No key is made or used here.
 */
public class LicenseRecordTest {

    /**
     * One non-empty byte gets past the empty-key check, so each test fails only on the record it
     * passes in.
     */
    private static final byte[] SOME_KEY_BYTES = {1};

    @Test(expected = LicenseException.class)
    public void missingRecordIsAnError() throws Exception {
        LicenseRecord.INSTANCE.verifyLicense(new byte[0], SOME_KEY_BYTES, null);
    }

    @Test(expected = LicenseException.class)
    public void missingPublicKeyIsAnError() throws Exception {
        LicenseRecord.INSTANCE.verifyLicense(new byte[300], new byte[0], null);
    }

    @Test(expected = LicenseException.class)
    public void shortRecordIsAnError() throws Exception {
        // 200 bytes is not empty but counts as short, while 300 bytes gets past the length check
        // in the last test.
        LicenseRecord.INSTANCE.verifyLicense(new byte[200], SOME_KEY_BYTES, null);
    }

    @Test
    public void unknownRecordTypeIsRejected() throws Exception {
        final byte[] record = new byte[300];
        // The first byte is read as the record type; 9 is one the code does not accept.
        record[0] = 9;
        assertFalse(LicenseRecord.INSTANCE.verifyLicense(record, SOME_KEY_BYTES, null));
        // `INSTANCE` is shared, so these fields show the rejection left it invalid, with no signed
        // part and no feature granted.
        assertFalse(LicenseRecord.INSTANCE.valid);
        assertNull(LicenseRecord.INSTANCE.signedPart);
        assertFalse(LicenseRecord.INSTANCE.hasFeature(Feature.CONFIG_BASIC));
    }
}
