/*
 * Turns hex text into bytes, ignoring letter case and any character that is not a hex digit.
 */
package com.bridetra.metering.izar.license.lic.core;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

public final class HexCodec {

  static {
    "0123456789ABCDEF".toCharArray();
  }

  //###########################################################

  public static byte[] decodeHex(final String hex) {
    if (hex == null) {
      return new byte[0];
    }
    // Example: "0a:FF" becomes "0AFF" and decodes to 0x0A, 0xFF; an odd trailing digit is dropped
    // by the integer halving below.
    final String h = hex.toUpperCase(Locale.ENGLISH).replaceAll("[^0-9A-F]+", "");
    final byte[] bytes = new byte[h.length() / 2];
    for (int i = 0; i < bytes.length; i += 1) {
      bytes[i] = (byte) ((Character.digit(h.charAt(i << 1), 16) << 4) + Character.digit(h.charAt((i << 1) + 1), 16));
    }
    return bytes;
  }

  public static byte[] decodeHex(final byte[] hex) {
    return decodeHex(new String(hex, StandardCharsets.UTF_8));
  }
}
