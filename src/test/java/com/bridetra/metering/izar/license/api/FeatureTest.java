/*
 * Checks the licence feature table and how the licence service behaves when it lacks usable data.
 * Each feature's mask is 4 longs, so it has 256 bit positions. Every feature must set exactly one
 * bit, and no two features may share a mask. The service tests show that no feature is granted
 * when data is null or cannot be checked.
 */
package com.bridetra.metering.izar.license.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bridetra.metering.izar.license.lic.License;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class FeatureTest {

    @Test
    public void eachFeatureHasOneBitOfItsOwn() {
        final Set<String> masks = new HashSet<>();
        for (final Feature feature : Feature.values()) {
            final long[] mask = feature.getMaskAsLonArray();
            assertEquals(4, mask.length);
            int bits = 0;
            for (final long word : mask) {
                bits += Long.bitCount(word);
            }
            // The feature name is the failure message, so a mask with zero or several bits names
            // its culprit.
            assertEquals(feature.name(), 1, bits);
            // Joining the four words into one string key lets the set drop duplicate masks; the
            // size check below then catches any two features sharing a bit.
            masks.add(mask[0] + "/" + mask[1] + "/" + mask[2] + "/" + mask[3]);
        }
        assertEquals(Feature.values().length, masks.size());
    }

    @Test
    public void libraryFeaturesAreLabelledAsSuch() {
        assertTrue(Feature.CONFIG_BASIC.getLabel().startsWith("IZAR@LIBRARY"));
        assertFalse(Feature.MOBILE_READING.getLabel().startsWith("IZAR@LIBRARY"));
    }

    @Test
    public void withoutLicenceDataNothingIsGranted() {
        final LicenseService service = LicenseService.getInstance();
        assertTrue(service instanceof License);
        // Null input must leave the singleton with no grants, and the loop checks this for every
        // feature, not just one.
        service.readBytes(null);
        assertFalse(service.validate("hw"));
        for (final Feature feature : Feature.values()) {
            assertFalse(service.hasFeature(feature));
        }
        assertFalse(service.isTestLicense());
    }

    @Test
    public void withoutPublicKeyNoDataIsValid() {
        // The tree ships no /config/pubkey.der, so any data fails the check.
        final LicenseService service = LicenseService.getInstance().read("02 00 01");
        assertFalse(service.validate("hw"));
        // -1 is the expiration date returned when validation has failed.
        assertEquals(-1, service.getExpirationDate());
    }
}
