/*
 * Static helper with a private constructor, so it is never instantiated.
 */
package com.bridetra.metering.myizar.common.api.v1r0.utils;

/**
 * Turns bytes into hex text, two upper-case digits per byte.
 */
public final class HexEncoder {

  private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

  private HexEncoder() {
  }

  /**
   * The bytes as hex text; null gives null, an empty array an empty string.
   */
  public static String getString(final byte[] data) {
    if (data == null) {
      return null;
    }
    final char[] text = new char[data.length * 2];
    for (int i = 0; i < data.length; i++) {
      // The shift sign-extends negative bytes, and the mask keeps only the high nibble: byte 0xA5
      // (-91) gives 'A' and then '5'.
      text[2 * i] = DIGITS[(data[i] >> 4) & 0x0F];
      text[2 * i + 1] = DIGITS[data[i] & 0x0F];
    }
    return new String(text);
  }
}
