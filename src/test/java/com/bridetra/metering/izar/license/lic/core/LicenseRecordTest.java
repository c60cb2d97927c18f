package com.bridetra.metering.izar.license.lic.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.license.api.LicenseException;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Records the check must reject. The keys are made for the test only; no record here passes.
 */
public class LicenseRecordTest {

    private static KeyPair signer;
    private static KeyPair other;

    @BeforeClass
    public static void makeKeys() throws Exception {
        final KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        signer = generator.generateKeyPair();
        other = generator.generateKeyPair();
    }

    /** A type 2 record: 60 signed bytes (expiration in units of 100 s at bytes 4..7) and its signature. */
    private static byte[] typeTwoRecord(final long expirationSeconds, final PrivateKey key) throws Exception {
        final byte[] signed = new byte[60];
        final long stored = expirationSeconds / 100;
        for (int i = 0; i < 4; i++) {
            signed[7 - i] = (byte) (stored >>> (8 * i));
        }
        Arrays.fill(signed, 8, 16, (byte) 0xFF);
        final Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(key);
        signature.update(signed);
        final byte[] sig = signature.sign();
        final byte[] record = new byte[1 + signed.length + sig.length];
        record[0] = 2;
        System.arraycopy(signed, 0, record, 1, signed.length);
        System.arraycopy(sig, 0, record, 1 + signed.length, sig.length);
        return record;
    }

    private static long inAYear() {
        return System.currentTimeMillis() / 1000 + 365L * 24 * 3600;
    }

    @Test
    public void recordSignedWithAnotherKeyIsRejected() throws Exception {
        final byte[] record = typeTwoRecord(inAYear(), other.getPrivate());
        assertFalse(LicenseRecord.INSTANCE.verifyLicense(record, signer.getPublic().getEncoded(), null));
        assertFalse(LicenseRecord.INSTANCE.valid);
        assertNull(LicenseRecord.INSTANCE.signedPart);
        assertFalse(LicenseRecord.INSTANCE.hasFeature(Feature.CONFIG_BASIC));
    }

    @Test
    public void expiredRecordIsRejected() throws Exception {
        final byte[] record = typeTwoRecord(System.currentTimeMillis() / 1000 - 3600, signer.getPrivate());
        assertFalse(LicenseRecord.INSTANCE.verifyLicense(record, signer.getPublic().getEncoded(), null));
        assertFalse(LicenseRecord.INSTANCE.hasFeature(Feature.MOBILE_READING));
    }

    @Test
    public void changedRecordIsRejected() throws Exception {
        final byte[] record = typeTwoRecord(inAYear(), signer.getPrivate());
        record[10] ^= 1;
        assertFalse(LicenseRecord.INSTANCE.verifyLicense(record, signer.getPublic().getEncoded(), null));
    }

    @Test
    public void unknownRecordTypeIsRejected() throws Exception {
        final byte[] record = typeTwoRecord(inAYear(), signer.getPrivate());
        record[0] = 9;
        assertFalse(LicenseRecord.INSTANCE.verifyLicense(record, signer.getPublic().getEncoded(), null));
    }

    @Test
    public void missingPublicKeyIsAnError() throws Exception {
        try {
            LicenseRecord.INSTANCE.verifyLicense(typeTwoRecord(inAYear(), signer.getPrivate()), new byte[0], null);
            fail();
        } catch (final LicenseException e) {
            assertFalse(LicenseRecord.INSTANCE.valid);
        }
    }

    @Test(expected = LicenseException.class)
    public void shortRecordIsAnError() throws Exception {
        LicenseRecord.INSTANCE.verifyLicense(new byte[200], signer.getPublic().getEncoded(), null);
    }

    @Test(expected = LicenseException.class)
    public void missingRecordIsAnError() throws Exception {
        LicenseRecord.INSTANCE.verifyLicense(null, signer.getPublic().getEncoded(), null);
    }
}
