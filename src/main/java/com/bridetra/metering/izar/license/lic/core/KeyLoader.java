/*
 * Reads whole streams into byte arrays and builds an RSA public key from X.509-encoded bytes,
 * which LicenseRecord uses to verify signatures.
 */
package com.bridetra.metering.izar.license.lic.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

public final class KeyLoader {

  final PublicKey publicKey;

  //---------------------------------------------------------------------------

  public KeyLoader(final byte[] pubKey) {
    // A null key and any parsing error, such as a bad encoding, are rethrown unchanged through
    // sneakyThrow, so checked exceptions escape without a throws clause.
    try {
      if (pubKey == null) {
        throw new NullPointerException("No public key");
      }
      final EncodedKeySpec keySpec = new X509EncodedKeySpec(pubKey);
      final KeyFactory keyFactory = KeyFactory.getInstance("RSA");
      publicKey = keyFactory.generatePublic(keySpec);
    } catch (final Throwable t) {
      throw sneakyThrow(t);
    }
  }

  //---------------------------------------------------------------------------

  public static byte[] readAll(final InputStream iS) throws IOException {
    // Reads in 4096-byte chunks until the end of the stream; it does not close the stream, which
    // remains the caller's job.
    final ByteArrayOutputStream oS = new ByteArrayOutputStream(0x1000);
    final byte[] buffer = new byte[0x1000];
    int read;
    while ((read = iS.read(buffer)) != -1) {
      oS.write(buffer, 0, read);
    }
    return oS.toByteArray();
  }

  // rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable t) throws T {
    // The cast to T is erased, so the original throwable is thrown as it is; the RuntimeException
    // return type only lets callers write throw.
    throw (T) t;
  }
}
