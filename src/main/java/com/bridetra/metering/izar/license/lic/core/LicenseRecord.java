/*
 * Holds the one license record shared by all callers. verifyLicense splits the license into a
 * signed part and an RSA signature by type, then checks the signature, the expiry and the hardware
 * binding to set valid. The other methods read big-endian unsigned numbers from signedPart at
 * offsets that depend on the type, and answer feature queries by comparing a feature mask with the
 * granted bits. State sits in unsynchronized public fields, and each verification replaces it.
 */
package com.bridetra.metering.izar.license.lic.core;

import com.bridetra.metering.izar.license.api.ILicenseFeature;
import com.bridetra.metering.izar.license.api.LicenseException;

import java.nio.charset.StandardCharsets;
import java.security.Signature;
import java.util.Arrays;

/**
 * Prüft die Lizenzdaten
 */
public final class LicenseRecord {

  public static final LicenseRecord INSTANCE = new LicenseRecord();

  public boolean valid;
  public int licenseType;
  public byte[] signedPart;

  private byte[] signature;

  //---------------------------------------------------------------------------

  private LicenseRecord() {
    // Singleton
  }

  //---------------------------------------------------------------------------

  public static long readUnsigned(final int from, final int to) {
    // Reads signedPart[from, to) big-endian: bytes 01 02 give 258. Ranges over 8 bytes shift the
    // earliest bytes out, and signedPart must be non-null and long enough or an exception is
    // thrown.
    long value = 0;
    for (int i = from; i < to; i += 1) {
      value = (value << 8) + (INSTANCE.signedPart[i] & 0xFF);
    }
    return value;
  }

  //---------------------------------------------------------------------------

  private void reset() {
    signedPart = null;
    signature = null;
    valid = false;
  }

  private static long[] readFeatureMask() {
    // Index 0 holds bytes 33..40 and index 3 holds bytes 9..16; each is compared with the mask
    // entry at the same index.
    return new long[]{
            readUnsigned(33, 41),
            readUnsigned(25, 33),
            readUnsigned(17, 25),
            readUnsigned(9, 17)
    };
  }

  public final long getExpiration() {
    // The stored value is multiplied by 100 and compared with epoch seconds in verifyLicense, so a
    // stored 5 means 500.
    return (licenseType == 1 || licenseType == 2 ? readUnsigned(4, 8) : readUnsigned(5, 9)) * 100;
  }

  public final boolean hasFeature(final ILicenseFeature feature) {
    if (!valid) {
      return false;
    }

    long allowedValue;
    final long[] mask = feature.getMaskAsLonArray();
    switch (licenseType) {
      case 1:
        // Type 1 grants from bytes 8..11. A feature counts if its mask uses only the low 32 bits
        // of word 3 and shares at least one bit with the grant.
        allowedValue = readUnsigned(8, 8 + (licenseType << 2));
        return mask[0] == 0 && mask[1] == 0 && mask[2] == 0 && (mask[3] & 0xFFFFFFFF00000000L) == 0
                && (allowedValue & mask[3]) != 0;
      case 2:
        // Type 2 reads bytes 8..15 and needs every bit of mask[3] granted with the other words
        // zero; an all-zero mask counts as granted.
        allowedValue = readUnsigned(8, 8 + (licenseType << 2));
        return mask[0] == 0 && mask[1] == 0 && mask[2] == 0 && (allowedValue & mask[3]) == mask[3];
      case 3:
        // Type 3 needs every mask bit in all four words granted, so an all-zero mask counts as
        // granted too.
        final long[] allm = readFeatureMask();
        return (mask[0] & allm[0]) == mask[0]
                && (mask[1] & allm[1]) == mask[1]
                && (mask[2] & allm[2]) == mask[2]
                && (mask[3] & allm[3]) == mask[3];
    }
    return false;
  }

  public final boolean verifyLicense(final byte[] lic, final byte[] pubKey, final String hardwareId) throws LicenseException {
    signedPart = null;
    signature = null;
    if (lic == null || lic.length == 0) {
      throw new LicenseException("No license");
    } else if (pubKey == null || pubKey.length == 0) {
      throw new LicenseException("No public key");
    }
    try {
      // Licenses of 256 bytes or fewer are rejected. Type 1 signs bytes 1..32, type 2 bytes 1..60
      // and type 3 bytes 1..101; the rest is the signature.
      if (lic.length <= 256) {
        throw new LicenseException("Invalid license");
      } else if (lic[0] == 1) {
        licenseType = 1;
        signedPart = Arrays.copyOfRange(lic, 1, 33);
        signature = Arrays.copyOfRange(lic, 33, lic.length);
      } else if (lic[0] == 2) {
        licenseType = 2;
        signedPart = Arrays.copyOfRange(lic, 1, 61);
        signature = Arrays.copyOfRange(lic, 61, lic.length);
      } else if (lic[0] == 3) {
        licenseType = 3;
        Arrays.copyOfRange(lic, 1, 1);
        signedPart = Arrays.copyOfRange(lic, 1, 102);
        signature = Arrays.copyOfRange(lic, 102, lic.length);
      }
      // unknown license format
      if (signedPart == null || signature == null) {
        valid = false;
        return false;
      }
      final KeyLoader keyLoader = new KeyLoader(pubKey);
      final Signature verifier = Signature.getInstance("SHA256withRSA");
      verifier.initVerify(keyLoader.publicKey);
      verifier.update(signedPart);
      final boolean rsaVerify = verifier.verify(signature);
      // Expiry is compared in seconds, and a license that expires in the current second still
      // passes.
      final boolean notExpired = !(getExpiration() < System.currentTimeMillis() / 1000);
      final String licensee;
      if(1 == licenseType) {
        licensee = "";
      }
      else if(2 == licenseType) {
        licensee = new String(Arrays.copyOfRange(signedPart, 36, 52), StandardCharsets.UTF_8).trim();
      } else {
        licensee = new String(Arrays.copyOfRange(signedPart, 61, 77), StandardCharsets.UTF_8).trim();
      }

      // A blank licensee field means the license is not tied to hardware; otherwise the field must
      // equal the given id exactly, so a null id fails.
      final boolean licensedHardwareOK = licensee == null || licensee.isEmpty() || licensee.equals(hardwareId);

      valid = rsaVerify && notExpired && licensedHardwareOK;
      // reset clears signedPart, so readUnsigned would throw; callers must check valid first, as
      // License does.
      if (!valid) {
        reset();
      }
    } catch (final LicenseException e) {
      reset();
      throw e;
    } catch (final Exception e) {
      reset();
      // Any other error, such as a malformed key or signature, is wrapped; both catch paths clear
      // the state before throwing.
      throw new LicenseException("Invalid license data", e);
    }
    return valid;
  }
}
