/*
 * Implements the license API as a singleton that keeps the raw license bytes loaded by the read
 * methods. On validate it passes them, with a bundled public key and a hardware id, to the shared
 * LicenseRecord. The getters then read the verified record's signed bytes at offsets that depend
 * on the license type (1, 2 or any other), and they return -1 or null while the record is not
 * valid. hasFeature can route some features to a method set through resetWibuDelegator, but only
 * when the record itself grants CONFIG_ADVANCED.
 */
package com.bridetra.metering.izar.license.lic;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.license.api.LicenseException;
import com.bridetra.metering.izar.license.api.LicenseService;
import com.bridetra.metering.izar.license.lic.core.HexCodec;
import com.bridetra.metering.izar.license.lic.core.KeyLoader;
import com.bridetra.metering.izar.license.lic.core.LicenseRecord;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Prüft die Lizenzdaten
 */
public final class License extends LicenseService {

  public static final License INSTANCE = new License();

  /**
   * Raw license bytes set by the read methods; validate returns false without checking anything
   * while this is null or empty.
   */
  private byte[] data;
  /**
   * Hardware id from the last validate(String) call that had data; validate() reuses it.
   */
  private String hardwareId;

  /**
   * Delegate method and target set together by resetWibuDelegator; hasFeature ignores them unless
   * both are non-null.
   */
  private Method wibuDelegatorMth;
  private Object wibuDelegatorObj;

  //---------------------------------------------------------------------------

  private License() {
    // Singleton
  }

  //---------------------------------------------------------------------------

  @Override
  public final long getExpirationDate() {
    return !LicenseRecord.INSTANCE.valid ? -1 : LicenseRecord.INSTANCE.getExpiration();
  }

  @Override
  public final int getLicenseNumber() {
    if (!LicenseRecord.INSTANCE.valid) {
      return -1;
    } else if (LicenseRecord.INSTANCE.licenseType == 1 || LicenseRecord.INSTANCE.licenseType == 2) {
      // Types 1 and 2 keep the number in signed bytes 0..3, other types in bytes 1..4, read
      // big-endian; a value with the top bit set turns negative after the int cast.
      return (int) LicenseRecord.readUnsigned(0, 4);
    }
    return (int) LicenseRecord.readUnsigned(1, 5);
  }

  @Override
  public final String getLicensee() {
    if (!LicenseRecord.INSTANCE.valid) {
      return null;
    } else if (LicenseRecord.INSTANCE.licenseType == 1 || LicenseRecord.INSTANCE.licenseType == 2) {
      // Takes 20 bytes starting at 8 + type*4, so type 1 reads bytes 12..31 and type 2 reads bytes
      // 16..35, decoded as UTF-8 and trimmed.
      return new String(Arrays.copyOfRange(LicenseRecord.INSTANCE.signedPart, 8 + (LicenseRecord.INSTANCE.licenseType << 2), 28 + (LicenseRecord.INSTANCE.licenseType << 2)), StandardCharsets.UTF_8).trim();
    }
    return new String(Arrays.copyOfRange(LicenseRecord.INSTANCE.signedPart, 41, 61), StandardCharsets.UTF_8).trim();
  }

  @Override
  public final long getNumberLimit() {
    if (!LicenseRecord.INSTANCE.valid) {
      return -1;
    } else if (LicenseRecord.INSTANCE.licenseType == 1) {
      return 0;
    } else if (LicenseRecord.INSTANCE.licenseType == 2) {
      // The limit is stored in units of 100, so a stored 5 yields 500.
      return LicenseRecord.readUnsigned(52, 56) * 100;
    }
    return LicenseRecord.readUnsigned(77, 81) * 100;
  }

  @Override
  public final int getNumberLimit2() {
    if (!LicenseRecord.INSTANCE.valid) {
      return -1;
    } else if (LicenseRecord.INSTANCE.licenseType == 1) {
      return 0;
    } else if (LicenseRecord.INSTANCE.licenseType == 2) {
      return (int) LicenseRecord.readUnsigned(56, 60);
    }
    return (int) LicenseRecord.readUnsigned(81, 85);
  }

  @Override
  public final long getNumberLimit3() {
    if (!LicenseRecord.INSTANCE.valid) {
      return -1;
    } else if (LicenseRecord.INSTANCE.licenseType == 1 || LicenseRecord.INSTANCE.licenseType == 2) {
      return 0;
    }
    return LicenseRecord.readUnsigned(85, 93);
  }

  @Override
  public final long getNumberLimit4() {
    if (!LicenseRecord.INSTANCE.valid) {
      return -1;
    } else if (LicenseRecord.INSTANCE.licenseType == 1 || LicenseRecord.INSTANCE.licenseType == 2) {
      return 0;
    }
    return LicenseRecord.readUnsigned(93, 101);
  }

  @Override
  public final License read(final String hexText) {
    // decodeHex drops non-hex characters, and null text gives an empty array, which validate
    // treats as no data.
    data = HexCodec.decodeHex(hexText);
    return INSTANCE;
  }

  @Override
  public final License readBytes(final byte[] binaryData) {
    // Keeps a copy, so later changes to the caller's array do not affect validation.
    data = binaryData == null ? null : binaryData.clone();
    return INSTANCE;
  }

  @Override
  public final License readHex(final byte[] hexData) {
    data = HexCodec.decodeHex(hexData);
    return INSTANCE;
  }

  @Override
  public final License readHexStream(final InputStream iS) throws IOException {
    return readHex(KeyLoader.readAll(iS));
  }

  @Override
  public final boolean hasFeature(final Feature feature) {
    if (wibuDelegatorMth != null && wibuDelegatorObj != null) {
      if (LicenseRecord.INSTANCE.hasFeature(Feature.CONFIG_ADVANCED)) {
        try {
          // CONFIG_EXPERT is answered by asking the delegate for MOBILE_EXPERT, the listed mobile
          // features are passed straight to the delegate, and every other feature still comes from
          // the record.
          switch (feature) {
            case CONFIG_EXPERT:
              return (Boolean) wibuDelegatorMth.invoke(wibuDelegatorObj, Feature.MOBILE_EXPERT);
            case MOBILE_EXPERT:
            case MOBILE_TESTLAB_SHARKY:
            case MOBILE_TESTLAB_HYDRUS:
            case MOBILE_TESTLAB_RAY6:
            case TERTIARY_CFG_RDC:
            case MOBILE_SET_RDC:
            case MOBILE_DM_INTERNAL:
              return (Boolean) wibuDelegatorMth.invoke(wibuDelegatorObj, feature);
            default:
              return LicenseRecord.INSTANCE.hasFeature(feature);
          }
        } catch (Exception e) {
          // Reflection errors are wrapped, as is a null delegate result, which fails when unboxed.
          throw new IllegalArgumentException(e);
        }
      }
    }
    return LicenseRecord.INSTANCE.hasFeature(feature);
  }

  @Override
  public final boolean isTestLicense() {
    return LicenseRecord.INSTANCE.hasFeature(Feature.TEST);
  }

  protected final void resetWibuDelegator(final Method mth, final Object obj) {
    this.wibuDelegatorMth = mth;
    this.wibuDelegatorObj = obj;
  }

  @Override
  public final boolean validate() {
    return validate(hardwareId);
  }

  @Override
  public final boolean validate(final String hwId) {
    if (data != null && data.length != 0) {
      // The id is stored before the check runs, so a later validate() reuses it even if this check
      // fails.
      hardwareId = hwId;
      try {
        // Without the key resource the check gets no key and fails like any other missing key.
        final InputStream key = getClass().getResourceAsStream("/config/pubkey.der");
        return LicenseRecord.INSTANCE
                .verifyLicense(data, key == null ? null : KeyLoader.readAll(key), hardwareId);
      } catch (IOException | LicenseException e) {
        // An I/O error here happens before verifyLicense runs and leaves the record unchanged;
        // LicenseException paths have already reset it.
        return false;
      }
    }
    // With no data loaded the record keeps its previous state.
    return false;
  }
}
