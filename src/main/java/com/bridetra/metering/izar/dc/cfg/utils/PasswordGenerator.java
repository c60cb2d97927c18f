/*
 * Builds passwords by drawing several characters from each SecureRandom long: each character takes
 * the low 32 bits modulo its set size, then the value is divided by 37 for the next character. A
 * new long is drawn only when bits 8 to 31 have run out. The shared instance reuses one random
 * source across calls.
 */
package com.bridetra.metering.izar.dc.cfg.utils;

import java.security.SecureRandom;
import java.util.Random;

/**
 * Erzeugt 20-stellige Zufalls-Passworte aus drei Blöcken zu je sechs Zeichen.<br>
 * Die Zeichen wechseln reihum zwischen Großbuchstaben, Kleinbuchstaben,
 * Sonderzeichen, Großbuchstaben, Kleinbuchstaben und Ziffern.<br>
 * Die Blöcke werden mit einem "-" getrennt.
 */
public final class PasswordGenerator {
  private static final int           PWD_LEN     = 20;
  private static final int           PWD_BLK_LEN = 6;
  private static final long          CHAR_PRIME  = 37;
  private static final char          BLK_SEPARATOR = '-';
  private static final char[]         CHAR_SPECIAL  = "!@#$%^&*{[(|)]}_+".toCharArray();
  private static final char[]         CHAR_DIGIT    = "0123456789".toCharArray();
  private static final char[]         CHAR_LETTER_L = "abcdefghijklmnopqrstuvwxyz".toCharArray();
  private static final char[]         CHAR_LETTER_U = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
  private static final char[][]       CHAR_BANK     = {
    CHAR_LETTER_U,
    CHAR_LETTER_L,
    CHAR_SPECIAL,
    CHAR_LETTER_U,
    CHAR_LETTER_L,
    CHAR_DIGIT
  };

  /** Singleton-Instanz des Passwortgenerators */
  public static final PasswordGenerator INSTANCE = new PasswordGenerator();

  private final Random rnd = new SecureRandom();

  private PasswordGenerator() {
    super();
  }

  /**
   * Passwort generieren.
   */
  public String generate() {
    final StringBuilder result  = new StringBuilder();
    int                 blkLen  = 0;
    long                remains = 0;
    int                 bankIdx = 0;
    // Trace: characters fill positions 0-5, position 6 is a separator, then 7-12, a separator at
    // 13, then 14-19, giving 18 characters and two separators.
    for (int idx=0; idx < PWD_LEN; idx++) {
      if (blkLen < PWD_BLK_LEN) {
        // Only characters advance the bank index, and a block holds six characters, one per bank
        // entry, so every block starts with an uppercase letter.
        final char sourceArr[] = CHAR_BANK[bankIdx % CHAR_BANK.length];

        // This also holds for the initial 0, so the first character always triggers a draw.
        if ((remains & 0xffffff00L) == 0) {
          remains = rnd.nextLong();
        }

        // Masking to 32 bits keeps the value non-negative even when the long is negative, so the
        // index stays within the set.
        result.append(sourceArr[(int)((remains & 0xffffffffL) % sourceArr.length)]);

        remains = remains / CHAR_PRIME;
        ++blkLen;
        ++bankIdx;
      }
      else {
        blkLen = 0;
        result.append(BLK_SEPARATOR);
      }
    }
    return result.toString();
  }
}
