/*
 * Defines the license API as an abstract class whose single implementation is found reflectively
 * by getInstance. Callers load license bytes with one of the read methods and then call validate.
 * After that they query features, limits, licensee or expiry from the same instance.
 */
package com.bridetra.metering.izar.license.api;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

public abstract class LicenseService {

  /**
   * Cached implementation; it stays null until a getInstance call succeeds. The lazy check is not
   * synchronized, so concurrent first calls may each run the reflective lookup.
   */
  private static LicenseService service = null;

  //###########################################################

  public static LicenseService getInstance() {
    // Loads the implementation class by name and reads its static INSTANCE field. Any failure,
    // including a cast error, is wrapped in IllegalArgumentException and leaves service null, so
    // the next call tries again.
    if (service == null) {
      try {
        final Class<?> cls = Class.forName("com.bridetra.metering.izar.license.lic.License");
        final Field field = cls.getDeclaredField("INSTANCE");
        service = (LicenseService) field.get(null);
      } catch (final Exception e) {
        throw new IllegalArgumentException(e);
      }
    }
    return service;
  }

  //###########################################################

  /**
   * Prüft die Lizenzdaten
   */
  public abstract boolean validate();

  public abstract boolean validate(final String hardwareId);

  /**
   * Retourniert TRUE wenn das Feature vorhanden ist, sonst FALSE
   */
  public abstract boolean hasFeature(final Feature feature);

  public abstract boolean isTestLicense();

  public abstract int getLicenseNumber();

  public abstract String getLicensee();

  public abstract long getExpirationDate();

  public abstract long getNumberLimit();

  public abstract int getNumberLimit2();

  public abstract long getNumberLimit3();

  public abstract long getNumberLimit4();

  public abstract LicenseService read(final String hexText);

  public abstract LicenseService readBytes(final byte[] binaryData);

  public abstract LicenseService readHex(final byte[] hexData);

  public abstract LicenseService readHexStream(final InputStream iS) throws IOException;
}
